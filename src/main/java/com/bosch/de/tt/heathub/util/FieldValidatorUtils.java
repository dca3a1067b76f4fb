/*
 * Configures InputValidator instances for the password and gateway name fields. Each method sets
 * rules on one validator, then validates through a second one built from it.
 */
package com.bosch.de.tt.heathub.util;

import app.dialog.LabelHolder;
import app.ui.input.InputValidator;

import android.content.Context;
import android.widget.EditText;

public class FieldValidatorUtils {

  public static boolean validateNewPassword(Context context, LabelHolder labelHolder, EditText first, EditText second) {
    InputValidator newPassValidator = new InputValidator(context, labelHolder, first);
    // New passwords need 4 to 16 ASCII characters. They must also match the second field's text,
    // which is read once here.
    newPassValidator.minLength = 4;
    newPassValidator.maxLength = 16;
    newPassValidator.secondEditText = second;
    newPassValidator.confirmation = second.getText();
    newPassValidator.asciiOnly = true;
    newPassValidator.required = true;
    return new InputValidator(newPassValidator).validate();
  }

  public static boolean validateOldPassword(Context context, LabelHolder labelHolder,
                                            EditText oldPassword, String encryptedPassword) {
    InputValidator oldPassValidator = new InputValidator(context, labelHolder, oldPassword);
    // The expected text is the stored password passed in by the caller; no length or character
    // rules are set.
    oldPassValidator.expectedText = encryptedPassword;
    oldPassValidator.required = true;
    return new InputValidator(oldPassValidator).validate();
  }

  public static boolean validateGatewayName(Context context, LabelHolder labelHolder,
                                            EditText gatewayNameEdit) {
    InputValidator gatewayNameValidator = new InputValidator(context, labelHolder, gatewayNameEdit);
    // Only presence is required; no length limits are set.
    gatewayNameValidator.required = true;
    return new InputValidator(gatewayNameValidator).validate();
  }
}

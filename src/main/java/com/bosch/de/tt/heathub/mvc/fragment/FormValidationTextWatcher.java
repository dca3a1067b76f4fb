/*
 * Validates EditText input on each text change, using one of three rules chosen at construction:
 * not empty, at least four characters, or equal to a second confirmation field. Failures are
 * reported through a LabelHolder via ValidationUtils.showError. The text is read as a char array,
 * and that array is overwritten with spaces after the check.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import app.dialog.LabelHolder;

import app.validation.ValidationUtils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;

public class FormValidationTextWatcher implements TextWatcher {
  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    switch (type) {
      case LENGTH_FIELD:
        char[] fieldValue = ValidationUtils.getTextChars(editText);
        // Text shorter than 4 characters is an error; for example, "abc" (3) fails and "abcd" (4)
        // passes.
        if (fieldValue.length < 4) {
          ValidationUtils.showError(errorHandler, editText);
        }
        // Blanking the copied characters keeps the text from staying in memory after the check.
        Arrays.fill(fieldValue, ' ');
        break;

      case EQUAL_FIELDS:
        char[] firstFieldValue = ValidationUtils.getTextChars(editText);
        char[] secondFieldValue = ValidationUtils.getTextChars(confirmEditText);
        // Both fields are marked when their contents differ in length or in any character.
        if (!Arrays.equals(firstFieldValue, secondFieldValue)) {
          ValidationUtils.showError(errorHandler, editText);
          ValidationUtils.showError(errorHandler, confirmEditText);
        }
        Arrays.fill(firstFieldValue, ' ');
        Arrays.fill(secondFieldValue, ' ');
        break;

      case EMPTY_FIELD:
        char[] fieldValues = ValidationUtils.getTextChars(editText);
        if (fieldValues.length == 0) {
          ValidationUtils.showError(errorHandler, editText);
        }
        Arrays.fill(fieldValues, ' ');
        break;
    }
  }

  public FormValidationTextWatcher(LabelHolder labelHolder, FormValidationType type, EditText editText) {
    this.type = type;
    this.editText = editText;
    this.errorHandler = labelHolder;
  }

  /**
   * Only this constructor sets confirmEditText, so EQUAL_FIELDS requires it.
   */
  public FormValidationTextWatcher(LabelHolder labelHolder, FormValidationType type, EditText editText,
      EditText confirmEditText) {
    this.type = type;
    this.editText = editText;
    this.confirmEditText = confirmEditText;
    this.errorHandler = labelHolder;
  }

  public enum FormValidationType {
    EMPTY_FIELD,
    LENGTH_FIELD,
    EQUAL_FIELDS;
  }

  public final FormValidationType type;
  public final EditText editText;
  public final LabelHolder errorHandler;
  public EditText confirmEditText;
}

/*
 * Marks an EditText as wrong by setting its activated state and showing the error label of a
 * LabelHolder, and clearError undoes both. The message overload sets the label text first and then
 * delegates to the two-argument showError, so every error path ends in the same two view changes.
 * hideKeyboard and validate stand apart from this.
 */
package app.validation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.dialog.LabelHolder;

import com.bosch.de.tt.heathub.R;

import java.util.Objects;

/**
 * Marks form fields as wrong or right and shows why in the form's error label.
 */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    public static char[] getChars(EditText field) {
        // Copies the field's current text into a new char array, so later edits to the field don't
        // change it.
        return field.getText().toString().toCharArray();
    }

    public static char[] getTextChars(EditText field) {
        return getChars(field);
    }

    /** Marks the field and shows the message in the label. */
    public static void showError(LabelHolder holder, EditText field, String message) {
        holder.label.setText(message);
        showError(holder, field);
    }

    /** Marks the field and shows the label with the text it has. */
    public static void showError(LabelHolder holder, EditText field) {
        // The activated state is what the field's look can react to; clearError sets it back to
        // false.
        field.setActivated(true);
        holder.label.setVisibility(View.VISIBLE);
    }

    /** A password shorter than four characters. */
    public static void showLengthError(LabelHolder holder, EditText field) {
        showError(holder, field, holder.context.getString(R.string.validation_password_length));
    }

    public static void clearError(LabelHolder holder, EditText field) {
        field.setActivated(false);
        // GONE rather than INVISIBLE, so the hidden label takes no room in the layout.
        holder.label.setVisibility(View.GONE);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard for, so nothing is
        // done.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The screen a back press is handled for must exist. */
    public static void validate(Object screen) {
        // Throws a NullPointerException for a null screen and does nothing otherwise.
        Objects.requireNonNull(screen);
    }
}

/*
 * Checks the main field's text against optional rules in a fixed order: required, minimum length,
 * printable ASCII, maximum length, confirmation match, then expected text. It stops at the first
 * rule that fails. The resulting message is shown on the field through ValidationUtils and the
 * errorPresenter, or existing errors are cleared when every rule passes; validate returns the
 * outcome.
 */
package app.ui.input;

import app.dialog.LabelHolder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import app.validation.ValidationUtils;
import com.bosch.de.tt.heathub.R;

/**
 * Input validation utility for form fields.
 * Validates text input based on configurable rules: required, min/max length, printable-ASCII-only,
 * confirmation match and expected text.
 * Reports validation errors via LabelHolder presenter.
 */
public final class InputValidator
{
    public final Context context;
    public final EditText editText;
    public EditText secondEditText;
    public final LabelHolder errorPresenter;
    /**
     * -1 disables the minimum and Integer.MAX_VALUE disables the maximum; these are the
     * constructor defaults.
     */
    public int minLength;
    public int maxLength;
    public boolean asciiOnly;
    public boolean required;
    /**
     * Compared by content with the main text; null means no confirmation rule.
     */
    public Editable confirmation;
    /**
     * null accepts any text; otherwise the text must match exactly, case included.
     */
    public String expectedText;

    public InputValidator(final Context context, final LabelHolder errorPresenter, final EditText editText)
    {{
        this.context = context;
        this.editText = editText;
        this.secondEditText = null;
        this.errorPresenter = errorPresenter;
        this.minLength = -1;
        this.maxLength = Integer.MAX_VALUE;
        this.asciiOnly = false;
        this.required = false;
        this.confirmation = null;
        this.expectedText = null;
    }}

    /**
     * Copies every setting; the views, the presenter and the confirmation Editable are shared with
     * the source, not duplicated.
     */
    public InputValidator(final InputValidator n)
    {{
        this.context = n.context;
        this.editText = n.editText;
        this.secondEditText = n.secondEditText;
        this.errorPresenter = n.errorPresenter;
        this.minLength = n.minLength;
        this.maxLength = n.maxLength;
        this.asciiOnly = n.asciiOnly;
        this.required = n.required;
        this.confirmation = n.confirmation;
        this.expectedText = n.expectedText;
    }}

    public boolean validate()
    {final EditText secondEditText = this.secondEditText;
        final int maxLength = this.maxLength;
        final int minLength = this.minLength;
        final EditText editText = this.editText;
        final CharSequence text = editText.getText();
        final boolean required = this.required;

        final Context context = this.context;
        boolean valid = false;
        // Only a confirmation mismatch also marks the second field
        boolean markSecond = false;
        String res;
        // Only an empty field fails here, so blanks count as input. When required is false, an
        // empty field can still fail the minimum, e.g. minLength 3 and "" report the
        // minimum-length message.
        if (required && text.length() == 0)
        {res = context.getString(R.string.validation_required);
        } else if (minLength != -1 && text.length() < minLength)
        {res = String.format(context.getString(R.string.validation_min_length), minLength);
        } else
        {boolean asciiFailed = false;
            if (this.asciiOnly)
            {asciiFailed = text == null;
                if (text != null)
                {final int length = text.length();
                    for (int k = 0; k < length; k++)
                    {final char ch = text.charAt(k);
                        // Allows only 0x20 through 0x7E, so a tab or "é" fails.
                        if (ch < ' ' || ch >= 0x7F)
                        {asciiFailed = true;
                            break;}
                    }
                }
            }

            if (asciiFailed)
            {res = context.getString(R.string.validation_ascii);
            }
            else if (maxLength != Integer.MAX_VALUE && text.length() > maxLength)
            {res = String.format(context.getString(R.string.validation_max_length), maxLength);
            }
            else
            {final Editable confirmation = this.confirmation;
                // TextUtils.equals compares characters, so two different Editables with the same
                // text match.
                if (confirmation != null && !TextUtils.equals(confirmation, text))
                {markSecond = true;
                    res = context.getString(R.string.validation_confirmation);
                }
                else
                {final String expectedText = this.expectedText;
                    if (expectedText == null || TextUtils.equals(expectedText, text))
                    {valid = true;
                        res = "";
                    }
                    else
                    {res = context.getString(R.string.validation_invalid);
                    }
                }
            }
        }

        final LabelHolder errorPresenter = this.errorPresenter;
        // Exceptions while showing or clearing errors are logged and never change the returned
        // result.
        if (!valid)
        {try
            {ValidationUtils.showError(errorPresenter, editText, res);
                if (secondEditText != null && markSecond)
                    {ValidationUtils.showError(errorPresenter, secondEditText, res);
                }
            }
            catch (Exception ex)
            {Log.e("b", ex.getMessage());}
        }
        else
        {try
                {ValidationUtils.clearError(errorPresenter, editText);
                // The second field is cleared on any success, even though it is marked only on a
                // confirmation mismatch.
                if (secondEditText != null)
                    {ValidationUtils.clearError(errorPresenter, secondEditText);}
            }
            catch (Exception ex2)
            {Log.e("b", ex2.getMessage());}
        }
        return valid;
    }
}

/*
 * A radio button restyled as one segment of a row. The constructor removes the radio circle, sets
 * the segment background and centres the text in white. setButtonPosition only stores the position
 * in buttonPosition.
 */
package segmented;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RadioButton;

import app.ui.toggle.ButtonPosition;

import com.bosch.de.tt.heathub.R;

/**
 * A button of a segmented row: checked like a radio button, drawn without the radio circle but
 * filled while checked, and told whether it sits at the left end, in the middle or at the right
 * end of its row.
 */
public class SegmentedButton extends RadioButton {
    /**
     * Stays LEFT until setButtonPosition is called.
     */
    public ButtonPosition buttonPosition = ButtonPosition.LEFT;

    public SegmentedButton(Context context) {
        super(context);
        // A null button drawable removes the radio circle, so only the background shows the
        // checked state.
        setButtonDrawable(null);
        setBackgroundResource(R.drawable.segmented_button);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setButtonPosition(ButtonPosition position) {
        buttonPosition = position;
    }
}

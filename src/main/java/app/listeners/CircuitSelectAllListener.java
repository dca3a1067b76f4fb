/*
 * Toggles a select-all checkbox and copies its new state to every circuit row checkbox in the
 * holiday fragment. It then assigns either the full circuit list or an empty list to the holiday
 * model and asks the fragment to update.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.EMSHolidayModeFragment;

import java.util.ArrayList;
import java.util.List;

public final class CircuitSelectAllListener implements View.OnClickListener
{
    public final EMSHolidayModeFragment fragment;
    public final CheckBox checkBox;
    public final List circuits;

    public CircuitSelectAllListener( CheckBox checkBox, EMSHolidayModeFragment fragment, List circuits )
    {
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.circuits = circuits;
    }

    @Override
    public final void onClick( View v )
    {
        CheckBox allSelect = this.checkBox;
        // The click flips the box itself, so the state read next is the new one.
        allSelect.setChecked( !allSelect.isChecked() );
        boolean checked = allSelect.isChecked();

        EMSHolidayModeFragment fragment = this.fragment;

        int childCount = fragment.circuitContainer.getChildCount();
        // Starts at child 1, so the container's first child is left untouched, and every later
        // child is expected to hold a circuitCheckBox.
        for( int i = 1; i < childCount; ++i )
        {
            View circuitView = fragment.circuitContainer.getChildAt( i );
            ( (CheckBox) circuitView.findViewById( R.id.circuitCheckBox ) ).setChecked( checked );
        }

        // Update the model and the result
        if( allSelect.isChecked() )
        {
            fragment.holidayModel.setAssignedToCircuits( circuits );
        }
        else
        {
            fragment.holidayModel.setAssignedToCircuits( new ArrayList() );
        }

        fragment.updateDhwMode( fragment.holidayModel );
    }
}

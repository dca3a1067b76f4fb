package app.listeners;

import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.mvc.fragment.EditHeatingCircuitFragment;
import com.bosch.de.tt.heathub.service.ServiceFactory;

import app.dialog.LabelHolder;
import app.validation.ValidationUtils;

/**
 * Saves the edited circuit name and description, then returns to the circuit list.
 */
public final class CircuitSaveListener implements View.OnClickListener
{
    public final LabelHolder callback;
    public final EditHeatingCircuitFragment fragment;

    public CircuitSaveListener( EditHeatingCircuitFragment fragment, LabelHolder callback )
    {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onClick( View view )
    {
        EditHeatingCircuitFragment fragment = this.fragment;

        // Get the name and description
        String name = fragment.nameEditText.getText().toString();
        // Only the name must be non-empty, and whitespace alone passes. The second field may be
        // empty and is stored as the description.
        String confirmation = fragment.confirmEditText.getText().toString();

        // Field cannot be empty
        if( name.isEmpty() )
        {
            // Show message
            ValidationUtils.showError( this.callback, fragment.nameEditText, fragment.getResources().getString( R.string.validation_required ) );

            // Don't save
            return;
        }

        // Swap to the circuit list
        fragment.detailLayout.setVisibility( View.INVISIBLE );
        fragment.listLayout.setVisibility( View.VISIBLE );

        // Save the circuit in the model
        Circuit circuit = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getCircuitByID( fragment.selectedPathId );
        // The lookup result is used without a null check, so selectedPathId must exist on the current
        // gateway.
        circuit.setCircuitName( name );
        circuit.setCircuitDescription( confirmation );
        ServiceFactory.getInstance().getResourceManagerService().saveCircuit( circuit );

        // Clear the text fields
        fragment.nameEditText.setText( "" );
        // The fields are cleared only after a save, so a rejected empty name keeps what the user
        // typed.
        fragment.confirmEditText.setText( "" );

        // Refresh the circuits list
        fragment.refreshCircuitList();
    }
}

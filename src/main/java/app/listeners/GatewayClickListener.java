/*
 * Handles the three buttons of the gateway registration flow, chosen by the action code. Code 0
 * starts a barcode scan for the fragment. Code 1 checks the first two fields and moves to step 2
 * with a suggested gateway name. Any other code validates the name and password before handing a
 * new Gateway to the fragment's listener. All three branches read and write the fragment's fields
 * directly, so those views must exist before a click arrives.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.fragment.GatewayRegistration;
import com.bosch.de.tt.heathub.util.FieldValidatorUtils;
import com.journeyapps.barcodescanner.CaptureActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import app.validation.ValidationUtils;

import java.util.Map;
import java.util.Set;

public final class GatewayClickListener implements View.OnClickListener
{
    public final int action;
    public final GatewayRegistration fragment;

    public GatewayClickListener( GatewayRegistration registration, int action )
    {
        this.action = action;
        this.fragment = registration;
    }

    @Override
    public final void onClick( View view )
    {
        switch( action )
        {
            case 0:
            {
                // The scan intent is built here from the integrator's settings and started
                // directly from the fragment.
                GatewayRegistration fragment = this.fragment;

                // Set the fragment as the caller
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment( fragment );

                // Default target activity
                if( integrator.getCaptureActivity() == null )
                {
                    integrator.setCaptureActivity( CaptureActivity.class );
                }

                Intent intent = new Intent( fragment.getActivity(), integrator.getCaptureActivity() );
                intent.setAction( "com.google.zxing.client.android.SCAN" );
                intent.addFlags( 67108864 );
                intent.addFlags( 524288 );

                // Extra values
                for( Map.Entry entry : (Set<Map.Entry>) (Set) integrator.getMoreExtras().entrySet() )
                {
                    String key = (String) entry.getKey();
                    Object val = entry.getValue();

                    if( val instanceof Integer )
                    {
                        intent.putExtra(key, (Integer) val);
                    }
                    else if( val instanceof Long )
                    {
                        intent.putExtra(key, (Long) val);
                    }
                    else if( val instanceof Boolean )
                    {
                        intent.putExtra(key, (Boolean) val);
                    }
                    else if( val instanceof Double )
                    {
                        intent.putExtra(key, (Double) val);
                    }
                    else if( val instanceof Float )
                    {
                        intent.putExtra(key, (Float) val);
                    }
                    else if( val instanceof Bundle )
                    {
                        intent.putExtra(key, (Bundle) val);
                    }
                    else if( val instanceof int[] )
                    {
                        intent.putExtra(key, (int[]) val);
                    }
                    else if( val instanceof long[] )
                    {
                        intent.putExtra(key, (long[]) val);
                    }
                    else if( val instanceof boolean[] )
                    {
                        intent.putExtra(key, (boolean[]) val);
                    }
                    else if( val instanceof double[] )
                    {
                        intent.putExtra(key, (double[]) val);
                    }
                    else if( val instanceof float[] )
                    {
                        intent.putExtra(key, (float[]) val);
                    }
                    else if( val instanceof String[] )
                    {
                        intent.putExtra(key, (String[]) val);
                    }
                    else
                    {
                        intent.putExtra( key, val.toString() );
                    }
                }

                Fragment source = fragment;
                // Starting from the fragment with the integrator's request code sends the scan
                // result back to that fragment's onActivityResult under that code.
                int requester = IntentIntegrator.REQUEST_CODE;

                if( source != null )
                {
                    source.startActivityForResult( intent, requester );
                }
                else
                {
                    fragment.getActivity().startActivityForResult( intent, requester );
                }

                break;
            }

            case 1:
            {
                GatewayRegistration fragment = this.fragment;
                // Fields are checked in order and only the first empty one is flagged, so an empty
                // second field is reported only once the first is filled.
                if( fragment.firstField.getText().toString().isEmpty() )
                {
                    ValidationUtils.showError( fragment.formValidator, fragment.firstField, fragment.actionLabel );
                }
                else if( fragment.secondField.getText().toString().isEmpty() )
                {
                    ValidationUtils.showError( fragment.formValidator, fragment.secondField, fragment.actionLabel );
                }
                else
                {
                    String name = fragment.firstField.getText().toString();

                    // The gateway name is prefilled from the first field, so "1234" makes the
                    // third field read "gateway1234".
                    fragment.thirdField.setText( "gateway" + name );
                    fragment.showStep2( true );
                    fragment.listener.showBackButton();

                }

                break;
            }

            default:
            {
                GatewayRegistration fragment = this.fragment;

                // The password check runs only if the name check passes, and the gateway is
                // created only when both return true.
                if( FieldValidatorUtils.validateGatewayName( fragment.getActivity(), fragment.formValidator, fragment.thirdField ) )
                {
                    if( FieldValidatorUtils.validateNewPassword( fragment.getActivity(), fragment.formValidator, fragment.passwordField, fragment.repeatPasswordField ) )
                    {
                        // At this point all the validations are successful
                        fragment.listener.addNewlyRegisteredGateway( new Gateway( fragment.firstField.getText().toString(),
                                null,
                                null,
                                null,
                                fragment.secondField.getText().toString(),
                                fragment.thirdField.getText().toString(),
                                fragment.passwordField.getText().toString(),
                                false,
                                false ) );
                    }
                }
            }
        }
    }
}

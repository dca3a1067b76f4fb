/*
 * Reacts to settings switches by action code, with target cast to match. Code 0 turns push
 * notifications on or off for a PushNotificationsFragment, and code 1 writes the CAN holiday mode
 * on or off flag into a view's configuration. Any other code stores the usage statistics choice,
 * applies it to the statistics service and shows a warning dialog when it is switched off.
 */
package app.listeners;

import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.CANHolidayModeConfiguration;
import com.bosch.de.tt.heathub.mvc.fragment.PushNotificationsFragment;
import com.bosch.de.tt.heathub.mvc.settings.canholidaymode.CANHolidayModeView;
import com.bosch.de.tt.heathub.mvc.settings.usagestatistics.UsageStatisticsSettingsController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.privacypolicy.core.ActivityDocument;

import listeners.DialogActionListener;
import app.dialog.ButtonDialogFragment;
import app.dialog.DialogButton;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    public final int action;
    public final Object target;

    public SettingsSwitchListener( Object target, int action  )
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
    {
        switch( action )
        {
            case 0:
            {
                PushNotificationsFragment fragment = (PushNotificationsFragment) target;

                // Only changes made by the user's touch count, so a change made with setChecked
                // while not pressed leaves the push state alone.
                if( buttonView.isPressed() )
                {
                    if( isChecked )
                    {
                        // On API level 33 and above, a missing notification permission is
                        // requested with request code 101 and handling stops here, so the listener
                        // is not told the state changed.
                        if( Build.VERSION.SDK_INT >= 33 )
                        {
                            Context context = fragment.requireContext();
                            if( ContextCompat.checkSelfPermission( context, "android.permission.POST_NOTIFICATIONS" ) == -1 )
                            {
                                fragment.requestPermissions( new String[]{ "android.permission.POST_NOTIFICATIONS" }, 101 );
                                return;
                            }
                        }

                        ActivityDocument activityDocument = fragment.activityDocument;

                        // Without an activity document nothing is accepted and the listener is not
                        // notified, even though the switch shows checked.
                        if( activityDocument != null )
                        {
                            String uniqueId = String.valueOf( activityDocument.getUniqueId() );
                            fragment.pushTermsProvider.accept( uniqueId );
                            fragment.listener.onPushNotificationsStateChanged( true );
                        }
                    }
                    else
                    {
                        fragment.listener.onPushNotificationsStateChanged( false );
                    }
                }

                break;
            }

            case 1:
            {
                CANHolidayModeView view = (CANHolidayModeView) target;

                // Each toggle writes directly into the view's configuration object, with true
                // mapped to ON and false to OFF.
                CANHolidayModeConfiguration.CANHolidayModeActivated newStatus = isChecked ? CANHolidayModeConfiguration.CANHolidayModeActivated.ON :
                        CANHolidayModeConfiguration.CANHolidayModeActivated.OFF;

                view.configuration.setActivated(newStatus);
                break;
            }

            default:
            {
                UsageStatisticsSettingsController controller = (UsageStatisticsSettingsController) target;

                // The choice is stored locally and applied to the statistics service before any
                // dialog, so both happen whether or not a warning follows.
                controller.localStorageService.storeUsageStatistics( isChecked );

                ServiceFactory.getInstance().getUserStatisticService().setEnabled( isChecked );

                if( !isChecked )
                {
                    ButtonDialogFragment dialog = ButtonDialogFragment.newInstance( controller.requireContext(), controller.getString( R.string.title_warn_confirmation ) );

                    dialog.setMessage( controller.getResources().getString( R.string.usage_statistics_disable_message ) );

                    // The warning has a single OK button whose DialogActionListener is tied to
                    // this dialog with code 10.
                    ArrayList buttons = new ArrayList( 1 );
                    DialogButton okButton = new DialogButton( controller.getString( R.string.ok_label ), 1, new DialogActionListener( dialog, 10 ) );
                    buttons.add( okButton );

                    dialog.setButtons( buttons );
                    dialog.show( controller.requireActivity().getFragmentManager(), "analytics_info_dialog" );
                }

                break;
            }
        }
    }
}

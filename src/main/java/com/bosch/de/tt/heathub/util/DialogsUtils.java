/*
 * Shows a scalding warning dialog when a hot water circuit is set above 60.0. One overload takes
 * the icomdata circuit types and the other takes the domain model types.
 */
package com.bosch.de.tt.heathub.util;

import android.app.FragmentManager;
import android.content.Context;

import app.dialog.ButtonDialogFragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;

public class DialogsUtils {
    public static final String TAG = DialogsUtils.class.getSimpleName();

    public static void showScaldingWarningIfNeeded(Context context, FragmentManager fragmentManager,
                                                   Circuit circuit, float value) {
        // The bound is strict: 60.5 shows the dialog, 60.0 does not, and a heating circuit never
        // does.
        if (circuit instanceof DHWCircuit && value > 60.0F) {
            String title = context.getString(R.string.important_information);
            String message = context.getString(R.string.scalding_warning);
            String buttonText = context.getString(R.string.action_agree);
            ButtonDialogFragment scaldingWarningDialog = ButtonDialogFragment.newInstance(context, title, message, buttonText);
            scaldingWarningDialog.show(fragmentManager, TAG);
        }
    }

    public static void showScaldingWarningIfNeeded(Context context, FragmentManager fragmentManager,
                                                   com.bosch.de.tt.heathub.domain.model.Circuit circuit, Object value) {
        // The value must be a boxed Float. An Integer 65 fails the instanceof check and shows no
        // warning.
        if (circuit instanceof com.bosch.de.tt.heathub.domain.model.DHWCircuit && value instanceof Float
                && ((float) value) > 60.0F) {
            String title = context.getString(R.string.important_information);
            String message = context.getString(R.string.scalding_warning);
            String buttonText = context.getString(R.string.action_agree);
            ButtonDialogFragment scaldingWarningDialog = ButtonDialogFragment.newInstance(context, title, message, buttonText);
            // TAG is the fragment tag, so both overloads show the dialog under the same tag.
            scaldingWarningDialog.show(fragmentManager, TAG);
        }
    }
}

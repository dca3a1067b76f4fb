/*
 * System info request that shows a circuit's operation mode, read as text, translated by
 * MapNamesUtils for the current gateway's system type.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

/**
 * This simple request gets a circuit's operation mode and shows its translated abbreviation for
 * the current system type.
 */
public class OperationModeSystemInfoRequest extends StringSystemInfoRequest {

    public OperationModeSystemInfoRequest(String header, String requestPath) {
        super(header, requestPath);
    }

    @Override
    public String getLocalizedValue(Context context) {
        // Looks up the current gateway on every call, so the translation always follows whichever
        // gateway is current when the value is shown.
        return MapNamesUtils.getTranslatedOperationMode(context, value,
                ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway().getSystemType());
    }
}

package com.bosch.de.tt.heathub.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.OperatingCondition;

/**
 * This simple request will get the fetched data and resolves a string representation of the
 * {@link OperatingCondition}.
 *
 */
public class OperatingConditionSystemInfoRequest extends StringSystemInfoRequest {

    public OperatingConditionSystemInfoRequest(String header, String requestPath) {
        super(header, requestPath);
    }

    @Override
    public String getLocalizedValue(Context context) {
        OperatingCondition state = OperatingCondition.getApplianceStatusByValue(value);
        // An unrecognised value is shown as "-" rather than a resource lookup.
        if (state == null) {
            return "-";
        }
        return context.getString(state.getNameResource());
    }

}

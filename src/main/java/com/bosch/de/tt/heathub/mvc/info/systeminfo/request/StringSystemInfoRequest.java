/*
 * Stores a raw string value and renders it by looking up a resource. The resource prefix is the
 * lower-cased last component of the request path followed by an underscore, and the value is the
 * name.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.de.tt.heathub.util.Utils;

import java.util.Locale;

/**
 * This simple request will get the fetched data and shows its localized string.
 *
 */
public class StringSystemInfoRequest extends SystemInfoRequest {

    protected String value;

    public StringSystemInfoRequest(String header, String requestPath) {
        super(header, requestPath);
    }

    @Override
    public String getLocalizedValue(Context context) {
        return MapNamesUtils.getStringResourceByName(context,
                Utils.getLastComponent(getRequestPath()).toLowerCase(Locale.ENGLISH)
                        + "_", value);
    }

    /**
     * The value is stored even when error is set. Validity is simply whether error is null.
     */
    public void processValue(String value, com.bosch.de.tt.heathub.callback.Error error) {
        setLoaded(true);
        this.value = value;
        setValid(error == null);
    }

}

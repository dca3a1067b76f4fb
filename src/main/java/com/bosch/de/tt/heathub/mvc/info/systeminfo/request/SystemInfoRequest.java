/*
 * Base state for one system info entry: a header, the request path it was fetched from, and the
 * loaded and valid flags that subclasses set when a response arrives. Subclasses supply the value
 * rendering, while the title is derived here from the path.
 */
package com.bosch.de.tt.heathub.mvc.info.systeminfo.request;

import android.content.Context;

import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.de.tt.heathub.util.Utils;

import java.util.Locale;

public abstract class SystemInfoRequest {

    public boolean valid;
    public boolean loaded;
    public String header;
    public String requestPath;

    public SystemInfoRequest(String header, String requestPath) {
        this.header = header;
        this.requestPath = requestPath;
    }

    public String getHeader() {
        return header;
    }

    /**
     * @param context
     * @return The localized title resolved from the last component of the request path.
     */
    public String getLocalizedTitle(Context context) {
        // The last path component is lower-cased with the English locale so that locale-specific
        // case rules of the device cannot change the resource name. It is then looked up under the
        // info_ prefix.
        return MapNamesUtils.getStringResourceByName(context, "info_",
                Utils.getLastComponent(requestPath).toLowerCase(Locale.ENGLISH));
    }

    /**
     * @param context
     * @return The localized value of the fetched data.
     */
    public abstract String getLocalizedValue(Context context);

    public String getRequestPath() {
        return requestPath;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return valid;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Loaded only records that a response arrived; valid separately tells whether it can be shown.
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setRequestPath(String requestPath) {
        this.requestPath = requestPath;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}

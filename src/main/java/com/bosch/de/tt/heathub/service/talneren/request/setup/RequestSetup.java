/*
 * Base holder for one request: the endpoint path and the callback, both fixed at construction. The
 * callback field is raw-typed and is returned through getCallback as Callback<T>.
 */
package com.bosch.de.tt.heathub.service.talneren.request.setup;

import com.bosch.de.tt.heathub.callback.Callback;

public abstract class RequestSetup<T> {
    
    public final Callback callback;
    public final String path;
    
    public RequestSetup(String path, Callback<T> callback) {
        this.path = path;
        this.callback = callback;
    }
    
    public Callback<T> getCallback() {
        return callback;
    }
    
    public String getPath() {
        return path;
    }
}

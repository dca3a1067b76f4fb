/*
 * Adds nothing to RequestSetup; the subclass type alone marks a setup as a read rather than a
 * write.
 */
package com.bosch.de.tt.heathub.service.talneren.request.setup;

import com.bosch.de.tt.heathub.callback.Callback;

/**
 * A read of one resource: its path and the callback that gets its value.
 */
public class GetRequestSetup<T> extends RequestSetup<T> {

    public GetRequestSetup(String path, Callback<T> callback) {
        super(path, callback);
    }
}

/*
 * Pairs a request path with the value to write and a callback typed Void, because a PUT delivers
 * no result. RequestSetupBuilder fills the value from icomdata blocks.
 */
package com.bosch.de.tt.heathub.service.talneren.request.setup;

import com.bosch.de.tt.heathub.callback.Callback;

public class PutRequestSetup<T> extends RequestSetup<Void> {
    
    public T value;
    
    public PutRequestSetup(String path, T value, Callback<Void> callback) {
        super(path, callback);
        this.value = value;
    }
    
    public T getValue() {
        return value;
    }
    
    public void setValue(T value) {
        this.value = value;
    }
}

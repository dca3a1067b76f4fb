/*
 * Puts a ComLibProviderCallbackListener into the library's notifier type and adds no behaviour
 * beyond handing the listener to the superclass.
 */
package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.ComlibCallbackNotifier;

/**
 * The notifier of one request to the gateway library; it tells its listener the outcome.
 */
public class ComLibProviderCallbackNotifier extends ComlibCallbackNotifier {

    public ComLibProviderCallbackNotifier(final ComLibProviderCallbackListener listener) {
        super(listener);
    }
}

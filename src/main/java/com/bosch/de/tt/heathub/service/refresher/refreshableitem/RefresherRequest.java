/*
 * Declares a read that delivers its result of type T later, through a callback.
 */
package com.bosch.de.tt.heathub.service.refresher.refreshableitem;

import com.bosch.de.tt.heathub.callback.Callback;

/**
 * One of the two reads a refreshable item compares: it reports its value to the callback.
 */
public interface RefresherRequest<T> {

    void run(Callback<T> callback);
}

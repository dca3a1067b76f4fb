/*
 * Declares one factory method that builds a Client bound to a Context and Looper, and hands it the
 * options and the connection and failure listeners that the caller supplies.
 */
package app.billing2;

import app.tasks.HolidayConfigCallback;

import app.client.Client;
import app.client.ClientCallbacks;
import app.client.ClientFailureListener;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.q0_2;

public abstract class ClientFactory extends q0_2 {
    public abstract Client createClient(Context context, Looper looper, HolidayConfigCallback accountName, Object apiOptions, ClientCallbacks connectedListener, ClientFailureListener connectionFailedListener);
}

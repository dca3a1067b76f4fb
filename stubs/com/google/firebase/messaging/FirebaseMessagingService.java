/*
 * Stand-in for Firebase Cloud Messaging's service, which the app cannot reach here: the system
 * hands the service a new device token and the messages sent to the device; nothing here
 * fetches either.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** A service that receives the device's push token and its push messages. */
public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A push message for the app arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The device got a new push token. */
    public void onNewToken(String token) {
    }
}

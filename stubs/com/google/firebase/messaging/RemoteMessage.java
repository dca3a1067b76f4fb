/*
 * Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService): the data
 * members of a push message.
 */
package com.google.firebase.messaging;

import java.util.Map;

/** A push message and its data. */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}

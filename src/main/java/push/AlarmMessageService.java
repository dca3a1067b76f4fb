/*
 * Bridges Firebase Cloud Messaging to the app, which calls onNewToken and onMessageReceived. The
 * first persists the token; the second copies three data keys into a PushPayload for the
 * subclass's onAlarmMessageReceived.
 */
package push;

import app.model.PushPayload;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the gateway's alarm pushes: the device's push token is kept in "push_storage" under
 * "firebase_token", where the registration with the gateway reads it, and each message's data
 * (badge, gatewayUuid, sound) is handed on as a PushPayload.
 */
public abstract class AlarmMessageService extends FirebaseMessagingService {

    public abstract void onAlarmMessageReceived(PushPayload payload);

    @Override
    public void onNewToken(String token) {
        // Mode 0 is Context.MODE_PRIVATE. A new token overwrites the previous one, and apply
        // writes asynchronously, so this call does not block.
        getSharedPreferences("push_storage", 0).edit().putString("firebase_token", token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        PushPayload payload = new PushPayload();
        // A key missing from the message leaves its field null; no defaults are filled in.
        payload.badge = data.get("badge");
        payload.gatewayUuid = data.get("gatewayUuid");
        payload.sound = data.get("sound");
        onAlarmMessageReceived(payload);
    }
}

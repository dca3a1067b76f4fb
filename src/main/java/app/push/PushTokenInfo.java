/*
 * Holds one gateway's push registration data: the context, the gateway uuid, and a rest client
 * built on the given channel and executor. buildDto reads the stored device token afresh and
 * refuses to go on without one. It then fills a registration DTO with the device brand, the
 * platform name, the Android ID, the package name and the token, ready for the rest client to
 * send.
 */
package app.push;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.errors.AlarmRequestException;
import app.model.PushType;
import app.rest.AlarmRestClient;

import com.bosch.de.tt.gservice.alarm.dto.RegistrationDTO;
import com.bosch.tt.talneren.MessageExecutor;
import com.bosch.tt.talneren.TalneRen;

/**
 * The push client of one gateway: this device's push token, which the messaging service keeps in
 * "push_storage" under "firebase_token", and the client that registers it with the gateway.
 */
public class PushTokenInfo {
    public final Context context;
    public final String uuid;
    public final AlarmRestClient restClient;
    public String token;

    public PushTokenInfo(Context context, TalneRen talneRen, MessageExecutor messageExecutor, String uuid) {
        this.context = context;
        this.uuid = uuid;
        this.restClient = new AlarmRestClient(talneRen, messageExecutor);
    }

    /** The key under which the token registered for the given gateway is kept. */
    public static String storageKey(String uuid) {
        // For example, uuid abc gives registered_token_abc, and a null uuid gives
        // registered_token_null.
        return "registered_token_" + uuid;
    }

    public String getToken() {
        // Mode 0 opens a private preferences file. The field is overwritten on every call, so it
        // holds null when no token is stored.
        token = context.getSharedPreferences("push_storage", 0).getString("firebase_token", null);
        return token;
    }

    public RegistrationDTO buildDto(PushType pushType) throws AlarmRequestException {
        String deviceToken = getToken();
        if (deviceToken == null) {
            throw new AlarmRequestException("This device has no push token yet");
        }
        RegistrationDTO dto = new RegistrationDTO(Build.BRAND, "android",
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                context.getPackageName(), deviceToken);
        // The push type's code is set apart from the constructor arguments.
        dto.setPushType(pushType.code);
        return dto;
    }
}

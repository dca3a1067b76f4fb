/*
 * Turns the answer of a push registration request into a call on the waiting caller, after saving
 * or clearing the sent token on success. Both callback interfaces lead into onResponse, so one
 * handler can be given to either kind of request.
 */
package app.alarm;

import android.content.SharedPreferences;

import app.callback.ResultCallback;
import app.error.ApiErrorWrapper;
import app.push.PushTokenInfo;
import app.util.GestureHelper;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;

import response.ResponseCallback;

/**
 * Ends a push registration request for the caller, who is held weakly: kind 0 registration, 1 the
 * registration check (TRUE or FALSE), 2 unregistration, 3 the move to a new token. A registration
 * or move keeps the token it sent under the gateway's key in "push_storage", so a later move can
 * name it as the old one; unregistration removes it. Errors reach the caller as G_ALARM_ERROR.
 */
public final class AlarmResponseHandler implements ResponseCallback, ResultCallback {
    public final PushTokenInfo info;
    public final GestureHelper weakCallback;
    public final int kind;

    public AlarmResponseHandler(PushTokenInfo info, GestureHelper weakCallback, int kind) {
        this.info = info;
        this.weakCallback = weakCallback;
        this.kind = kind;
    }

    @Override
    public void onResult(ApiErrorWrapper error, Object result) {
        onResponse(error, result);
    }

    @Override
    public void onResponse(ApiErrorWrapper error, Object response) {
        // Storage changes only on success, so a failed registration or move leaves the token kept
        // earlier in place as the old one; kind 1 only reads and changes nothing.
        if (error == null) {
            SharedPreferences.Editor storage = info.context.getSharedPreferences("push_storage", 0).edit();
            String key = PushTokenInfo.storageKey(info.uuid);
            if (kind == 0 || kind == 3) {
                storage.putString(key, info.getToken()).apply();
            } else if (kind == 2) {
                storage.remove(key).apply();
            }
        }
        // When the caller has been collected the reference yields null and the outcome is dropped,
        // although storage was already updated above.
        Callback callback = (Callback) weakCallback.reference.get();
        if (callback != null) {
            // The error keeps only its message, not its code; every kind but 1 reports a null
            // result, even on success.
            callback.onResult(error == null ? null : new Error(error.getMessage(), ErrorType.G_ALARM_ERROR),
                    kind == 1 ? response : null);
        }
    }
}

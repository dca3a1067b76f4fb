package app.util;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.DualCallback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.LevelValueProgram;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds a caller's callback: weakly for the push registration requests, which may outlive the
 * screen that asked, or (kind 17) strongly as the receiver of the temperature level values of an
 * operation mode, which it reports as a level value program.
 */
public final class GestureHelper implements DualCallback {
    public final WeakReference reference;
    public final Callback callback;
    public final int kind;

    public GestureHelper(Object referent) {
        this.reference = new WeakReference<>(referent);
        this.callback = null;
        this.kind = 0;
    }

    public GestureHelper(Callback callback, int kind) {
        this.reference = new WeakReference<>(callback);
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Error error, Object levels, Object levelConfigs) {
        if (error != null) {
            callback.onResult(error, null);
        } else {
            callback.onResult(null, new LevelValueProgram((List) levels, (List) levelConfigs));
        }
    }
}

/*
 * Base for handlers that turn a request into an Intent and read the result back from the returned
 * Intent and result code.
 */
package app.intent;

import app.options.ServiceOptions;

import android.content.Context;
import android.content.Intent;

public abstract class IntentFactory {
    public abstract Intent createIntent(Context context, Object request);

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Returns null unless a subclass overrides it.
     */
    public ServiceOptions createOptions(Context context, Object request) {
        return null;
    }
}

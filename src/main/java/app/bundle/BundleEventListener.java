/*
 * Callback interface that receives a string key together with an Android Bundle.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String key, Bundle bundle);
}

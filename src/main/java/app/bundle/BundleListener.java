/*
 * Callback interface that receives a single Android Bundle with no key.
 */
package app.bundle;

import android.os.Bundle;

public interface BundleListener {
    void onBundle(Bundle bundle);
}

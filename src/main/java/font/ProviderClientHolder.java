/*
 * Wraps an unstable client for a content provider URI and releases it through close2. The type
 * passed to the constructor is kept only to choose how the client is released, because the client
 * is acquired the same way for every type. The client is null when no provider matches the URI,
 * and close2 then does nothing.
 */
package font;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

import concurrent.ExecutorUtils;

public final class ProviderClientHolder {
    public final int type;
    public final ContentProviderClient client;

    public ProviderClientHolder(Context context, Uri uri, int type) {
        this.type = type;
        switch (type) {
            case 1:
            {
                this.client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                return;
            }
            default:
            {
                this.client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                return;
            }
        }
    }

    /**
     * Type 0 calls release() directly. Other types use AutoCloseable.close() when the client
     * implements it and fall back to release() otherwise.
     */
    public final void close2() {
        try {
            switch (this.type) {
                case 0:
                {
                    ContentProviderClient contentProviderClient = this.client;
                    if (contentProviderClient != null) {
                        contentProviderClient.release();
                    }
                    return;
                }
                default:
                {
                    ContentProviderClient contentProviderClient = this.client;
                    if (contentProviderClient != null) {
                        if (contentProviderClient instanceof AutoCloseable) {
                            ((AutoCloseable)contentProviderClient).close();
                        } else if (contentProviderClient instanceof ExecutorService) {
                            ExecutorUtils.close((ExecutorService)contentProviderClient);
                        } else {
                            contentProviderClient.release();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception from AutoCloseable.close() without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

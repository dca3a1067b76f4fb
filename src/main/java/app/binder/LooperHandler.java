/*
 * Handler bound to a given Looper, optionally with a Callback; the int constructor neither stores
 * its number nor keeps the main Looper it fetches.
 */
package app.binder;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler
{
    public LooperHandler(final Looper looper)
    {
        super(looper);
    }

    public LooperHandler(final Looper looper, final Callback callback)
    {
        super(looper, callback);
    }

    public LooperHandler(final Looper looper, final int n)
    {
        super(looper);
        Looper.getMainLooper();
    }

}

package app.scheduler;

import android.os.Handler;
import android.os.Looper;

public abstract class MainSchedulerHolder {
    /**
     * Assigned once during class initialization, so every reader sees the same instance.
     */
    public static final MainThreadScheduler mainThread;

    static {
        Looper mainLooper = Looper.getMainLooper();
        // a handler for the main looper is created but not kept
        new Handler(mainLooper);

        mainThread = new MainThreadScheduler();
    }
}

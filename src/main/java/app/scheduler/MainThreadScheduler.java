/*
 * An RxJava Scheduler that runs work on the Android main looper. Each worker owns its own Handler,
 * so disposing a worker removes only that worker's pending tasks.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

public final class MainThreadScheduler extends Scheduler {

    /** Each worker posts its tasks to the main thread; a disposed task or worker no longer runs. */
    @Override
    public Worker createWorker() {
        // One Handler per worker, so the remove call in dispose affects only this worker's posts.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Worker() {
            private volatile boolean disposed;

            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                // Disposing this token does not unpost the task; the runnable still fires on time
                // but skips running.
                final Disposable task = Disposables.empty();
                handler.postDelayed(() -> {
                    if (!disposed && !task.isDisposed()) {
                        run.run();
                    }
                }, unit.toMillis(delay));
                return task;
            }

            @Override
            public void dispose() {
                disposed = true;
                // A null token removes every callback and message this handler has queued.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}

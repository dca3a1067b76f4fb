/*
 * Named thread that sets its own OS priority to 10 before running the given task.
 */
package font;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }

    @Override
    public final void run() {
        // This runs on the new thread itself, so the priority applies to the task and not to the
        // thread that started it.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}

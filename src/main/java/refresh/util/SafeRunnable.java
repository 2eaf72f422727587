/*
 * Runs the wrapped task once: task is cleared after it returns normally, so later runs do nothing,
 * while a task that threw is kept. Anything thrown is swallowed, printing the trace except for
 * NoClassDefFoundError.
 */
package refresh.util;

/**
 * 安全的任务
 */

public class SafeRunnable implements Runnable {
    public Runnable task;
    public long delay;

    public SafeRunnable(Runnable task, long delay) {
        this.task = task;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                task = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}

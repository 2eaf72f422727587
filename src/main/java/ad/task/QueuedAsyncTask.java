/*
 * An AsyncTask whose finish, called from onPostExecute, clears the owning SerialTaskExecutor's
 * active slot and starts the next pending task. Subclasses that override finish must call
 * super.finish, or the queue never advances.
 */
package ad.task;

import android.os.AsyncTask;

public abstract class QueuedAsyncTask extends AsyncTask<Object, Void, String> {

    public final TaskHost host;
    public TaskQueue queue;

    public void finish(String params) {
        if (null != queue) {
            // A queue set on a task must be a SerialTaskExecutor, or this cast throws.
            SerialTaskExecutor taskQueue = (SerialTaskExecutor) queue;
            taskQueue.activeTask = null;
            taskQueue.scheduleNext();
        }
    }

    public QueuedAsyncTask(TaskHost host) {
        this.host = host;
    }

    @Override
    public void onPostExecute(String s) {
        finish(s);
    }

    /**
     * 运行这些任务的队列
     */
    public interface TaskQueue {
    }

    /**
     * 任务所处理状态的持有者
     */
    public interface TaskHost {
    }
}

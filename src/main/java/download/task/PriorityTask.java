/*
 * Queue element comparing TaskRunnables by their priority and sequence values.
 */
package download.task;

import com.mintegral.msdk.base.download.c_2;

import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask<TaskRunnable> implements Comparable {
   public final TaskRunnable runnable;

   public PriorityTask(TaskRunnable runnable) {
      super(runnable, null);
      this.runnable = runnable;
   }

   @Override
   public final int compareTo(Object other) {
      PriorityTask otherTask = (PriorityTask) other;
      c_2 priority = this.runnable.priority;
      c_2 otherPriority = otherTask.runnable.priority;
      int result;
      if(priority == otherPriority) {
         result = this.runnable.sequence - otherTask.runnable.sequence;
      } else {
         // Higher ordinal runs first: this at ordinal 2 against 0 gives 0 - 2 = -2, placing this
         // earlier; equal priorities run lower sequence first.
         result = otherPriority.ordinal() - priority.ordinal();
      }

      return result;
   }
}

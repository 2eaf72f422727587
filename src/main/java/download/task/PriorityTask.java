package download.task;

import com.mintegral.msdk.base.download.c_2;

import java.util.concurrent.FutureTask;

public final class PriorityTask extends FutureTask<TaskRunnable> implements Comparable {
   public final TaskRunnable listener;

   public PriorityTask(TaskRunnable runnable) {
      super(runnable, null);
      this.listener = runnable;
   }

   @Override
   public final int compareTo(Object other) {
      PriorityTask otherTask = (PriorityTask) other;
      c_2 priority = this.listener.priority;
      c_2 otherPriority = otherTask.listener.priority;
      int result;
      if(priority == otherPriority) {
         result = this.listener.offset - otherTask.listener.offset;
      } else {
         result = otherPriority.ordinal() - priority.ordinal();
      }

      return result;
   }
}

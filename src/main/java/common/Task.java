package common;

import com.dallara.shadow.interfaces.TaskPriority;

/**
 * Work that SdkConfig.submitTask runs off the main thread.
 */
public interface Task extends Runnable {

    String getName();

    TaskPriority getPriority();
}

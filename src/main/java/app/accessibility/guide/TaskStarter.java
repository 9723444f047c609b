/*
 * Defers starting the stored task executor by wrapping its start call in a Runnable.
 */
package app.accessibility.guide;

import com.alterel.security.accessibilitysuper.util.AccessGuideUtils;

public class TaskStarter implements Runnable {
    public final AccessGuideUtils.TaskExector taskExector;

    public TaskStarter(AccessGuideUtils.TaskExector taskExector) {
        this.taskExector = taskExector;
    }

    @Override
    public void run() {
        taskExector.start();

    }
}

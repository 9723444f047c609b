/*
 * Keeps the ordered list of out-of-app scene tasks built from the comma-separated priority config,
 * and shows at most one of them per trigger. show first enforces a minimum interval since the last
 * task was shown, then tries the tasks in order until one accepts. Tasks call back through
 * SceneCallback: attachTask stamps the show time that the cooldown reads, and showScene tries
 * again from the task after the one that failed, without the cooldown check. The list is rebuilt
 * only when the config string changes, and access to it is synchronized on the list object.
 */
package assistant.scene;

import android.content.Context;
import android.text.TextUtils;

import app.assistant.card.AssistantConfig;
import app.assistant.card.AssistantPrefs;
import app.desktopad.EvmeTorTaskFactory;
import app.evmetor.task.SceneCallback;
import app.screen.LazySingleton;
import app.screen.Logger;

import com.special.connector.assistant.IOutSceneShowTask;

import java.util.ArrayList;
import java.util.List;

public class EvmeTorTaskQueue implements SceneCallback {
    /**
     * Single shared queue, created by EvmeTorTaskQueueFactory on the first getInstance call.
     */
    public static final LazySingleton<EvmeTorTaskQueue> factory = new EvmeTorTaskQueueFactory();

    /**
     * Config string the current tasks were built from; it starts empty.
     */
    public String taskConfig = "";
    /**
     * Rebuilt in place with clear and addAll, so the object used as the lock stays the same.
     */
    public List<IOutSceneShowTask> tasks;

    /**
     * The factory argument is ignored.
     */
    public EvmeTorTaskQueue(EvmeTorTaskQueueFactory owner) {
        this();
    }

    public static EvmeTorTaskQueue getInstance() {
        return factory.get();
    }

    public EvmeTorTaskQueue() {
        tasks = new ArrayList(5);
    }

    public final void showFromIndex(Context context, int scene, int index) {
        List<IOutSceneShowTask> subTasks = subTasksFrom(index);
        tryShowTasks(subTasks, context, scene);
    }

    // Rebuilds the task list only when the configured priority string changes
    public final List<IOutSceneShowTask> loadTasks() {
        // Example: if the config "3,5" is unchanged since the last call, the cached list is
        // returned and no tasks are created.
        boolean cacheValid = AssistantConfig.getTaskPriority().equals(taskConfig);
        if (!cacheValid || tasks == null) {
            taskConfig = AssistantConfig.getTaskPriority();
            // An empty config clears the tasks and returns null, which tryShowTasks treats as
            // nothing to show.
            if (TextUtils.isEmpty(taskConfig)) {
                synchronized (this.tasks) {
                    this.tasks.clear();
                }
                return null;
            }

            String config = taskConfig;
            String[] typeArr = config.split(",");
            // Tasks are built outside the lock and swapped in afterwards.
            List<IOutSceneShowTask> tasks = parseTasks(typeArr);
            synchronized (this.tasks) {
                this.tasks.clear();
                this.tasks.addAll(tasks);
            }
        }

        return this.tasks;
    }

    public final boolean isInCooldown() {
        long lastShowTime = AssistantPrefs.getInstance().getLastShowTaskTime();
        long now = System.currentTimeMillis();
        long interval = now - lastShowTime;
        // The comparison is strict: with a 60,000 ms minimum, a show 59,999 ms ago still blocks.
        return interval < AssistantConfig.getMinTimeInterval();
    }

    public void show(Context context, int scene) {
        if (isInCooldown()) {
            Logger.debug("Assistant", "两次外置弹出 间隔时间太短 ");
            return;
        }

        List<IOutSceneShowTask> cachedTasks = loadTasks();
        tryShowTasks(cachedTasks, context, scene);
    }

    public final void tryShowTasks(List<IOutSceneShowTask> tasks, Context context, int scene) {
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        // Stops at the first task whose tryShow returns true; later tasks are not tried.
        for (IOutSceneShowTask task : tasks) {
            boolean ready = task.tryShow(context, scene);
            if (ready) {
                return;
            }
        }

        Logger.debug("Assistant", "无满足展示条件 task ");
    }

    @Override
    public void attachTask(IOutSceneShowTask task) {
        // A task that is shown reports back here, and its time starts the cooldown checked by
        // isInCooldown.
        long now = System.currentTimeMillis();
        saveLastShowTime(now);
    }

    public final List<IOutSceneShowTask> subTasksFrom(int targetIndex) {
        synchronized (tasks) {
            // Example: with 3 tasks, index 2 gives only the last task and index 3 returns null.
            if (tasks == null || tasks.size() - 1 < targetIndex) {
                return null;
            }

            // subList returns a view backed by the shared list, not a separate list.
            return tasks.subList(targetIndex, tasks.size());
        }
    }

    public final int parseIntOrDefault(String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
        }

        // Non-numeric entries become -1 and are still passed to EvmeTorTaskFactory.createTask.
        return -1;
    }

    public final List<IOutSceneShowTask> parseTasks(String[] typeArr) {
        if (typeArr == null || typeArr.length == 0) {
            return null;
        }

        List<IOutSceneShowTask> assistantTasks = new ArrayList<IOutSceneShowTask>(typeArr.length);
        for (String typeStr : typeArr) {
            int type = parseIntOrDefault(typeStr);
            IOutSceneShowTask task = EvmeTorTaskFactory.createTask(type);
            if (task != null) {
                // The index counts only tasks that were actually created. For example, in "3,x,5",
                // if createTask(-1) returns null, task 5 gets index 1, which matches its list
                // position used by showScene.
                task.setTaskIndex(assistantTasks.size());
                task.setSceneCallback(this);
                assistantTasks.add(task);
            }
        }

        return assistantTasks;
    }

    @Override
    public void showScene(Context context, int scene, int index) {
        Logger.debug("Assistant", "onTaskShowFail -----fromScene:" + scene + " taskIndex:" + index);
        // Example: if task 1 fails, tasks from index 2 to the end are tried.
        int nextIndex = index + 1;
        showFromIndex(context, scene, nextIndex);
    }

    public final void saveLastShowTime(long time) {
        AssistantPrefs.getInstance().setLastShowTaskTime(time);
    }
}

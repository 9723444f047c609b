/*
 * Runs a fixed list of clean tasks on a background thread and forwards each task's callbacks to a
 * single EngineListener, tagged with the task's type. The constructor fills the task list from an
 * EngineState; start then stores the listener before launching the thread, so the listener is in
 * place before any callback arrives. Each task is given its own TaskListenerImpl, which looks up
 * the engine's listener through the static getListener accessor.
 */
package app.boost.clean.engine;

import android.content.Context;

import app.boost.clean.CleanConfig;
import app.boost.clean.scan.CleanResult;
import app.boost.clean.scan.MemoryCleanTask;

import java.util.ArrayList;
import java.util.List;

public class CleanEngine {

    public List<CleanTask> tasks = new ArrayList<>();

    public EngineListener listener = null;

    public Context context;

    /**
     * context is assigned before initTasks because the tasks it creates are built with it.
     */
    public CleanEngine(Context context, EngineState engineState) {
        this.context = context;
        initTasks(engineState);
    }

    /**
     * The listener must be non-null: TaskListenerImpl calls it without a null check.
     */
    public void start(EngineListener listener) {
        this.listener = listener;
        Thread thread = new CleanThread();
        thread.setName("BoostCleanEngine clean");
        thread.start();
    }

    public interface EngineListener {
        void onStart(int taskType);
        void onResult(int taskType, Object obj);
        void onError(int taskType, Object obj);
    }

    /**
     * A MemoryCleanTask is added only when the defaultKey bit is set in scanFlags. Example:
     * scanFlags 3 gives 3 & 1 = 1, so the task is added; scanFlags 2 gives 2 & 1 = 0, so the list
     * stays empty and the thread runs nothing.
     */
    public final void initTasks(EngineState state) {
        if ((state.scanFlags & CleanConfig.defaultKey) == 0) {
            return;
        }

        // A CleanResult stored in results under defaultKey is reused; a missing entry or one of
        // another type is replaced by a fresh CleanResult.
        Object resultObj = state.results.get(CleanConfig.defaultKey);
        CleanResult result = null;
        if (resultObj != null && resultObj instanceof CleanResult) {
            result = (CleanResult) resultObj;
        } else {
            result = new CleanResult();
        }

        MemoryCleanTask task = new MemoryCleanTask(context, result);
        tasks.add(task);
    }

    class CleanThread extends Thread {
        // owning engine, read by TaskListenerImpl
        final CleanEngine engine = CleanEngine.this;

        public void run() {

            // Tasks run one after another on this thread, in the order initTasks added them.
            for (CleanTask task : tasks) {
                task.execute(new TaskListenerImpl(CleanThread.this, task));
            }
        }

    }

    public static List getTasks(CleanEngine cleanEngine) {
        return cleanEngine.tasks;
    }

    public static EngineListener getListener(CleanEngine cleanEngine) {
        return cleanEngine.listener;
    }
}

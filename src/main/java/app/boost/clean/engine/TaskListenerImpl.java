/*
 * Bridges one task's callbacks to the engine-level listener. Each callback reads the engine's
 * current listener through CleanEngine.getListener at call time, using the engine held by the
 * CleanThread, and passes it the task's type along with the callback's argument. Because no
 * callback checks for null, the engine must have been started with a non-null listener.
 */
package app.boost.clean.engine;

public class TaskListenerImpl implements CleanTask.TaskListener {

    public final CleanEngine.CleanThread engineListener;
    public final CleanTask task;

    public TaskListenerImpl(CleanEngine.CleanThread cleanThread, CleanTask cleanTask) {
        engineListener = cleanThread;
        task = cleanTask;
    }

    @Override
    public void onStart() {
        CleanEngine.EngineListener listener = CleanEngine.getListener(engineListener.engine);
        listener.onStart(task.getTaskType());
    }

    @Override
    public void onError(Object obj) {
        CleanEngine.EngineListener listener = CleanEngine.getListener(engineListener.engine);
        listener.onError(task.getTaskType(), obj);
    }

    @Override
    public void onResult(Object obj) {
        CleanEngine.EngineListener listener = CleanEngine.getListener(engineListener.engine);
        listener.onResult(task.getTaskType(), obj);
    }

}

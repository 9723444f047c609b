/*
 * Base for an engine task that carries a context and a payload of type T. execute reports progress
 * through the given TaskListener, and getTaskType supplies the int the engine attaches to each
 * callback.
 */
package app.boost.clean.engine;

import android.content.Context;

public abstract class CleanTask <T>{

    public T payload;
    public Context context;

    public CleanTask(Context context, T payload) {
        this.context = context;
        this.payload = payload;
    }

    public interface TaskListener {
        void onStart();
        void onResult(Object obj);
        void onError(Object obj);
    }

    public abstract void execute(TaskListener listener);

    public abstract int getTaskType();
}

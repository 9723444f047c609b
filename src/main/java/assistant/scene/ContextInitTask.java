/*
 * Delayed entry point used by SceneShowHelper.showSceneDelayed; when run, it shows the scene for
 * the stored context through SceneShowHelper.initScene.
 */
package assistant.scene;

import android.content.Context;

public final class ContextInitTask implements Runnable {
    public final Context context;

    public ContextInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        SceneShowHelper.initScene(context);
    }
}

/*
 * Base for scene-show tasks that keeps the scene type and callback given through its setters; init
 * does nothing by default.
 */
package app.evmetor.task;

import android.content.Context;

import com.special.connector.assistant.IOutSceneShowTask;

public abstract class AbstractEvmeTorTask implements IOutSceneShowTask {

    public int sceneType;
    /**
     * Null until setSceneCallback is called.
     */
    public SceneCallback callback;

    @Override
    public void setSceneCallback(SceneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(Context context) {
    }

    public int getSceneType() {
        return sceneType;
    }

    @Override
    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }
}

/*
 * Callback that attaches a scene-show task and shows a scene for a context at two int values.
 */
package app.evmetor.task;

import android.content.Context;

import com.special.connector.assistant.IOutSceneShowTask;

public interface SceneCallback {

    void attachTask(IOutSceneShowTask task);

    void showScene(Context context, int x, int y);
}

package com.special.connector.assistant;

import android.content.Context;

import app.evmetor.task.SceneCallback;

/**
 * One out-of-app task (a card, a video ad, ...) that the assistant's task queue tries in the
 * order of the remote priority list.
 */
public interface IOutSceneShowTask {

    void init(Context context);

    void setSceneType(int sceneType);

    /** The queue hears through this when the task showed, or failed and the next one should try. */
    void setSceneCallback(SceneCallback callback);

    /** The task's place in the queue. */
    void setTaskIndex(int index);

    /** Shows the task for the scene if its conditions hold; false when it does not show. */
    boolean tryShow(Context context, int scene);
}

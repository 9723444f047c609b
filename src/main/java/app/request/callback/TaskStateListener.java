/*
 * Notified with the QuestionManager when a task starts and when it finishes.
 */
package app.request.callback;

import androidx.annotation.NonNull;

import app.request.question.QuestionManager;

public interface TaskStateListener {

    void onTaskStarted(@NonNull QuestionManager manager);

    void onTaskFinished(@NonNull QuestionManager manager);

}

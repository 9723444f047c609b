/*
 * Supplies UI for requests: createDialog turns a QuestionDialog into an Android Dialog, and
 * showNotice shows a message from a string resource, text and icon, where context and task may be
 * null.
 */
package app.request.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.request.question.QuestionDialog;
import app.request.status.DownloadTask;

public interface DialogFactory {

    Dialog createDialog(@NonNull QuestionDialog dialog);

    void showNotice(int stringResId, @Nullable Context context, @Nullable DownloadTask task, String message, Drawable icon, int theme);

}

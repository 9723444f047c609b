package ad.download.dialog;

import android.content.DialogInterface;
import android.net.Uri;

public class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener{

  public final InitThread owner;
  public final String packageName;
  public final QuestionEntry callback;
  public final Uri uri;

  public DownloadConfirmListener(InitThread owner, String packageName,  QuestionEntry callback, Uri uri) {
    this.owner = owner;
    this.packageName = packageName;
    this.callback = callback;
    this.uri = uri;
  }

  /**
   * Reports choice 1 and marks the package answered. It then replaces the entry's question with a
   * new Question(Question.CONFIRMED) carrying the uri and the old names. The old question must be non-null.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (InitThread.getCallback(owner) != null) {
      InitThread.getCallback(owner).onClick(1);
    }
    QuestionManager.getInstance().markAnswered(packageName, false, true);

    if (callback == null) {
      return;
    }
    Question question = callback.getQuestion();

    Question q = new Question(Question.CONFIRMED);
    q.setDetails(this.uri, question.getPackageName(), question.getAppName());
    callback.setQuestion(q);
  }
}

package ad.download.dialog;

import android.content.Context;
import android.net.Uri;

import com.cmcm.ad.R;

/**
 * Asks before an ad's app is downloaded (off Wi-Fi, see news' DownloadHelper): the dialog's OK
 * confirms the question, which starts the download (QuestionManager); cancel forgets it. The
 * choice listener hears the answer: 1 OK, 0 the other button, 3 cancelled.
 */
public class InitThread {
    public interface ChoiceListener {
        void onClick(int choice);
    }

    public final Context context;
    public final boolean inUi;
    public ChoiceListener callback = new ActionClickListener(this);
    public String packageName;
    public String appName;

    public InitThread(Context context, boolean inUi) {
        this.context = context;
        this.inUi = inUi;
    }

    public void startDownload(Context context, AdMaterial material, String fileName, String url, String appName, String refer) {
        if (material == null || material.getTask() == null) {
            return;
        }
        this.packageName = material.getTask().getPackageName();
        this.appName = appName;
        Question question = new Question(Question.ASKED);
        Uri uri = Uri.parse(url);
        question.setDetails(uri, packageName, appName);
        QuestionEntry entry = QuestionManager.getInstance().ask(question);
        new DownloadAlertDialog.Builder(context)
                .setMessage(R.string.adsdk_download_confirm_message)
                .setPositiveButton(context.getText(R.string.adsdk_dialog_ok), new DownloadConfirmListener(this, packageName, entry, uri))
                .setNegativeButton(R.string.adsdk_dialog_cancel, new NegativeClickListener(this))
                .setOnCancelListener(new CancelListener(this))
                .create()
                .show();
    }

    public static ChoiceListener getCallback(InitThread owner) { return owner.callback; }

    public static String getPackageName(InitThread owner) { return owner.packageName; }

    public static String getAppName(InitThread owner) { return owner.appName; }
}

package ad.download.dialog;

import android.content.Context;

import com.special.base.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import app.download.core.DownloadParams;
import app.download3.DownloadManager;

/**
 * The ad apps the user was asked to download, by package: a confirmed one is downloaded through
 * the download manager, an installed one is looked up when its package arrives (AppInstaller).
 */
public class QuestionManager {
    private static final QuestionManager INSTANCE = new QuestionManager();
    private final Map<String, QuestionEntry> entries = new HashMap<>();

    public static QuestionManager getInstance() {
        return INSTANCE;
    }

    public synchronized QuestionEntry ask(Question question) {
        QuestionEntry entry = new QuestionEntry(question);
        entries.put(question.getPackageName(), entry);
        return entry;
    }

    public synchronized QuestionEntry findEntry(Context context, String packageName) {
        return entries.get(packageName);
    }

    /** The user answered: a confirmed download starts, a cancelled one is forgotten. */
    public void markAnswered(String packageName, boolean cancelled, boolean confirmed) {
        QuestionEntry entry;
        synchronized (this) {
            entry = cancelled ? entries.remove(packageName) : entries.get(packageName);
        }
        if (entry != null && confirmed && !cancelled) {
            Question question = entry.getQuestion();
            download(question.getUrl(), question.getAppName(), question.getPackageName(), null);
        }
    }

    /** Downloads the app to install it (the user agreed to the install). */
    public void submitInstall(QuestionEntry entry, String ownerPackage, String packageName, String appName,
                              String refer, String extra, String source, boolean visible, boolean confirmed) {
        if (entry == null || !confirmed) {
            return;
        }
        download(entry.getQuestion().getUrl(), appName, packageName, extra);
    }

    private void download(String url, String title, String packageName, String extra) {
        if (url == null || packageName == null) {
            return;
        }
        DownloadParams params = new DownloadParams(url, title, packageName, "application/vnd.android.package-archive");
        params.extra = extra;
        DownloadManager manager = DownloadManager.getInstance();
        if (manager.getContext() == null) {
            manager.init(BaseApplication.getContext(), null);
        }
        manager.enqueue(params, null);
    }
}

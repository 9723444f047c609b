package ad.download.dialog;

import ad.download.dialog.install.DownloadHelper;

/** On the main thread: the ad app is installed; its question is done and its notification goes. */
public class StatusRunnable implements Runnable {
    public final AppInstaller owner;
    public final Question question;
    public final String apkId;

    public StatusRunnable(AppInstaller owner, Question question, String apkId) {
        this.owner = owner;
        this.question = question;
        this.apkId = apkId;
    }

    @Override
    public void run() {
        question.status = Question.INSTALLED;
        DownloadHelper.clearNotification(com.special.base.application.BaseApplication.getContext(), apkId);
    }
}

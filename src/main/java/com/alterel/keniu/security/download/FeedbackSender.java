package com.alterel.keniu.security.download;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.update.CommitClickListener;
import com.alterel.keniu.security.update.UpdateManifest;
import com.alterel.keniu.security.update.UpdateTask;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.prefs.AppPreferences;

import app.download.StatsFileWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The data update: fetches each file of the manifest beside its place, checks it (size, MD5)
 * and only then swaps it in and records its version. Reports its start and end through
 * UpdateDispatcher; the first failure ends it with that result, leaving the old file.
 */
public class FeedbackSender extends UpdateTask {

    public static class Stats {
        public long bytesWritten;
        public long totalBytes;
    }

    public final Stats stats = new Stats();
    public final UpdateManifest manifest;
    public final String base;

    public FeedbackSender(UpdateManifest manifest, String base) {
        super(TYPE_ONLINE);
        this.manifest = manifest;
        this.base = base;
    }

    public static Stats getStats(FeedbackSender sender) {
        return sender.stats;
    }

    @Override
    public void run() {
        UpdateDispatcher.postStart(this);
        setStateAndNotify(UPDATING);
        int result = ER_UPDATE;
        for (CommitClickListener.UpdateInfo info : manifest.items) {
            if (handleCancel()) {
                result = ER_CANCELLED;
                break;
            }
            result = fetch(info);
            if (result != ER_UPDATE) {
                break;
            }
        }
        setResult(result);
        setStateAndNotify(result == ER_UPDATE ? UPDATED : UPDATABLE);
        UpdateDispatcher.postDataFinished(this);
    }

    private int fetch(CommitClickListener.UpdateInfo info) {
        File target = new File(info.path);
        File tmp = new File(info.path + ".tmp");
        target.getParentFile().mkdirs();
        int r;
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                r = info.url != null ? downloadFromInfo(info, new StatsFileWriter(this, out))
                        : downloadFromBase(base, info, new StatsFileWriter(this, out));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            r = ER_ZIP;
        }
        if (r != ER_UPDATE || (target.exists() && !target.delete()) || !tmp.renameTo(target)) {
            tmp.delete();
            return r != ER_UPDATE ? r : ER_ZIP;
        }
        AppPreferences.getInstance(MoSecurityApplication.getInstance().getApplicationContext())
                .setFvValue(info.path, info.version);
        return ER_UPDATE;
    }
}

package com.alterel.keniu.security.update.task;

import com.alterel.keniu.security.download.FeedbackSender;
import com.alterel.keniu.security.monitor.MonitorManager;
import com.alterel.keniu.security.update.CommitClickListener;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.keniu.security.update.PathUtils;
import com.alterel.keniu.security.update.SecurityConfig;
import com.alterel.keniu.security.update.SecurityDataManager;
import com.alterel.keniu.security.update.UpdateManifest;
import com.alterel.keniu.security.update.UpdateTask;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.keniu.security.update.server.UpdateChecker;

import java.util.Map;

/**
 * Compares the server's versions (TYPE_VERSIONS) with the data in place: each data file of
 * version.ini that the server has newer goes into the manifest. Posts the check's result to
 * UpdateDispatcher, and on startUpdate fetches the manifest's files.
 */
public class UpdateCheckTask implements MonitorManager.PackageEventListener {

    public UpdateManifest manifest = new UpdateManifest();

    public UpdateCheckTask() {
        MonitorManager.getInstance().addListener(MonitorManager.TYPE_VERSIONS, this, 0x4FFFFFFF);
    }

    public UpdateManifest getManifest() {
        return manifest;
    }

    @Override
    public int onMonitorEvent(int type, Object subject, Object param) {
        UpdateDispatcher.postMessage(UpdateDispatcher.VERSIONS_CHECK_START);
        SecurityConfig server = new SecurityConfig();
        for (Map.Entry<String, String> e : ((Map<String, String>) subject).entrySet()) {
            server.setValue("version", e.getKey(), e.getValue());
        }
        manifest = new UpdateManifest();
        SecurityConfig local = SecurityDataManager.getInstance().config;
        if (local != null) {
            for (String tag : local.getSections()) {
                FileUtils.FileRule rule = FileUtils.getInstance().getRule(tag);
                if (rule == null) {
                    continue;
                }
                String path = FileUtils.getInstance().getPath(tag);
                if (!UpdateTask.isNewerVersion(server, tag, PathUtils.readVersion(rule.type, path))) {
                    continue;
                }
                CommitClickListener.UpdateInfo info = new CommitClickListener.UpdateInfo();
                info.name = tag;
                info.version = server.getValue("version", tag);
                info.md5 = server.getValue("version", tag + "_md5");
                try {
                    info.size = Long.parseLong(String.valueOf(server.getValue("version", tag + "_size")));
                } catch (NumberFormatException e) {
                    info.size = 0;
                }
                info.suffix = UpdateChecker.DATA_PATH + tag;
                info.path = path;
                manifest.items.add(info);
            }
        }
        if (manifest.items.isEmpty()) {
            UpdateDispatcher.postMessage(UpdateDispatcher.NEWEST_CHECK);
        } else {
            UpdateDispatcher.postCheckResult(this);
        }
        UpdateDispatcher.postMessage(UpdateDispatcher.VERSIONS_CHECK_END);
        return 0;
    }

    /** Fetches the manifest's files on a thread of their own. */
    public void startUpdate() {
        Thread thread = new Thread(new FeedbackSender(manifest, UpdateChecker.getServerBase()));
        thread.setName("updatedata");
        thread.start();
    }
}

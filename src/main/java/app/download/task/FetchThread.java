/*
 * Downloads the versions file on a background thread. It makes sure the UpdateChecker has an
 * IpServerList, deletes the old versions file, downloads a fresh copy with UpdateChecker as the
 * listener, and then posts the database-check-end message.
 */
package app.download.task;

import com.alterel.common.DebugLog;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.keniu.security.update.server.IpServerList;
import com.alterel.keniu.security.download.server.ServerDownloader;
import com.alterel.keniu.security.update.server.UpdateChecker;
import com.alterel.util.ErrorLog;

import java.io.File;

public class FetchThread extends Thread {

    public final UpdateChecker task;

    public FetchThread(UpdateChecker updateChecker) {
        this.task = updateChecker;
    }

    @Override
    public void run() {
        try {
            if (UpdateChecker.getIpList(this.task) == null) {
                UpdateChecker.setIpList(this.task, new IpServerList());
            }
            ServerDownloader downloader = new ServerDownloader();
            // Removes any previous copy before the new download writes to the same path.
            new File(UpdateChecker.getVersionsPath()).delete();
            downloader.download(
                    UpdateChecker.getVersionsUrl() + DebugLog.getFileName(),
                    UpdateChecker.getVersionsPath(),
                    UpdateChecker.getInstance(), null);
        }
        catch (Exception e) {
            ErrorLog.log(e);
        }
        finally {
            // Posted in finally, so the end message is sent even after an exception.
            UpdateDispatcher.postMessage(UpdateDispatcher.ITEM_DB_CHECK_END);
        }
    }
}

/*
 * Handles a request to download an APK. It goes on only when the URL ends in .apk, the MIME type
 * is the Android package type, and the download manager already holds a material for that URL
 * whose task has type 0 or 3. Type 3 tasks go to the installer. Type 0 tasks are wrapped in a new
 * material. On Wi-Fi, for products other than the two listed ids, that material is enqueued with a
 * toast. Otherwise it is started through InitThread.
 */
package news.common;

import android.text.TextUtils;
import android.widget.Toast;

import ad.download.dialog.AdMaterial;
import ad.download.dialog.AppInstaller;
import app.download3.DownloadManager;
import ad.download.dialog.DownloadTask;
import ad.download.dialog.InitThread;

import app.background3.AppUtils;
import app.launcher.ActivityLauncher;

import com.special.news.R;

public class DownloadHelper {

    /**
     * Pre-incremented on each use, so the first generated name ends in 2; the counter is shared by
     * all calls and resets with the process.
     */
    public static int fileCounter = 1;

    public static void downloadApk(String url, String mimetype, long contentLength) {
        if (TextUtils.isEmpty(url)) {

            return;
        }

        if (!url.endsWith(".apk")) {

            return;
        }

        if (!"application/vnd.android.package-archive".equals(mimetype)) {

            return;
        }

        AdMaterial material = DownloadManager.getInstance().findMaterial(url);
        if (material == null) {

            return;
        }

        DownloadTask task = material.getTask();
        if (task == null) {

            return;
        }

        if (task.getType() != 0 && task.getType() != 3) {

            return;
        }

        String urlFileName = extractFileName(url);
        if (TextUtils.isEmpty(urlFileName)) {

            return;
        }

        String fileName = urlFileName + String.valueOf(++fileCounter);

        // Type 3 goes to AppInstaller, which installs the downloaded file. Type 0 is
        // downloaded through a fresh AdMaterial wrapping the same task.
        if (task.getType() == 3) {
            AppInstaller.getInstance().installOrDownload(AppUtils.getContext(), task.getFilePath(), task.getPackageName());
        } else {
            AdMaterial newMaterial = new AdMaterial();
            newMaterial.setTask(task);
            if (NetworkUtil2.isWifiConnected(AppUtils.getContext()) && !isTargetBuild()) {
                Toast.makeText(AppUtils.getContext(), AppUtils.getContext().getResources().
                        getString(R.string.news_notification_download_start_no_translate) + urlFileName, Toast.LENGTH_SHORT).show();
                DownloadManager.getInstance().enqueue(newMaterial, null, fileName, url, urlFileName, null, "", true, true);
            } else {
                new InitThread (AppUtils.getContext(), true).startDownload(AppUtils.getContext(), newMaterial, fileName, url, urlFileName, null);
            }
        }
    }

    public static String extractFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        int idx = url.lastIndexOf('/');
        if (idx < 0) {
            return null;
        }

        if (idx >= url.length()) {
            return null;
        }

        // A URL ending in '/' yields an empty name here, which downloadApk then rejects.
        return url.substring(idx + 1);
    }

    public static boolean isTargetBuild() {
        return ActivityLauncher.getProductId()  == 100008
                || ActivityLauncher.getProductId() == 2010000010;
    }
}

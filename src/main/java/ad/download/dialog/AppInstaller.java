/*
 * Singleton that finishes app downloads tracked in the download content provider. After an
 * install, handleInstallResult finds the question entry for the apk id, deletes the downloaded
 * files named in the matching provider rows, resets those rows and posts a StatusRunnable to the
 * main thread. It then parses the row's extra JSON into an AdInfo, hands it to AdManager, sends
 * statistics and, for ad entries, opens the app by deep link or launch intent. installOrDownload
 * installs a stored apk file, and clearByApkId schedules a DelayedInstallRunnable 300 ms later
 * through AdTaskExecutor.
 */
package ad.download.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import ad.download.AdInfo;
import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.debug.log.core.AdLog;
import ad.download.dialog.install.DownloadHelper;
import ad.download.dialog.stat.StatReporter;
import core.task.AdTaskExecutor;
import app.download.provider.DownloadContract;
import app.screen.DeviceInfo;

public class AppInstaller {

    public static final String TAG = "i";
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly built instance.
     */
    public static volatile AppInstaller instance = null;


    /**
     * The lock is taken only while instance is still null, and the second null check stops two
     * threads from each creating an instance.
     */
    public static AppInstaller getInstance() {
        if(instance == null) {
            synchronized (AppInstaller.class) {
                if(instance == null) {
                    instance = new AppInstaller();
                }
            }
        }

        return instance;
    }

    /**
     * Bound to the main looper, so StatusRunnable runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A null context or an empty id schedules nothing. Otherwise the id goes in as the bound
     * parameter of "apkid=?" with status 0.
     */
    public synchronized void clearByApkId(Context context, String apkid){
        if(null == context || TextUtils.isEmpty(apkid)){
            return;
        }
        runDelayed(context, "apkid=?", apkid, 0);
    }

    /**
     * Writes status 1000 and an empty _data path into every row matching selection and returns the
     * number of rows changed. It returns 0 when there is no resolver. No selection arguments are
     * passed, so selection must already hold its values.
     */
    public final int resetStatus(Context context, String selection) {
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(1000));
        values.put("_data", "");
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return 0;
        }
        return resolver.update(DownloadContract.CONTENT_URI, values, selection, null);
    }

    /**
     * Nothing starts when the app has no launch intent. With a deep link, the launch intent
     * becomes an ACTION_VIEW on the parsed uri. NEW_TASK is needed when the context is not an
     * Activity.
     */
    public static void launchDeepLink(Context context, String appId, String deepLink) {
        Intent intent = DeviceInfo.getLaunchIntent(context, appId);
        if (null != intent && !TextUtils.isEmpty(deepLink)) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            DownloadHelper.startIntent(context, intent);
        } else if (null != intent) {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            DownloadHelper.startIntent(context, intent);
        }
    }

    /**
     * The notification is cleared before the file check. A missing file reports stat code 10 and
     * skips the install.
     */
    public void installOrDownload(Context context, String fileName, String apkId) {
        if (context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(apkId)) {
            return;
        }

        DownloadHelper.clearNotification(context, apkId);

        File file = new File(fileName);
        if(!file.exists()){
            new StatReporter().report(apkId, null, null, null, 0, 0L, 0, 10);
            return;
        }

        DownloadHelper.installApk(context, fileName, apkId);
    }

    /**
     * Synchronized on the instance together with clearByApkId, so these run one at a time. It
     * returns early with no entry, no question, or a question already INSTALLED.
     */
    public synchronized void handleInstallResult(Context context, String apkid) {
        if (context == null || TextUtils.isEmpty(apkid)) {
            return;
        }

        QuestionEntry questionEntry = QuestionManager.getInstance().findEntry(context, apkid);
        if (questionEntry == null) {
            return;
        }

        Question question = questionEntry.getQuestion();
        if (question == null) {
            return;
        }
        if (question.getStatus() == Question.INSTALLED) {
            return;
        }

        // the apk id is written as an escaped SQL literal
        String selection = "apkid=" + DatabaseUtils.sqlEscapeString(apkid);

        Cursor cursor = null;
        try {
            // A failed query is printed and leaves cursor null, which the next check turns into a
            // return.
            cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI, new String[]{"_data", "extra"}, selection, null, null);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        if (cursor == null) {
            return;
        }

        // Overwritten on each row, so with several matching rows only the last row's extra is
        // parsed.
        String extra = null;

        try {
            // On an empty cursor isAfterLast is already true, so the loop is skipped and extra
            // stays null.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String fileName = cursor.getString(0);
                extra = cursor.getString(1);
                if (!TextUtils.isEmpty(fileName)) {
                    File file = new File(fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }

        // Nothing is posted or reported when no provider row matched the apk id.
        int count = resetStatus(context, selection);
        if(count <= 0){
            return;
        }

        if (!TextUtils.isEmpty(apkid) && mainHandler != null) {
            mainHandler.post(new StatusRunnable(this, question, apkid));
        }

        // These defaults stand when extra is empty or unparsable: position -1, not hot, not an ad.
        String des = "";
        String pos = "";
        String deepLink = "";
        String hot = null;
        String rf = null;
        String fgPos = null;
        int isAd = 0;
        int xPos = -1;
        int type = 0;
        int subType = 0;

        if(!TextUtils.isEmpty(extra)){
            // ext2 is a JSON string nested inside extra. For example,
            // {"ext2":"{\"is_ad\":1,\"posid\":\"p1\"}"} yields isAd 1, pos "p1", hot "0". A
            // missing ext2 throws before any field is set.
            try{
                JSONObject extraJson = new JSONObject(extra);
                JSONObject ext2 = new JSONObject(extraJson.getString("ext2"));
                xPos = ext2.optInt("x_posision", -1);
                subType = ext2.optInt("sug_type", 0);
                type = ext2.optInt("res_type", 0);
                isAd = ext2.optInt("is_ad", 0);
                des = ext2.optString("des", "");
                pos = ext2.optString("posid", "");
                rf = ext2.optString("rf", null);
                deepLink = ext2.optString("deeplink", "");
                hot = ext2.optString("hot", "0");
                ext2.optString("browserurl", null);
                fgPos = ext2.optString("fbpos", null);
            }catch(JSONException e){
                e.printStackTrace();
            }
        }

        AdInfo adInfo = new AdInfo();
        adInfo.setAppId(apkid);
        adInfo.setResType(type);
        adInfo.setSugType(subType);
        adInfo.setDes(des);
        adInfo.setXPosition(xPos);
        // Only the exact string "1" marks the ad hot. The default "0" and a null value both give
        // false.
        if("1".equals(hot)) {
            adInfo.setHot(true);
        } else {
            adInfo.setHot(false);
        }
        adInfo.setFbPos(fgPos);

        AdLog.info(TAG, "posId = " + pos + ", 安装成功");

        AdManager.getInstance().putAdInfo(pos, adInfo, rf);

        // Stat code 7 and tracker code 8 are sent for every reset install, ad or not.
        new StatReporter().report(adInfo.getAppId(), null, null, null, 0, 0L, 0, 7);
        AdManager.getTracker().report(pos, 0, 8, null);

        // Only entries with is_ad 1 open the app, send stat 8 and tracker 9, and call startAd with
        // 255 and the default position.
        if (isAd == 1) {
            if (!TextUtils.isEmpty(deepLink)) {
                launchDeepLink(context, adInfo.getAppId(), deepLink);
            } else {
                DeviceInfo.launchApp(context, adInfo.getAppId());
                AdLog.info(TAG, "posId = " + pos + ", 激活成功");
            }

            new StatReporter().report(adInfo.getAppId(), null, null, null, 0, 0L, 0, 8);
            AdManager.getTracker().report(pos, 0, 9, null);

            AdManager.getInstance().startAd(adInfo, pos, rf, 255, AdPosition.DEFAULT_POSITION);
        }

    }

    /**
     * Wraps the arguments in a DelayedInstallRunnable that AdTaskExecutor runs after 300 ms.
     */
    public void runDelayed(Context context, String sel, String param, int status){
        AdTaskExecutor.executeDelayed(new DelayedInstallRunnable(this, context, sel, param, status), 300L);
    }

}

/*
 * Process-wide entry point between callers and the download record store. init binds a Context and
 * app key, prepares the handler holder, settings and provider, schedules a delayed sweep of
 * records, and starts the listener depot. Queuing builds DownloadParams, notifies listeners for
 * the key, then inserts a row through DownloadDbHelper. Lookups and deletions use the same helper,
 * and deletions also remove the file on disk. Most instance methods read the context stored by
 * init, so init must run first. installApk is static and hands an APK path to the system through
 * an ACTION_VIEW intent, then reports an event.
 */
package app.download3;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import ad.download.dialog.AdMaterial;
import ad.download.dialog.DownloadTask;

import com.cmcm.download.db.DownloadProvider;
import com.cmcm.download.framework.DldPkgReceiver;

import app.download.core.DownloadDbHelper;
import app.download.core.DownloadFilter;
import app.download.core.DownloadListener2;
import app.download.core.DownloadObserver2;
import app.download.core.DownloadParams;
import app.download.core.DownloadSettings;
import app.download.core.DownloadTaskInfo;
import app.download.core.StringCallback;
import app.download.core.StringListener;
import app.download.core.TaskSet;
import app.download3.event.DownloadErrorReporter;
import app.download.model.DownloadItem;
import app.download.util.DebugLog;
import app.download.util.DownloadHandlerHolder;
import app.download3.util.FileUtil;
import app.download.util.TaskExecutor;

import java.io.File;

public class DownloadManager {
	
    /**
     * volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    public static volatile DownloadManager instance = null;

    /**
     * Stays null until init runs; init treats a non-null value as already initialized and returns
     * early.
     */
    public Context context;

    public String appKey;

    public DownloadTaskInfo downloadCache = null;

    /**
     * Fully qualified because it shares this class's simple name; it keeps the registered
     * listeners and dispatches per-key updates to them.
     */
    public app.download.core.DownloadManager listenerDepot = new app.download.core.DownloadManager();
    
    public DldPkgReceiver packageReceiver = null;

    /**
     * Assigned directly by callers; while null, notifyCallback drops every path without error.
     */
    public StringCallback callback = null;
    public TaskSet taskSet = new TaskSet();
    
    /**
     * Assigned directly by callers; while null, reportStatus drops every status.
     */
    public StringListener statusReporter = null;

    /**
     * init sets this to true whether or not the depot starts; nothing here sets it back to false.
     */
    public boolean initialized;

    public DownloadManager() {
        initialized = false;
    } // end constructor

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two first callers from each creating an instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                } // end if
            } // end synchronized
        } // end if
        return instance;
    } // end getInstance

    public Context getContext() {
        // Reads through the singleton, not this, so a separately constructed manager (the
        // constructor is public) still returns the shared context.
        return getInstance().context;
    } // end getContext

    public String getAppKey() {
        return appKey;
    } // end getAppKey

    /**
     * synchronized so concurrent first calls cannot both see a null context. It returns false on a
     * repeat call or when the depot fails to start, and true only after the depot starts.
     */
    public synchronized boolean init(Context context, String aKey) {

        DebugLog.log("GMDLDMGR", "initDownload begin");

        // 已经初始化完成
        if (this.context != null) {
            return false;
        } // end if

        // The key and context are stored before any check can fail, so a failed depot start still
        // leaves the manager bound, and later init calls return false at the early check.
        this.appKey = aKey;
        this.context = context;

        DownloadHandlerHolder.init(this.context);

        DownloadSettings.setContext(this.context);

        DownloadProvider.b();

        // 延迟25秒查询下载记录并发送事件
        scheduleDelayedQuery(context);

        if (!listenerDepot.init(context)) {
            DebugLog.log("GMDLDMGR", "initDownload exit(mListenerDepot.init failed)");
            // The assignment inside the expression sets the flag while the method still returns
            // false.
            return (initialized = true) && false;
        } // end if

        DebugLog.log("GMDLDMGR", "initDownload exit true");
        return (initialized = true) && true;
    } // end init

    public void reportStatus(String status) {

        // Null and empty statuses are dropped before the listener is checked.
        if (TextUtils.isEmpty(status)) {
            return;
        } // end if

        if (statusReporter == null) {
            return;
        } // end if

        statusReporter.onName(status);
    } // end reportStatus

    public void notifyCallback(String path) {
        if (callback == null) {
            return;
        } // end if
        callback.onPath(path);
    } // end notifyCallback

    public void removeListener(DownloadListener2 listener) {
        if (listenerDepot == null) {
            return;
        } // end if
        listenerDepot.removeListener(listener);
    } // end removeListener

    /**
     * Does nothing for a null context or when settings report downloads disabled; otherwise the
     * query runs once, 25 000 ms later, on TaskExecutor's handler.
     */
    public final void scheduleDelayedQuery(Context context) {
        if (context == null) {
            return;
        } // end if
        if (!DownloadSettings.isEnabled()) {
            return;
        } // end if
        TaskExecutor.getHandler().postDelayed(new DownloadQueryTask(this, context), 25000); // 25s
    } // end scheduleDelayedQuery

    /**
     * Returns null for null params, an empty key or a missing depot; otherwise the Uri of the
     * inserted row. The filter is optional, and when given, listeners hear about the key before
     * the row is inserted.
     */
    public Uri enqueue(DownloadParams params, DownloadFilter filter) {

        if (params == null) {
            return null;
        }

        if (TextUtils.isEmpty(params.getKey())) {
            return null;
        }

        if (listenerDepot != null) {

            if (filter != null) {
                // 回调监听者
                listenerDepot.dispatchUpdate(params.getKey(), filter);
            }

            return DownloadDbHelper.insertDownload(context, params);
        }

        return null;
    } // end enqueue

    /**
     * An app's download for a link (news' DownloadHelper): task 3 (install) with the file's path
     * once the url's record is done, else 0 (download), also for a url the manager has no record
     * of. The app's id is the record's, else (a link's own download, queued with none) the
     * package in its file.
     */
    public AdMaterial findMaterial(String url) {
        DownloadItem item = DownloadDbHelper.getItemByUrl(context, url);
        AdMaterial material = new AdMaterial();
        if (item == null || item.getStatus() != 3) {
            // When no record exists, the task gets an empty id rather than null.
            material.setTask(new DownloadTask(item == null ? "" : item.apkId, 0, null));
            return material;
        }
        String apkId = item.apkId;
        if (TextUtils.isEmpty(apkId)) {
            // getPackageArchiveInfo returns null when the file is absent or cannot be parsed as an
            // APK, leaving the task's id null.
            PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(item.getFilePath(), 0);
            apkId = archive == null ? null : archive.packageName;
        }
        material.setTask(new DownloadTask(apkId, 3, item.getFilePath()));
        return material;
    }

    /**
     * Queues the material's app under the given file name; the referrer is not kept (the table's
     * referer column holds the server's Last-Modified).
     */
    public Uri enqueue(AdMaterial material, DownloadFilter filter, String fileName, String url, String title,
                       String refer, String extra, boolean visible, boolean onlyWifi) {
        if (material == null || material.getTask() == null) {
            return null;
        }
        // The package name in the material's task becomes the params' package, and the MIME type
        // marks the file as an APK.
        DownloadParams params = new DownloadParams(url, title, material.getTask().getPackageName(),
                "application/vnd.android.package-archive");
        params.fileName = fileName;
        params.extra = extra;
        // Worked values: visible true is stored as 0 and false as 1.
        params.visibility = visible ? 0 : 1;
        params.onlyWifi = onlyWifi;
        return enqueue(params, filter);
    }

    /**
     * Returns quietly before init or for a null Uri; otherwise it passes the Uri and wake-lock
     * flag to DownloadDbHelper.pauseItem.
     */
    public void deleteRecord(Uri downloadUri, boolean releaseWakeLock) {
        if (context == null) {
            return;
        }

        if (downloadUri == null) {
            return;
        }

        DownloadDbHelper.pauseItem(context, downloadUri, releaseWakeLock);
    } // end deleteRecord

    /**
     * Returns quietly before init or for a null Uri; otherwise it passes both flags to
     * DownloadDbHelper.setOnlyWifi.
     */
    public void setRecordFlags(Uri downloadUri, boolean onlyWifi, boolean silent) {
        if (context == null) {
            return;
        }

        if (downloadUri == null) {
            return;
        }
        DownloadDbHelper.setOnlyWifi(context, downloadUri, onlyWifi, silent);
    } // setRecordFlags

    public void deleteByUri(Uri uri) {

        if (uri == null) {
            return;
        }

        // The record is read before the row is deleted because its file path is needed afterwards.
        DownloadItem record = DownloadDbHelper.getItemByUri(context, uri, false);
        if (record == null) {
            return;
        }

        // 删除数据库记录
        if (!DownloadDbHelper.deleteItem(context, uri)) {
            // A failed row delete is only logged, and the file is still deleted below.
            Log.e("GMDLDMGR", String.format("deleteDownload record failed. %s", uri.toString()));
        }

        String oldPath = record.getFilePath();
        if (TextUtils.isEmpty(oldPath)) {
            return;
        }

        FileUtil.deleteFile(oldPath);
    }

    /**
     * Same steps as deleteByUri, except the record is found with getItemByUrl using the given key.
     */
    public void deleteByKey(String md5) {

        if (TextUtils.isEmpty(md5)) {
            return;
        }

        DownloadItem record = DownloadDbHelper.getItemByUrl(context, md5);
        if (record == null) {
            return;
        }

        // deleteItem works by Uri, so the record's own Uri is required; a record without one is
        // left untouched.
        Uri uri = record.getUri();
        if (uri == null) {
            return;
        }

        // 删除数据库记录
        if (!DownloadDbHelper.deleteItem(context, uri)) {
            Log.e("GMDLDMGR", String.format("deleteDownload record failed. %s", uri.toString()));
        }

        String oldPath = record.getFilePath();
        if (TextUtils.isEmpty(oldPath)) {
            return;
        }

        FileUtil.deleteFile(oldPath);
    }

    public void addListener(DownloadListener2 listener) {
        if (listenerDepot == null) {
            return;
        } // end if
        listenerDepot.addListener(listener);
    } // end addListener
    
    public void addTask(DownloadItem task) {
    	taskSet.add(task);
    }

    public void registerCallback(DownloadObserver2 callback) {
        listenerDepot.setStatusCallback(callback);
    } // registerCallback

    /**
     * Null context or empty path returns without any report; a missing file reports an event coded
     * 10 and returns; otherwise an event coded 6 is reported after the install attempt.
     */
    public static void installApk(Context context, String path, String md5, String url, byte source, byte isR) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            // Install a apk.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri outUri = Uri.parse(path);
            File file = new File(path);
            if (!file.exists()) {
                DownloadErrorReporter reporter = new DownloadErrorReporter();
                reporter.report(md5, url, (byte) 10, 0, 0, (byte) 3, source, isR);
                return;
            }//end if
            Uri data = (outUri.getScheme() == null ? Uri.fromFile(file) : outUri);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            // Needed because starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }//end try

        DownloadErrorReporter reporter = new DownloadErrorReporter();
        reporter.report(md5, url, (byte) 6, 0, 0, (byte) 1, source, isR);
    } // end installApk

} // end DownloadManager

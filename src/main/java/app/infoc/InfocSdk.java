/*
 * Static entry point for the Infoc reporting SDK; settings live in static fields or are pushed
 * into the PublicData, InfocManager and InfocConfig singletons. init records the table name,
 * common values and usage, then picks where config is kept: the host app's content provider in
 * multi-process mode, private SharedPreferences otherwise. In the host process, init also starts
 * automatic posting. report wraps each row in a ReportItem and queues it on the manager's
 * dispatcher unless reporting is CLOSED. startMultiProcessMode sets the flag and isHost that init
 * reads at call time, so it has to run before init to take effect there.
 */
package app.infoc;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.cm.base.infoc.base.InfocService;
import com.cm.base.infoc.base.MyBroadcastReceiver;

import app.infoc.core.data.ReportItem;
import app.infoc.core.engine.ContentResolverHelper;
import app.infoc.core.engine.InfocActivityLifecycleCallbacks;
import app.infoc.core.engine.InfocManager;
import app.infoc.core.engine.InfocServiceConnection;
import app.infoc.core.engine.PublicData;
import app.infoc.core.util.InfocConfig;
import app.infoc.core.util.InfocLog;
import app.infoc.model.ReportData;
import app.infoc.model.ReportPolicy;
import app.infoc.model.ReportState;

/**
 * Infoc SDK entry
 */
public class InfocSdk {
    public static int shortRetentionDays = 7;
    public static int longRetentionDays = 30;

    /**
     * Whether the InfocSdk is running in multi-process mode
     */
    public static boolean multiProcessMode = false;

    /**
     * Cleared by init when no ReportData listener is passed; nothing in this class sets it back to
     * true.
     */
    public static boolean listenerEnabled = true;

    /**
     * Upload switch, disabled by default
     */
    public static boolean uploadEnabled;

    /**
     * sessionId
     */
    public static String sessionId;

    /**
     * report data listener
     */
    public static ReportData reportListener;

    public static boolean debugEnabled = false;

    /**
     * Report policy, All by default
     */
    public static ReportPolicy reportPolicy = ReportPolicy.All;


    /**
     * Set the upload switch
     */
    public static void setUploadEnabled(boolean enable) {
        uploadEnabled = enable;
    }

    /**
     * Set the sessionId
     */
    public static void setSessionId(String id) {
        sessionId = id;
    }

    /**
     * Get the reporting status
     */
    public static ReportState getReportState() {
        return InfocManager.getInstance().reportState;
    }

    /**
     * Set log output switch
     */
    public static void setLogEnabled(boolean enabled) {
        InfocLog.enabled = enabled;
    }

    /**
     * Enable Debug mode
     */
    public static void setDebugMode(boolean debugMode) {
        InfocManager.getInstance().debugMode = debugMode;
    }

    /**
     * Initialize the InfocSdk
     *
     * @param application application
     * @param tableName table name
     * @param commonKey public key-value pair
     * @param usage usage
     * @param reportData report data listener
     */
    public static void init(Application application, String tableName, ContentValues commonKey, int usage, ReportData reportData) {
        // A null listener only turns callbacks off; reportListener is left as it was, so a
        // listener from an earlier init stays stored.
        if (reportData == null) {
            listenerEnabled = false;
        } else {
            reportListener = reportData;
        }

        PublicData publicData = PublicData.getInstance();
        publicData.tableName = tableName;
        publicData.commonValues = commonKey;
        publicData.usage = usage;
        // PublicData is marked initialized only after the table name, common values and usage are
        // stored.
        publicData.initialized = true;

        InfocManager manager = InfocManager.getInstance();
        manager.multiProcess = multiProcessMode;
        manager.context = application.getBaseContext();
        Context context = application.getBaseContext();
        boolean multiProcess = multiProcessMode;
        // With a null base context, config storage is not set up. The auto poster is skipped too,
        // since it needs manager.context, but activity callbacks are still registered.
        if (context == null) {
            InfocLog.error("init error \uff0ccontext is null");
        } else {
            InfocConfig.multiProcess = multiProcess;
            if (InfocConfig.multiProcess) {
                // Config is shared through the host app's content provider
                ContentResolverHelper.context = context;
                Context helperContext = ContentResolverHelper.context;
                if (helperContext == null) {
                    InfocLog.error("init error , ContentResolverHelper context == null");
                } else if (ContentResolverHelper.providerUri == null) {
                    try {
                        String hostAppId = helperContext.getPackageManager()
                                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
                                .getString("INFOC_SDK_HOST_APP_ID");
                        ContentResolverHelper.providerUri = "content://" + hostAppId + ".infoc.sdk.provider";
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the package lookup fails, the URI stays null and the next init tries
                        // again.
                        InfocLog.printException(e);
                    }
                }
            } else {
                // Single-process config lives in a private preferences file named after the
                // package; package a.b uses a.b_infoc_config_pref.
                InfocConfig.preferences = context.getSharedPreferences(context.getPackageName() + "_infoc_config_pref", Context.MODE_PRIVATE);
            }
        }

        // Start the automatic poster only once
        if (manager.context != null && manager.handler == null && manager.isHost) {
            // The handler is assigned before any receiver registration, so even if registration
            // throws below, later init calls see a non-null handler and do not retry.
            manager.handler = new Handler(manager.context.getMainLooper());
            try {
                InfocLog.debug("initAutoPoster");
                IntentFilter connectivityFilter = new IntentFilter();
                connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The same manager.receiver is registered separately for connectivity, locale and,
                // below API 24, the timer action.
                manager.context.registerReceiver(manager.receiver, connectivityFilter);
                IntentFilter localeFilter = new IntentFilter();
                localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
                manager.context.registerReceiver(manager.receiver, localeFilter);
                // From API 24 (N) the manager schedules posting itself. Older versions use a
                // repeating RTC alarm, which does not wake the device; it first fires 12 s later
                // (12000 ms) and then every hour (3600000 ms).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.schedulePeriodicPost();
                } else {
                    IntentFilter timerFilter = new IntentFilter();
                    timerFilter.addAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                    manager.context.registerReceiver(manager.receiver, timerFilter);
                    Intent timerIntent = new Intent();
                    timerIntent.setAction("com.cm.base.infoc.kinfoc.ActivityTimer");
                    PendingIntent broadcast = PendingIntent.getBroadcast(manager.context, 0, timerIntent, 0);
                    AlarmManager alarmManager = (AlarmManager) manager.context.getSystemService(Context.ALARM_SERVICE);
                    if (alarmManager != null) {
                        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 12000L, 3600000L, broadcast);
                    }
                }
            } catch (Exception e) {
                InfocLog.printException(e);
            }
        }
        // This runs on every init call, so each call adds another callback instance.
        application.registerActivityLifecycleCallbacks(new InfocActivityLifecycleCallbacks());
    }

    /**
     * Report data
     *
     * @param tableName table name
     * @param data key-value pair data
     * @param isOnline is online
     */
    public static void report(String tableName, ContentValues data, boolean isOnline) {
        InfocManager ins = InfocManager.getInstance();
        // Only CLOSED drops the row here; OPEN and SAVE_ONLY rows are queued the same way.
        if (ins.reportState == ReportState.CLOSED) {
            InfocLog.debug("\u4e0a\u62a5\u88ab\u5173\u95ed");
            return;
        }
        InfocLog.debug("\u4e0a\u62a5\u6570\u636e\uff1atableName:" + tableName);

        ReportItem packData = new ReportItem();
        if (isOnline) {
            // Online rows get item type 4 and all others type 1.
            packData.type = 4;
        } else {
            packData.type = 1;
        }
        packData.values = data;
        packData.tableName = tableName;
        ins.dispatcher.enqueue(packData);
    }

    /**
     * Report data
     *
     * @param tableName table name
     * @param encodedData Encoded key-value pair data
     * @param isOnline is online
     */
    @Deprecated
    public static void reportEncoded(String tableName, String encodedData, boolean isOnline) {
        // The encoded string is turned into ContentValues by ContentResolverHelper, then follows
        // the same path as report.
        report(tableName, ContentResolverHelper.toContentValues(encodedData), isOnline);
    }


    /**
     * Start multi-process mode
     */
    public static void startMultiProcessMode(Context context, boolean isHost) {
        InfocLog.debug("startMultiProcessMode:" + isHost);
        // init reads this flag when it runs. If this method is called after init, InfocConfig and
        // the manager stay in single-process settings until init runs again.
        multiProcessMode = true;
        InfocManager.getInstance().isHost = isHost;
        //Cross-process broadcast
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cm.base.infoc,broadcast.update_sessionid");
        filter.addAction("com.cm.base.infoc,broadcast.change_report_state");
        filter.addAction("com.cm.base.infoc,broadcast.update_public_data");
        // A new receiver is registered on each call, and nothing in this class unregisters it.
        context.registerReceiver(new MyBroadcastReceiver(), filter);
        InfocLog.debug("\u6ce8\u518c\u5e7f\u64ad");
        // Host processes only listen for the broadcasts. Other processes bind to InfocService with
        // BIND_AUTO_CREATE, which creates the service if it is not running, and keep the
        // connection in ContentResolverHelper.
        if (!isHost) {
            ContentResolverHelper.serviceConnection = new InfocServiceConnection();

            //Bind the InfocService
            Intent it = new Intent(context, InfocService.class);
            boolean bindOk = context.bindService(it, ContentResolverHelper.serviceConnection, Context.BIND_AUTO_CREATE);
            InfocLog.debug("bindService:" + bindOk);
        }
    }

}

/*
 * Keeps the app's persistent settings, flags, timestamps and counters in one private
 * SharedPreferences file named after the package with an "_preferences" suffix. A single instance
 * is built lazily by the nested holder, using the context most recently recorded by
 * getInstance(Context). Accessors funnel through four typed setters, each of which opens an
 * editor, stores one value and hands it to PrefsCommitter.commit, and four typed getters that read
 * with a caller-given default. Many public methods pair a fixed key with a default. Others build
 * keys by joining a prefix or suffix with a caller string, and a family of consume methods returns
 * a flag once and then clears it. A few methods combine several stored values: a per-day
 * cleaned-size tally keyed by a packed date, a three-slot set of recent crash times, and a
 * once-a-day report gate.
 */
package com.alterel.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.EmptyMarker;
import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.q.LocaleSettings;
import com.alterel.util.PrefsCommitter;

import java.util.Calendar;

/**
 * All keys share one flat string namespace in a single file. Two constants with equal text, or a
 * constant matching a prefixed dynamic key, would read and overwrite the same entry, so a new key
 * must not reuse existing text.
 */
public class AppPreferences {

    public static final String CM_HAVE_NEW_APK_BY_AUTO_UPDATE_IN_SERVICE = "cm_have_new_apk_by_auto_update_in_service";
    public static final String IS_ALLOWED_REPORT_INFO = "isAllowedReportInfo";
    public static final String FIRST_USE_PHOTO_GRID = "first_use_photo_grid";
    public static final String UPLOADED_ROOT_DIR_MATCH = "uploadedrootdirmatch";
    public static final String LAST_MEDIA_REPORT_TIME = "last_media_report_time";
    public static final String LAST_MEM_CPU_REPORT_TIME = "last_mem_cpu_report_time";
    public static final String LAST_REPORT_STORAGE_USAGE_INFO_TIME = "LastReportStorageUsageInfoTime";
    public static final String LAST_BATCH_REPORT_TIME = "last_batch_report_time";
    public static final String LAST_STORAGE_SPACE_WARNING_TIME = "last_storage_space_warning_time";
    public static final String HAS_SJZS_PUSH_JUNK = "HasSjzsPushJunk";
    public static final String HAS_RATED_US = "has_rated_us";
    public static final String AUTO_GET_ROOT_PERMISSION = "auto_get_root_permission";
    public static final String CM_IS_FIRST_IN_APPMANAGER = "cm_is_first_in_appmanager";
    public static final String CM_IS_FIRST_SHOW_FREQUENCE_NOTIFICATION = "cm_is_first_show_frequence_notification";
    public static final String KILLPROCESS_SCREENOFF = "killprocess_screenoff";
    public static final String KILLPROCESS_SCREENOFF_TOAST = "killprocess_screenoff_toast";
    public static final String FREERAM_SRCEENOFF = "freeram_srceenoff";
    public static final String MOVING_REMINDER = "moving_reminder";
    public static final String MEM_USED_REMINDER = "mem_used_reminder";
    public static final String ENABLE_NETWORK_ACCESS = "enableNetworkAccess";
    public static final String ENABEL_UPDATE_DATABASE = "enabel_update_database";
    public static final String INFOC_REPORT_AVAILABLE = "InfocReportAvailable";
    public static final String NOTIFY_MEM_USED_TIME = "NotifyMemUsedTime";
    public static final String TOTAL_CLEANED_SIZE = "TotalCleanedSize";
    public static final String TODAY_CLEANED_SIZE = "TodayCleanedSize";
    public static final String DAY_TIME_OF_TODAY_CLEANED_SIZE = "DayTimeOfTodayCleanedSize";
    /**
     * The same key text is read both from this store and from the separate "misc" store in
     * checkFlag. A missing entry in either store reads as true.
     */
    public static final String MISC_FLAG_1983 = "1983";
    public static final String LAST_CALL_ACTIVE_TIME = "last_call_active_time";
    public static final String PUBLIC_PREFERENCE_STARTUP_AUTOUPDATE = "public_preference_startup_autoupdate";
    public static final String PUBLIC_PREFERENCE_STARTUP_AUTOUPDATE_IN_WIFI_MODEL = "public_preference_startup_autoupdate_in_wifi_model";
    public static final String ZIP_FILE_HAVE_WIFI_TASK_WAITING = "zip_file_have_wifi_task_waiting";

    public static final String NOTIFY_UNUSE_LONGTIME = "notify_unuse_longtime";
    public static final String LAST_FILTER_VERSION_REPORT_TIME = "last_filter_version_report_time";
    public static final String PER_SYSTEM_STORAGE_SPACE_WARNING_PERCENT = "per_system_storage_space_warning_percent";
    public static final String PER_INTERNAL_STORAGE_SPACE_WARNING_PERCENT = "per_internal_storage_space_warning_percent";
    public static final String PER_SDCARD_STORAGE_SPACE_WARNING_PERCENT = "per_sdcard_storage_space_warning_percent";
    public static final String IS_REMIND_CAREFULL_CLEAN_BIGFILE = "is_remind_carefull_clean_bigfile";
    public static final String FILTER_LAST_UPDATE_TIME = "filter_last_update_time";
    public static final String IS_SHOW_GOOGLE_PLAY_STARTS = "is_show_google_play_starts";
    public static final String CMID_VALUE = "cmidcmidcmid";
    public static final String CHECK_PUSH_INTERVAL_TIME = "CheckPushIntervalTime";
    public static final String IS_SHOW_STORAGE_SPACE_GUIDE = "is_show_storage_space_guide";
    public static final String MEM_NOTIFY_MIN_PERCENTAGE = "MemNotifyMinPercentage";
    public static final String FUNCTION_SWTICH_UPDATE_TIME = "FunctionSwtichUpdateTime";
    public static final String ONE_TAP_SHOW_RECOM_TIME = "OneTapShowRecomTime";
    public static final String TODAY_ONE_TAP_SHOW_RECOM_TIMES = "TodayOneTapShowRecomTimes";
    public static final String STD_JUNK_SCENE_TIP_SHOW_TIME = "StdJunkSceneTipShowTime";
    public static final String STD_JUNK_RADOM_TIP_SHOW_TIME = "StdJunkRadomTipShowTime";
    public static final String ADV_JUNK_RADOM_TIP_SHOW_TIME = "AdvJunkRadomTipShowTime";
    public static final String LAST_MOVE_INSTALL_APP = "LAST_MOVE_INSTALL_APP";
    public static final String MOVE_INSTALL_TIMES = "MOVE_INSTALL_TIMES";
    public static final String STD_JUNK_CONSECUTIVE_IGNORE_TIMES = "StdJunkConsecutiveIgnoreTimes";
    public static final String SHOW_RATE_US_TIME = "ShowRateUsTime";
    /**
     * These three private keys are written together by setTaskClear; only the time has a public
     * getter here.
     */
    private static final String TASK_CLEAR_TIME = "task_cleartime";
    private static final String TASK_CLEAR_MEMORY = "task_clearmemory";
    private static final String TASK_KILL_COUNT = "task_killCount";
    public static final String INSUFFICIENT_STORAGE_NOTIFY_TIME = "InsufficientStorageNotifyTime";
    public static final String STORAGE_NOT_ENOUGH_NOTIFY_TIME = "StorageNotEnoughNotifyTime";
    public static final String RECOMMEND_TASK_CLEAN_TIME = "RecommendTaskCleanTime";
    public static final String SAFE_CLEAN_TIP_SHOW_TIMES = "SAFE_CLEAN_TIP_SHOW_TIMES";
    public static final String FUNC_RECOM_SCAN_FINISH_TIME = "FuncRecomScanFinishTime";
    public static final String MEDIA_STORE_SPEED_UP = "media_store_speed_up";
    public static final String UPDATE_DATE_RECORD = "UpdateDateRecord";
    public static final String UPDATE_LIB_DATE_RECORD = "UpdateLibDateRecord";
    public static final String UPDATE_SHOW_DATE_RECORD = "UpdateShowDateRecord";
    private static final String KEY_GO_WIDGETS = "KEY_GO_WIDGETS";
    public static final String POLL_GET_VERSIONS_API_TIME = "poll_get_versions_api_time";
    public static final String FEEDBACK_CONTACT_FOR_EMAIL = "FEEDBACK_CONTACT_FOR_EMAIL";
    public static final String FEEDBACK_CONTACT_FOR_CN = "FEEDBACK_CONTACT_FOR_CN";
    public static final String CLOUD_UPDATE_TIME = "cloud_update_time";
    public static final String SDK_CLOUD_CFG_VERSION = "sdk_cloud_cfg_version";
    public static final String JUNK_NOTIFY_TIME = "JunkNotifyTime";
    public static final String JUNK_NOTIFY_LEVEL = "JunkNotifyLevel";
    public static final String FILTER_LIST_VERSION = "filter_list_version";
    public static final String IGNORE_PROMOTION_DUBA = "ignore_promotion_duba";
    public static final String FLOAT_WINDOW_ENABLE = "float_window_enable";
    public static final String FLOAT_WINDOW_TIPS_SHOWED = "float_window_tips_showed";
    public static final String FLOAT_WINDOW_MAGIC_SWEEP_ENABLE = "float_window_magic_sweep_enable";
    public static final String FLOAT_WINDOW_MAGIC_SWEEP_SOUNDS_ENABLE = "float_window_magic_sweep_sounds_enable";
    public static final String FLOAT_WINDOW_NEW = "float_window_new";
    public static final String FLOAT_WINDOW_ONLY_IN_LAUNCHER = "float_window_only_in_launcher";
    public static final String FREEZE_FIRST_USE_APP_FUNCTION = "freeze_first_use_app_function";
    public static final String FREEZE_FIRST_HAS_NO_COULD_STOPPED = "freeze_first_has_no_could_stopped";
    public static final String IS_FIRST_TO_FUNCTION_INTRODUCE = "isFirstToFunctionIntroduce";
    public static final String APP_VERSION_CODE = "AppVersionCode";
    public static final String CAMPAIGN_TRACKING_SOURCE = "CampaignTrackingSource";
    public static final String CAMPAIGN_TRACKING_TIME = "CampaignTrackingTime";
    public static final String IS_FIRST_LAUNCHE_PROCESS_ACTIVITY = "isFirstLauncheProcessActivity";
    public static final String IS_FIRST_LAUNCHE_MAIN_ACTIVITY = "isFirstLauncheMainActivity";
    public static final String IS_FIRST_LAUNCHE_ABOUT_ACTIVITY = "isFirstLauncheAboutActivity";
    public static final String IS_REMIND_ADD_REMAIN_TASK_ITEMS2_IGNORE = "isRemindAddRemainTaskItems2Ignore";
    public static final String IS_REMIND_ADD_REMAIN_CACHE_ITEMS2_IGNORE = "isRemindAddRemainCacheItems2Ignore";
    public static final String IS_HAVE_CLEANED_JUNK_STANDARD = "isHaveCleanedJunkStandard";
    public static final String IS_HAVE_CLEANED_JUNK_ADVANCED = "isHaveCleanedJunkAdvanced";
    public static final String IS_HAVE_PUSHED_JUNK_FOR_SJZS = "isHavePushedJunkForSjzs";
    public static final String LAST_FLOAT_X_POSITION = "LAST_FLOAT_X_POSITION";
    public static final String LAST_FLOAT_Y_POSITION = "LAST_FLOAT_Y_POSITION";
    public static final String CLOUD_RATE_ENABLE_FLAG = "cloud_rate_enable_flag";
    public static final String SHOW_APPLY_FOR_ROOT_DIALOG = "show_apply_for_root_dialog";
    public static final String ONE_TAP_RECOM_LAST_CLEAN_TIME = "one_tap_recom_last_clean_time";
    public static final String ONE_TAP_RECOM_LAST_CLICK_TYPE = "one_tap_recom_last_clicK_type";
    public static final String CM_APP_NO_USE_NOTIFY = "cm_app_no_use_notify";
    public static final String CM_ONETAP_MAKER = "cm_onetap_maker";
    public static final String CM_FIRST_INSTALL_TIME = "cm_first_install_time";
    private static final String PROCESS_FIRST_GAME_TOAST_TIME = "process_first_game_toast_time";
    private static final String PROCESS_GAME_TOAST_DAY = "process_game_toast_day";
    public static final String FIRST_USE_JUNK_STANDARD = "first_use_junk_standard";
    public static final String CM_FLOAT_WINDOW_FIRST_SHOW = "cm_float_window_first_show";

    public static final String CRASH_SO_REPORTED = "crash_so_reported";
    public static final String SO_VERSION = "SoVersion_new";
    public static final String LANGUAGE_SELECTED = "language_selected";
    public static final String COUNTRY_SELECTED = "country_selected";
    public static final String APP_CHANNEL_ID = "appChannelId";
    public static final String FESTIVAL_RATE_US = "festival_rate_us";
    public static final String DFHH_PREFIX = "dfhh_";
    public static final String UPDATE_VALUE_PREFIX = "nvfst_";
    /**
     * Joined in front of a caller key by setRaValue and getRaValue, so key "x" is stored as "ra_x"
     * with a long value.
     */
    public static final String RA_PREFIX = "ra_";

    public static final String FIXLAUNCHER_PREFIX = "fixlauncher_";
    /**
     * Joined in front of a caller key by setFvValue and getFvValue, so key "x" is stored as "fv_x"
     * with a string value.
     */
    public static final String FV_PREFIX = "fv_";
    /**
     * Combined as this text, a hyphen and a cloud key by getCloudCfgVersion and
     * setCloudCfgVersion, so each cloud key keeps its own version string.
     */
    public static final String CLOUD_CFG_VERSION = "cloud_cfg_version";
    public static final String CM_INFOC_SSL_EXCEPTION = "cm_infoc_ssl_exception";
    public static final String INJECT_MONITOR_ERROR_TIME = "inject_monitor_error_time";
    public static final String REPORTED_NON_MARKET_FLAG = "reported_non_market_flag";
    /**
     * Only the constructor assigns this field. Changing it afterwards does not reopen prefs, which
     * is already bound to the file named here.
     */
    public String preferencesName = null;
    /**
     * The store that every typed getter and setter reaches through getPrefs; it is opened once in
     * the constructor.
     */
    public SharedPreferences prefs = null;

    /**
     * Joined in front of caller keys by setIfcpdsValue and getIfcpdsValue.
     */
    public static final String IFCPDS_PREFIX = "ifcpds_";

    /**
     * Each caller string gets its own flag under these two prefixes, and an absent flag reads as
     * true until the matching clear method stores false.
     */
    public static final String FSTSCAN_PREFIX = "fstscan_";
    public static final String FSTCLEAN_PREFIX = "fstclean_";
    public static final String MRFP_PREFIX = "mrfp_";
    public static final String FRDH_PREFIX = "frdh_";
    public static final String GAMEBOX_SHORTCUT_ADDED = "gamebox_shortcut_added";

    /**
     * Three slots holding crash timestamps in milliseconds, filled by recordRecentCrashTime and
     * read by the isCrashFrequent checks. An unset slot reads as 0.
     */
    public static final String RECENT_CRASH_TIME_ONE = "recent_crash_time_one";
    public static final String RECENT_CRASH_TIME_TWO = "recent_crash_time_two";
    public static final String RECENT_CRASH_TIME_THREE = "recent_crash_time_three";

    public static final String IS_REPORT_ROOT_INFO_BEFORE = "isReportRootInfoBefore";
    public static final String IS_REPORT_CACHE_FILE_INFO_BEFORE = "isReportCacheFileInfoBefore";
    public static final String IS_REPORT_SCAN_CACHE_FILE_INFO_BEFORE = "isReportScanCacheFileInfoBefore";
    public static final String IS_REPORT_SCAN_APK_INFO_BEFORE = "isReportScanApkInfoBefore";
    public static final String IS_REPORT_SCAN_UNUSED_INFO_BEFORE = "isReportScanUnusedInfoBefore";
    public static final String IS_FIRST_ENTER_PROC_MANERGER = "isFirstEnterProcManerger";
    public static final String IS_FIRST_ENTER_CLEAN_MASTER = "isFirstEnterAlteRel";
    public static final String IS_FIRST_STD_JUNK_SCAN_FINISH = "isFirstStdJunkScanFinish";
    public static final String IS_FIRST_UNCHECK_APK_GROUP = "isFirstUncheckApkGroup";
    public static final String IS_FIRST_SHOW_APK_CLEAN_WARNING = "isFirstShowApkCleanWarning";
    public static final String IS_FIRST_REPORT_SD_FOLDERS_INFO = "isFirstReportSdFoldersInfo";
    public static final String IS_FIRST_REPORT_ANDROID_DATA_SUB_FOLDERS_INFO = "isFirstReportAndroidDataSubFoldersInfo";
    public static final String IS_FIRST_REPORT_OBB_FOLDER_INFO = "isFirstReportObbFolderInfo";
    public static final String IS_FIRST_REPORT_LOG_TMP_FILES_INFO = "isFirstReportLogTmpFilesInfo";
    public static final String IS_FIRST_REPORT_PROVIDER_AUTHORITY_INFO = "isFirstReportProviderAuthorityInfo";
    /**
     * Read and cleared by both consumeFirstReportCacheScan and consumeFirstCacheScanReport, so the
     * two methods share a single one-shot flag.
     */
    public static final String IS_FIRST_REPORT_CACHE_SCAN = "isFirstReportCacheScan";
    public static final String IS_FIRST_REPORT_CACHE_SCANNED = "isFirstReportCacheScanned";
    public static final String IS_FIRST_REPORT_CACHE_CLEAN = "isFirstReportCacheClean";
    public static final String IS_FIRST_REPORT_CACHE_CLEANED = "isFirstReportCacheCleaned";
    public static final String IS_FIRST_REPORT_STORAGE_RE_INFO = "isFirstReportStorageREInfo";
    public static final String IS_FIRST_TOUCHER_CLICK = "isFirstToucherClick";
    public static final String NEED_REPORT_FILE_BROWSER_INFO = "needReportFileBrowserInfo";
    public static final String CLEAN_V5_REPORT_CACHE = "clean_v5_report_cache";

    public static final String IS_FIRST_EXAM_ONE_TAP_SHORT_CUT = "isFirstExamOneTapShortCut";
    public static final String IS_FIRST_INSTALL_SHORT_CUT_4_0 = "isFirstInstallShortCut4.0";
    public static final String GAME_BOOST_DIALOG_SHOW = "game_boost_dialog_show";
    public static final String GAME_BOOST_DIALOG_SHOW_TIME = "game_boost_dialog_show_time";
    public static final String GAME_BOOST_DIALOG_SHOW_COUNT = "game_boost_dialog_show_count";
    public static final String GAME_BOOST_GUIDE_TIPS_SHOW_TIME = "game_boost_guide_tips_show_time";
    public static final String GAME_BOOST_GUIDE_TIPS_SHOW_COUNT = "game_boost_guide_tips_show_count";
    public static final String CM_RECOMMAND_GAME_UNINSTALL_TIMES = "cm_recommand_game_uninstall_times";
    public static final String CM_LAST_RESIDUAL_TO_APP = "cm_last_residual_to_app";
    public static final String CM_LAST_UN_UNINSTALL_APP_FROM_RECOMMAND_ACTIVITY = "cm_last_un_uninstall_app_from_recommand_activity";
    public static final String CM_LAST_UPDATE_USER_APPS_DESCRIPTION = "cm_last_update_user_apps_description";
    /**
     * Joined with a package name, which gives one boolean per package for the frequency
     * notification.
     */
    public static final String CM_SHOW_NOTIFICATION_FOR_APP_FREQUENCE_PREFIX = "cm_show_notification_for_app_frequence_";
    public static final String IS_FIRST_INSTALL_CLEAR_PROCESS_SHORTCUT = "isFirstInstallClearProcessShortcut";
    public static final String CACHE_SCAN_INTERVAL_TIME = "CacheScanIntervalTime";
    private static final String LAST_APP_WATCH_WRITE_TIME = "LastAppWatchWriteTime";
    public static final String NOT_SHOW_APK_DELETE_CONFRIM_DIALOG = "not_show_apk_delete_confrim_dialog";
    private static final String MONITOR_APP_USED_START_TIME = "MonitorAppUsedStartTime";
    public static final String CLEAN_CALL_LOG_DIALOG_ALERT_SET_KEY = "clean_call_log_dialog_alert_set_key";
    public static final String CLEAN_SMS_DIALOG_ALERT_SET_KEY = "clean_sms_dialog_alert_set_key";
    public static final String CLEAN_SEARCH_HISTORY_DIALOG_ALERT_SET_KEY = "clean_search_history_dialog_alert_set_key";
    public static final String CLEAN_RUBBISH_DIALOG_ALERT_SET_KEY = "clean_rubbish_dialog_alert_set_key";
    /**
     * Joined with a package name to store a per-package long; an absent entry reads 0.
     */
    public static final String ALERT_APP_NEXT_SHOW_TIME_PREFIX = "alert_app_next_show_time_";
    public static final String APP_CONFIG_FLAG = "AppConfigFlag";
    public static final String CRASH_FEEDBACK_INTERVAL = "CrashFeedbackInterval";

    public static final String LAST_BUG_FEED_COUNT = "LastBugFeedCount";
    public static final String LAST_BUG_FEED_TIME = "LastBugFeedTime";
    public static final String IS_NEED_SHOW_PROC_SYSTEM_TIP = "isNeedShowProcSystemTip";

    public static final String LAST_MEDIA_REPORT_TIME_ADVANCE = "last_media_report_time_advance";
    public static final String LAST_MEDIA_REPORT_TIME_STANDAR = "last_media_report_time_standar";

    public static final String IS_FIRST_SHOW_RATE_US_DIALOG = "is_first_show_rate_us_dialog";
    public static final String IS_FIRST_SHOW_LIKE_US_DIALOG = "is_first_show_like_us_dialog";

    public static final String IS_FIRST_INSTALL = "isFirstInstall";
    private static final String IS_GAME_BOOSTED = "is_game_boosted";
    public static final String IS_FIRST_NOTIFY_PUSH_CM = "is_first_notify_push_cm";

    private static final String NEW_GAME_BOOST = "new_game_boost";
    public static final String CLEAN_CACHE_SWITCH = "clean_cache_switch";
    public static final String APK_JUNK_SCAN_SWITCH = "apk_junk_scan_switch";
    public static final String CLEAN_CACHE_SIZE = "clean_cache_size";
    public static final String CLEAN_CACHE_TIME = "clean_cache_time";
    public static final String ZIP_FILE_VERSION = "cm_zip_file_version";
    private static final String GAME_GRID_UPDATE = "game_grid_update";
    public static final String CM_SDK_ENABLE = "cm_sdk_enable";

    public static final String INTERNAL_PUSH_SHOW_FLAG = "InternalPushShowFlag";
    public static final String HAS_INTERNAL_PUSH_FLAG = "HasInternalPushFlag";
    public static final String CLEAN_APP_DATA_EXAMPLE = "CleanAppDataExample";
    public static final String NEED_SHOW_ADVANCED_CLEAN_TIP = "NeedShowAdvancedCleanTip";
    /**
     * Joined with a class's fully qualified name by markActivityOpened and isActivityNotOpened.
     */
    public static final String ACTIVITY_OPENED_PREFIX = "activity_opened_";
    public static final String CM_VERSION_DELETE_OLDER_DB = "cm_version_delete_older_db";
    public static final String JUNK_CLEAN_HISTORY_DATA = "junk_clean_history_data";
    public static final String APK_CLEAN_REMINDER_PUSH = "ApkCleanReminderPush";
    public static final String GIFTBOX_STATE_LAST_UPDATE = "giftbox_state_last_update";
    public static final String FESTIVAL_REQUEST = "festival_request";
    /**
     * Joined with the decimal text of an int id, so id 3 gives the key "notification_switch_3".
     */
    public static final String NOTIFICATION_SWITCH_PREFIX = "notification_switch_";
    public static final String LAST_RPT_REMOVABLE_SD_INFO_TIME = "last_rpt_removable_sd_info_time";
    public static final String FLOAT_LAST_REPORT_ACTIVE_TIME = "float_last_report_active_time";

    /**
     * Application context recorded by getInstance(Context) and read by the holder when it builds
     * the singleton. Later calls overwrite it but do not rebuild the instance.
     */
    public static Context appContext;
    /**
     * Type codes accepted by setSpaceWarningPercent and getSpaceWarningPercent. Any other value
     * writes nothing and reads 0.
     */
    public static final int STORAGE_TYPE_SYSTEM = 1;
    public static final int STORAGE_TYPE_INTERNAL = 2;
    public static final int STORAGE_TYPE_SDCARD = 3;

    /**
     * The JVM initializes this nested class the first time getInstance() touches it, not when
     * AppPreferences loads, so construction is lazy and runs once. Class initialization is
     * serialized by the JVM, so concurrent first callers receive the same object.
     */
    private static class InstanceHolder {
        /**
         * Reads appContext while the holder initializes, so appContext must already be assigned
         * before this class is first touched; getInstance(Context) does that just before calling
         * in. The null marker selects the two-argument constructor, which delegates to the
         * one-argument one.
         */
        public static final AppPreferences INSTANCE = new AppPreferences(
                AppPreferences.getAppContext(), null);

        /**
         * Accessing INSTANCE here is what triggers the holder's one-time initialization on the
         * first call.
         */
        public static AppPreferences getInstance() {
            return INSTANCE;
        }
    }

    // The marker argument is not used.
    public AppPreferences(Context context, EmptyMarker marker) {
        this(context);
    }

    /**
     * The given context only supplies the package name. The store itself is opened in private mode
     * from MoSecurityApplication's application context.
     */
    public AppPreferences(Context context) {
        // The resulting name matches the file the platform uses for default shared preferences, so
        // values written here are visible through that default store too.
        preferencesName = new String(context.getPackageName()
                + "_preferences");
        prefs = MoSecurityApplication.getInstance().getApplicationContext()
                .getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Stores the application context rather than the passed one, so a caller passing an activity
     * does not leave it referenced. Every call returns the same holder instance, whatever context
     * it passes.
     */
    public static AppPreferences getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null until getInstance(Context) has run at least once.
     */
    public static Context getAppContext() {
        return AppPreferences.appContext;
    }

    private SharedPreferences getPrefs() {
        return this.prefs;
    }

    /**
     * Stamps today's day key and the tally together; getTodayCleanedSize calls this with 0 to
     * start a new day. The two values are written by two separate commits.
     */
    private void recordTodayCleanedSize(final long totalSize) {
        this.setIntPref(DAY_TIME_OF_TODAY_CLEANED_SIZE, this.getTodayDayKey());
        this.setLongPref(TODAY_CLEANED_SIZE, totalSize);
    }

    /**
     * Each call opens a fresh editor, stores one value and passes it to PrefsCommitter.commit. A
     * method that stores several values therefore makes several separate writes, not one combined
     * change.
     */
    public void setBooleanPref(final String name, final boolean value) {

        SharedPreferences.Editor editor = this.getPrefs().edit();
        editor.putBoolean(name, value);
        PrefsCommitter.commit(editor);
    }

    public void setLongPref(final String name, final long value) {

        SharedPreferences.Editor editor = this.getPrefs().edit();
        editor.putLong(name, value);
        PrefsCommitter.commit(editor);
    }

    /**
     * A null value goes straight to putString. The platform treats a null string put as removing
     * the key, so a later read returns the caller's default.
     */
    public void setStringPref(final String name, final String value) {

        SharedPreferences.Editor editor = this.getPrefs().edit();
        editor.putString(name, value);
        PrefsCommitter.commit(editor);
    }

    public void setIntPref(final String name, final int value) {

        SharedPreferences.Editor editor = this.getPrefs().edit();
        editor.putInt(name, value);
        PrefsCommitter.commit(editor);
    }

    /**
     * A typed getter returns the default only when the key is absent. A key stored earlier with
     * another type makes the platform getter throw ClassCastException, so each key must keep one
     * type.
     */
    public boolean getBooleanPref(final String name,
                                  final boolean defaultValue) {

        return this.getPrefs().getBoolean(name, defaultValue);
    }

    /**
     * Null is an accepted default and is returned unchanged when the key is absent.
     */
    public String getStringValueOr(final String key, final String defaultValue) {

        return this.getPrefs().getString(key, defaultValue);
    }

    public int getIntPref(final String key, final int defaultValue) {

        return this.getPrefs().getInt(key, defaultValue);
    }

    public long getLongPref(final String key, final long defaultValue) {

        return this.getPrefs().getLong(key, defaultValue);
    }

    /**
     * Packs the year, the zero-based month and the day of month into one int as ((year << 4) +
     * month) << 5 plus the day. For a year Y, month index 2 and day 15, the result is Y*512 + 64 +
     * 15 = Y*512 + 79. Calendar uses the default time zone, so the key changes at local midnight;
     * callers only compare keys for equality.
     */
    private int getTodayDayKey() {
        Calendar calendar = Calendar.getInstance();
        // Month needs 4 bits and day of month 5 bits so that different days never share a key.
        int dayKey = (calendar.get(Calendar.YEAR) << 4) + calendar.get(Calendar.MONTH);
        dayKey = (dayKey << 5) + calendar.get(Calendar.DAY_OF_MONTH);
        return dayKey;
    }

    /**
     * This is the local copy of the flag. An absent entry means true, so the first checkFlag call
     * consults the "misc" store.
     */
    private boolean shouldCheckMiscFlag() {
        return this.getBooleanPref(MISC_FLAG_1983, true);
    }

    // Mirrors the flag kept in the "misc" preferences; once it is off there it is turned off here too.
    public boolean checkFlag() {
        // Once the local copy is false, the "misc" store is no longer read and the result stays
        // false, even if the misc value later turns true again.
        if (this.shouldCheckMiscFlag()) {
            // Opens the separate "misc" file on each call while the local copy is still true; an
            // absent key there also reads as true.
            boolean flag = MoSecurityApplication.getInstance()
                    .getApplicationContext()
                    .getSharedPreferences("misc", Context.MODE_PRIVATE)
                    .getBoolean(MISC_FLAG_1983, true);
            if (!flag) {
                this.clearMiscFlag();
            }
            return flag;
        }
        return false;
    }

    public void clearMiscFlag() {
        this.setBooleanPref(MISC_FLAG_1983, false);
    }

    /**
     * Stores an empty string rather than removing the key, so getFilterListVersion then returns ""
     * and not its caller's default.
     */
    public void resetFilterListVersion() {
        this.setFilterListVersion("");
    }

    /**
     * These three date records share the same shape: a long with 0 meaning never set.
     */
    public long getUpdateDateRecord() {
        return this.getLongPref(UPDATE_DATE_RECORD, 0);
    }

    public void setUpdateDateRecord(long aData) {
        this.setLongPref(UPDATE_DATE_RECORD, aData);
    }

    public long getUpdateShowDateRecord() {
        return this.getLongPref(UPDATE_SHOW_DATE_RECORD, 0);
    }

    public void setUpdateShowDateRecord(long aData) {
        this.setLongPref(UPDATE_SHOW_DATE_RECORD, aData);
    }

    public long getUpdateLibDateRecord() {
        return this.getLongPref(UPDATE_LIB_DATE_RECORD, 0);
    }

    public void setUpdateLibDateRecord(long aData) {
        this.setLongPref(UPDATE_LIB_DATE_RECORD, aData);
    }

    public void setFilterLastUpdateTime(final long value) {
        this.setLongPref(FILTER_LAST_UPDATE_TIME, value);
    }

    public long getFilterLastUpdateTime() {
        return this.getLongPref(FILTER_LAST_UPDATE_TIME, 0);
    }

    public void setFilterListVersion(final String value) {
        this.setStringPref(FILTER_LIST_VERSION, value);
    }

    public String getFilterListVersion(final String defaultValue) {
        return this.getStringValueOr(FILTER_LIST_VERSION, defaultValue);
    }

    public void setKillProcessScreenoff(final boolean value) {
        this.setBooleanPref(KILLPROCESS_SCREENOFF, value);
    }

    public boolean isKillProcessScreenoff() {
        return this.getBooleanPref(KILLPROCESS_SCREENOFF, false);
    }

    public void setKillProcessScreenoffToast(final boolean value) {
        this.setBooleanPref(KILLPROCESS_SCREENOFF_TOAST, value);
    }

    public boolean isKillProcessScreenoffToast() {
        return this.getBooleanPref(KILLPROCESS_SCREENOFF_TOAST, false);
    }

    public void setFreeramSrceenoff(final int value) {
        this.setIntPref(FREERAM_SRCEENOFF, value);
    }

    public int getFreeramSrceenoff() {
        return this.getIntPref(FREERAM_SRCEENOFF, 0);
    }

    public void setMovingReminder(final boolean value) {
        this.setBooleanPref(MOVING_REMINDER, value);
    }

    /**
     * Builds the key by prefixing "LAST_ACTION_", so key "scan" is stored under
     * "LAST_ACTION_scan". getLastActionTime reads the same key with a default of 0.
     */
    public void setLastActionTime(final String key, final long time) {
        this.setLongPref("LAST_ACTION_" + key, time);
    }

    public long getLastActionTime(final String key) {
        return this.getLongPref("LAST_ACTION_" + key, 0);
    }

    public void setJunkCleanHistoryData(final String value) {
        this.setStringPref(JUNK_CLEAN_HISTORY_DATA, value);
    }

    public void setStdJunkConsecutiveIgnoreTimes(int value) {
        this.setIntPref(STD_JUNK_CONSECUTIVE_IGNORE_TIMES, value);
    }

    /**
     * The Long argument is unboxed when passed to setLongPref, so a null argument throws
     * NullPointerException. The same holds for every other setter here that takes Long.
     */
    public void setStdJunkRadomTipShowTime(Long value) {
        this.setLongPref(STD_JUNK_RADOM_TIP_SHOW_TIME, value);
    }

    public void setCrashFeedbackInterval(long value) {
        this.setLongPref(CRASH_FEEDBACK_INTERVAL, value);
    }

    public long getCrashFeedbackInterval() {
        return this.getLongPref(CRASH_FEEDBACK_INTERVAL, 0);
    }

    public void setSdkCloudCfgVersion(final String value) {
        this.setStringPref(SDK_CLOUD_CFG_VERSION, value);
    }

    public String getSdkCloudCfgVersion() {
        // Returns null when the key is absent, unlike the many string getters here that default to
        // "".
        return this.getStringValueOr(SDK_CLOUD_CFG_VERSION, null);
    }

    public long getApkCleanReminderPush() {
        // -1 marks "never set" here and in several other time getters, while others use 0. A
        // caller must compare against the sentinel of the getter it uses.
        return this.getLongPref(APK_CLEAN_REMINDER_PUSH, -1);
    }

    public void setApkCleanReminderPush(Long value) {
        this.setLongPref(APK_CLEAN_REMINDER_PUSH, value);
    }

    public void setCrashSoReported(boolean value) {
        this.setBooleanPref(CRASH_SO_REPORTED, value);
    }

    public boolean isCrashSoReported() {
        return this.getBooleanPref(CRASH_SO_REPORTED, false);
    }

    public void setLastFilterVersionReportTime(final long value) {
        this.setLongPref(LAST_FILTER_VERSION_REPORT_TIME, value);
    }

    public long getLastFilterVersionReportTime(final long defaultValue) {
        return this.getLongPref(LAST_FILTER_VERSION_REPORT_TIME, defaultValue);
    }

    /**
     * The type code selects one of three keys, and an unknown code writes nothing. The percent is
     * stored as given, with no range check.
     */
    public void setSpaceWarningPercent(int percent, int type) {
        if (STORAGE_TYPE_SYSTEM == type) {
            this.setIntPref(PER_SYSTEM_STORAGE_SPACE_WARNING_PERCENT, percent);
        } else if (STORAGE_TYPE_INTERNAL == type) {
            this.setIntPref(PER_INTERNAL_STORAGE_SPACE_WARNING_PERCENT, percent);
        } else if (STORAGE_TYPE_SDCARD == type) {
            this.setIntPref(PER_SDCARD_STORAGE_SPACE_WARNING_PERCENT, percent);
        }
    }

    /**
     * A known type with no stored value reads 80, while an unknown type returns 0 without touching
     * the store. For example, type 2 with nothing stored gives 80, and type 4 gives 0.
     */
    public int getSpaceWarningPercent(int type) {
        int result = 0;
        if (STORAGE_TYPE_SYSTEM == type) {
            result = this.getIntPref(PER_SYSTEM_STORAGE_SPACE_WARNING_PERCENT, 80);
        } else if (STORAGE_TYPE_INTERNAL == type) {
            result = this.getIntPref(PER_INTERNAL_STORAGE_SPACE_WARNING_PERCENT, 80);
        } else if (STORAGE_TYPE_SDCARD == type) {
            result = this.getIntPref(PER_SDCARD_STORAGE_SPACE_WARNING_PERCENT, 80);
        }
        return result;
    }

    /**
     * The value has the form dayTime, a hyphen, then the value. An absent entry reads "0-1", which
     * in that form is day 0 with value "1".
     */
    public String getInfocReportAvailable() {
        return this.getStringValueOr(INFOC_REPORT_AVAILABLE, "0-1");
    }

    /**
     * Joins the two parts with a hyphen, so dayTime 7 and value "0" give "7-0". A value that
     * itself contains hyphens is stored as is.
     */
    public void setInfocReportAvailable(long dayTime, String value) {
        this.setStringPref(INFOC_REPORT_AVAILABLE, Long.toString(dayTime) + "-" + value);
    }

    public void setNotifyMemUsedTime(Long notifyMemUsedTime) {
        this.setLongPref(NOTIFY_MEM_USED_TIME, notifyMemUsedTime);
    }

    public long getNotifyMemUsedTime() {
        return this.getLongPref(NOTIFY_MEM_USED_TIME, -1);
    }

    public void setCheckPushIntervalTime(Long checkPushIntervalTime) {
        this.setLongPref(CHECK_PUSH_INTERVAL_TIME, checkPushIntervalTime);
    }

    public long getCheckPushIntervalTime() {
        return this.getLongPref(CHECK_PUSH_INTERVAL_TIME, -1);
    }

    public void setLastBatchReportTime(long aTime) {
        this.setLongPref(LAST_BATCH_REPORT_TIME, aTime);
    }

    public long getLastBatchReportTime() {
        return this.getLongPref(LAST_BATCH_REPORT_TIME, 0);
    }

    public void setLastReportStorageUsageInfoTime(Long aTime) {
        this.setLongPref(LAST_REPORT_STORAGE_USAGE_INFO_TIME, aTime);
    }

    public long getLastReportStorageUsageInfoTime() {
        return this.getLongPref(LAST_REPORT_STORAGE_USAGE_INFO_TIME, -1);
    }

    public void setStorageNotEnoughNotifyTime(Long aTime) {
        this.setLongPref(STORAGE_NOT_ENOUGH_NOTIFY_TIME, aTime);
    }

    public long getStorageNotEnoughNotifyTime() {
        return this.getLongPref(STORAGE_NOT_ENOUGH_NOTIFY_TIME, -1);
    }

    public void setInsufficientStorageNotifyTime(Long aTime) {
        this.setLongPref(INSUFFICIENT_STORAGE_NOTIFY_TIME, aTime);
    }

    public long getInsufficientStorageNotifyTime() {
        return this.getLongPref(INSUFFICIENT_STORAGE_NOTIFY_TIME, -1);
    }

    public boolean isHasRatedUs() {
        return this.getBooleanPref(HAS_RATED_US, false);
    }

    public int getFestivalRateUs() {
        return this.getIntPref(FESTIVAL_RATE_US, 0);
    }

    public void setFestivalRateUs(int value) {
        this.setIntPref(FESTIVAL_RATE_US, value);
    }

    /**
     * Only ever stores true; isHasRatedUs reads false until this has run.
     */
    public void setHasRatedUs() {
        this.setBooleanPref(HAS_RATED_US, true);
    }

    public void setRecommendTaskCleanTime(Long time) {
        this.setLongPref(RECOMMEND_TASK_CLEAN_TIME, time);
    }

    public long getRecommendTaskCleanTime() {
        return this.getLongPref(RECOMMEND_TASK_CLEAN_TIME, -1);
    }

    /**
     * Using the fully qualified name keeps separate flags for classes that share a simple name in
     * different packages.
     */
    public void markActivityOpened(Class<?> aClass) {
        this.setBooleanPref(ACTIVITY_OPENED_PREFIX + aClass.getName(), true);
    }

    /**
     * Returns true until markActivityOpened has run for the same class.
     */
    public boolean isActivityNotOpened(Class<?> aClass) {
        if (this.getBooleanPref(ACTIVITY_OPENED_PREFIX + aClass.getName(), false)) {
            return false;
        }
        return true;
    }

    public void setKeyGoWidgets(String value) {
        this.setStringPref(KEY_GO_WIDGETS, value);
    }

    public String getKeyGoWidgets() {
        return this.getStringValueOr(KEY_GO_WIDGETS, "");
    }

    public void setFuncRecomScanFinishTime(Long aTime) {
        this.setLongPref(FUNC_RECOM_SCAN_FINISH_TIME, aTime);
    }

    public long getFuncRecomScanFinishTime() {
        return this.getLongPref(FUNC_RECOM_SCAN_FINISH_TIME, -1);
    }

    public void setMediaStoreSpeedUp(boolean aValue) {
        this.setBooleanPref(MEDIA_STORE_SPEED_UP, aValue);
    }

    public boolean isMediaStoreSpeedUp() {
        return this.getBooleanPref(MEDIA_STORE_SPEED_UP, true);
    }

    /**
     * booleanValue() is called on the argument, so a null Boolean throws NullPointerException
     * before anything is written.
     */
    public void setZipFileHaveWifiTaskWaiting(Boolean waiting) {
        this.setBooleanPref(ZIP_FILE_HAVE_WIFI_TASK_WAITING, waiting.booleanValue());
    }

    public boolean isZipFileHaveWifiTaskWaiting() {
        return this.getBooleanPref(ZIP_FILE_HAVE_WIFI_TASK_WAITING, false);
    }

    public void setOneTapRecomLastCleanTime(long aTime) {
        this.setLongPref(ONE_TAP_RECOM_LAST_CLEAN_TIME, aTime);
    }

    public long getOneTapRecomLastCleanTime() {
        // An absent value reads as the current time, so an elapsed-time check made before the
        // first write sees about zero elapsed.
        return this.getLongPref(ONE_TAP_RECOM_LAST_CLEAN_TIME, System.currentTimeMillis());
    }

    public String getOneTapRecomLastClickType() {
        return this.getStringValueOr(ONE_TAP_RECOM_LAST_CLICK_TYPE, "");
    }

    public void setOneTapRecomLastClickType(String aValue) {
        this.setStringPref(ONE_TAP_RECOM_LAST_CLICK_TYPE, aValue);
    }

    public void setNeedShowAdvancedCleanTip(boolean aValue) {
        this.setBooleanPref(NEED_SHOW_ADVANCED_CLEAN_TIP, aValue);
    }

    public boolean isNeedShowAdvancedCleanTip() {
        return this.getBooleanPref(NEED_SHOW_ADVANCED_CLEAN_TIP, true);
    }

    public int getSafeCleanTipShowTimes() {
        return this.getIntPref(SAFE_CLEAN_TIP_SHOW_TIMES, 0);
    }

    /**
     * Reads the count and writes it plus one in two separate steps. At Integer.MAX_VALUE the int
     * addition wraps to Integer.MIN_VALUE.
     */
    public void incrementSafeCleanTipShowTimes() {
        int times = this.getSafeCleanTipShowTimes();
        this.setIntPref(SAFE_CLEAN_TIP_SHOW_TIMES, times + 1);
    }

    public void setOneTapShowRecomTime(Long aTime) {
        this.setLongPref(ONE_TAP_SHOW_RECOM_TIME, aTime);
    }

    /**
     * Absent reads -1, which callers can tell apart from any real millisecond time.
     */
    public long getOneTapShowRecomTime() {
        return this.getLongPref(ONE_TAP_SHOW_RECOM_TIME, -1);
    }

    public void setTodayOneTapShowRecomTimes(int aValue) {
        this.setIntPref(TODAY_ONE_TAP_SHOW_RECOM_TIMES, aValue);
    }

    public int getTodayOneTapShowRecomTimes() {
        return this.getIntPref(TODAY_ONE_TAP_SHOW_RECOM_TIMES, 0);
    }

    /**
     * Stores under the caller's key unchanged, exactly as setStringPref does; setRawStringPref
     * behaves the same way.
     */
    public void setNamedStringPref(String name, String value) {
        this.setStringPref(name, value);
    }

    public long getStdJunkSceneTipShowTime() {
        return this.getLongPref(STD_JUNK_SCENE_TIP_SHOW_TIME, -1);
    }

    public void setStdJunkSceneTipShowTime(Long aValue) {
        this.setLongPref(STD_JUNK_SCENE_TIP_SHOW_TIME, aValue);
    }

    public long getStdJunkRadomTipShowTime() {
        return this.getLongPref(STD_JUNK_RADOM_TIP_SHOW_TIME, -1);
    }

    public long getAdvJunkRadomTipShowTime() {
        return this.getLongPref(ADV_JUNK_RADOM_TIP_SHOW_TIME, -1);
    }

    public void setAdvJunkRadomTipShowTime(Long aValue) {
        this.setLongPref(ADV_JUNK_RADOM_TIP_SHOW_TIME, aValue);
    }

    public void setRawStringPref(String name, String value) {
        this.setStringPref(name, value);
    }

    /**
     * Returns "" for an absent key, so an absent key and a stored empty string cannot be told
     * apart.
     */
    public String getStringPref(String name) {
        return this.getStringValueOr(name, "");
    }

    /**
     * Stamps the current time; getShowRateUsTime reads -1 until this runs for the first time.
     */
    public void markShowRateUsTime() {
        this.setLongPref(SHOW_RATE_US_TIME, System.currentTimeMillis());
    }

    public int getStdJunkConsecutiveIgnoreTimes() {
        return this.getIntPref(STD_JUNK_CONSECUTIVE_IGNORE_TIMES, 0);
    }

    public void setMoveInstallTimes(int aValue) {
        this.setIntPref(MOVE_INSTALL_TIMES, aValue);
    }

    public int getMoveInstallTimes() {
        return this.getIntPref(MOVE_INSTALL_TIMES, 0);
    }

    /**
     * Stamps the current time; getLastMoveInstallApp reads 0 until then.
     */
    public void markLastMoveInstallApp() {
        this.setLongPref(LAST_MOVE_INSTALL_APP, System.currentTimeMillis());
    }

    public long getLastMoveInstallApp() {
        return this.getLongPref(LAST_MOVE_INSTALL_APP, 0);
    }

    /**
     * Makes three separate writes, so a reader that runs between them can see the new time
     * alongside the old memory text and kill count.
     */
    public void setTaskClear(long time, String size, int count) {
        this.setLongPref(TASK_CLEAR_TIME, time);
        this.setStringPref(TASK_CLEAR_MEMORY, size);
        this.setIntPref(TASK_KILL_COUNT, count);
    }

    public long getTaskClearTime() {
        return this.getLongPref(TASK_CLEAR_TIME, 0);
    }

    public void setLastAppWatchWriteTime(final long aValue) {
        this.setLongPref(LAST_APP_WATCH_WRITE_TIME, aValue);
    }

    public long getLastAppWatchWriteTime() {
        return this.getLongPref(LAST_APP_WATCH_WRITE_TIME, -1);
    }

    public long getShowRateUsTime() {
        return this.getLongPref(SHOW_RATE_US_TIME, -1);
    }

    public void setGameBoosted(boolean value) {
        this.setBooleanPref(IS_GAME_BOOSTED, value);
    }

    public boolean isGameBoosted() {
        return this.getBooleanPref(IS_GAME_BOOSTED, false);
    }

    public void setCleanAppDataExample(boolean value) {
        this.setBooleanPref(CLEAN_APP_DATA_EXAMPLE, value);
    }

    public boolean isCleanAppDataExample() {
        return this.getBooleanPref(CLEAN_APP_DATA_EXAMPLE, true);
    }

    public void setIsFirstNotifyPushCm(boolean value) {
        this.setBooleanPref(IS_FIRST_NOTIFY_PUSH_CM, value);
    }

    public boolean isFirstNotifyPushCm() {
        return this.getBooleanPref(IS_FIRST_NOTIFY_PUSH_CM, true);
    }

    /**
     * Reads true until clearNewGameBoost stores false.
     */
    public boolean isNewGameBoost() {
        return this.getBooleanPref(NEW_GAME_BOOST, true);
    }

    public void clearNewGameBoost() {
        this.setBooleanPref(NEW_GAME_BOOST, false);
    }

    public boolean isGameGridUpdate() {
        return this.getBooleanPref(GAME_GRID_UPDATE, true);
    }

    public void setGameGridUpdate(boolean value) {
        this.setBooleanPref(GAME_GRID_UPDATE, value);
    }

    public void setCmRecommandGameUninstallTimes(String value) {
        this.setStringPref(CM_RECOMMAND_GAME_UNINSTALL_TIMES, value);
    }

    public String getCmRecommandGameUninstallTimes() {
        return this.getStringValueOr(CM_RECOMMAND_GAME_UNINSTALL_TIMES, "");
    }

    public void setCmLastResidualToApp(long value) {
        this.setLongPref(CM_LAST_RESIDUAL_TO_APP, value);
    }

    public long getCmLastResidualToApp() {
        return this.getLongPref(CM_LAST_RESIDUAL_TO_APP, 0);
    }

    public void setCmLastUnUninstallAppFromRecommand(long value) {
        this.setLongPref(CM_LAST_UN_UNINSTALL_APP_FROM_RECOMMAND_ACTIVITY, value);
    }

    public long getCmLastUnUninstallAppFromRecommand() {
        return this.getLongPref(CM_LAST_UN_UNINSTALL_APP_FROM_RECOMMAND_ACTIVITY, 0);
    }

    public void setCmLastUpdateUserAppsDescription(long value) {
        this.setLongPref(CM_LAST_UPDATE_USER_APPS_DESCRIPTION, value);
    }

    public long getCmLastUpdateUserAppsDescription() {
        return this.getLongPref(CM_LAST_UPDATE_USER_APPS_DESCRIPTION, 0);
    }

    /**
     * The key is the prefix plus the package name, so each package is marked independently and
     * reads false until marked.
     */
    public void markCmShowNotificationForAppFrequence(String packagename) {
        this.setBooleanPref(CM_SHOW_NOTIFICATION_FOR_APP_FREQUENCE_PREFIX + packagename, true);
    }

    public boolean isCmShowNotificationForAppFrequence(String packagename) {
        return this.getBooleanPref(CM_SHOW_NOTIFICATION_FOR_APP_FREQUENCE_PREFIX + packagename, false);
    }

    public void clearCmIsFirstShowFrequenceNotification() {
        this.setBooleanPref(CM_IS_FIRST_SHOW_FREQUENCE_NOTIFICATION, false);
    }

    public boolean isCmIsFirstShowFrequenceNotification() {
        return this.getBooleanPref(CM_IS_FIRST_SHOW_FREQUENCE_NOTIFICATION, true);
    }

    public void setCacheScanIntervalTime(Long aTime) {
        this.setLongPref(CACHE_SCAN_INTERVAL_TIME, aTime);
    }

    public long getCacheScanIntervalTime() {
        return this.getLongPref(CACHE_SCAN_INTERVAL_TIME, -1);
    }

    public void setNotShowApkDeleteConfirmDialog(boolean aValue) {
        this.setBooleanPref(NOT_SHOW_APK_DELETE_CONFRIM_DIALOG, aValue);
    }

    public boolean isNotShowApkDeleteConfirmDialog(Context context) {
        return this.getBooleanPref(NOT_SHOW_APK_DELETE_CONFRIM_DIALOG, false);
    }

    public void setCmAppNoUseNotify(boolean aValue) {
        this.setBooleanPref(CM_APP_NO_USE_NOTIFY, aValue);
    }

    public boolean isCmAppNoUseNotify() {
        return this.getBooleanPref(CM_APP_NO_USE_NOTIFY, true);
    }

    public void setMonitorAppUsedStartTime(long aValue) {
        this.setLongPref(MONITOR_APP_USED_START_TIME, aValue);
    }

    public long getMonitorAppUsedStartTime() {
        return this.getLongPref(MONITOR_APP_USED_START_TIME, -1);
    }

    public void setFunctionSwitchUpdateTime(long aValue) {
        this.setLongPref(FUNCTION_SWTICH_UPDATE_TIME, aValue);
    }

    public long getFunctionSwitchUpdateTime() {
        return this.getLongPref(FUNCTION_SWTICH_UPDATE_TIME, -1);
    }

    public void setCleanCallLogDialogAlertSet(boolean value) {
        this.setBooleanPref(CLEAN_CALL_LOG_DIALOG_ALERT_SET_KEY, value);
    }

    public boolean isCleanCallLogDialogAlertSet() {
        return this.getBooleanPref(CLEAN_CALL_LOG_DIALOG_ALERT_SET_KEY, true);
    }

    public void setCleanSmsDialogAlertSet(boolean value) {
        this.setBooleanPref(CLEAN_SMS_DIALOG_ALERT_SET_KEY, value);
    }

    public boolean isCleanSmsDialogAlertSet() {
        return this.getBooleanPref(CLEAN_SMS_DIALOG_ALERT_SET_KEY, true);
    }

    public void setCleanRubbishDialogAlertSet(boolean value) {
        this.setBooleanPref(CLEAN_RUBBISH_DIALOG_ALERT_SET_KEY, value);
    }

    public boolean isCleanRubbishDialogAlertSet() {
        return this.getBooleanPref(CLEAN_RUBBISH_DIALOG_ALERT_SET_KEY, true);
    }

    public void setCleanSearchHistoryDialogAlertSet(boolean value) {
        this.setBooleanPref(CLEAN_SEARCH_HISTORY_DIALOG_ALERT_SET_KEY, value);
    }

    public boolean isCleanSearchHistoryDialogAlertSet() {
        return this.getBooleanPref(CLEAN_SEARCH_HISTORY_DIALOG_ALERT_SET_KEY, true);
    }

    /**
     * The key is the prefix plus the package name; an unset package reads 0.
     */
    public void setAlertAppNextShowTime(String pkg, final long value) {
        this.setLongPref(ALERT_APP_NEXT_SHOW_TIME_PREFIX + pkg, value);
    }

    public long getAlertAppNextShowTime(String pkg) {
        return this.getLongPref(ALERT_APP_NEXT_SHOW_TIME_PREFIX + pkg, 0);
    }

    public void setAppConfigFlag(int aValue) {
        this.setIntPref(APP_CONFIG_FLAG, aValue);
    }

    public int getAppConfigFlag() {
        return this.getIntPref(APP_CONFIG_FLAG, 0);
    }

    public void setAppVersionCode(int aValue) {
        this.setIntPref(APP_VERSION_CODE, aValue);
    }

    public int getAppVersionCode() {
        return this.getIntPref(APP_VERSION_CODE, 0);
    }

    public void setZipFileVersion(String versionStr) {
        this.setStringPref(ZIP_FILE_VERSION, versionStr);
    }

    public String getZipFileVersion() {
        return this.getStringValueOr(ZIP_FILE_VERSION, "");
    }

    public void setLastBugFeedTime(final long value) {
        this.setLongPref(LAST_BUG_FEED_TIME, value);
    }

    public long getLastBugFeedTime() {
        return this.getLongPref(LAST_BUG_FEED_TIME, 0);
    }

    public void setLastBugFeedCount(final int value) {
        this.setIntPref(LAST_BUG_FEED_COUNT, value);
    }

    public int getLastBugFeedCount() {
        return this.getIntPref(LAST_BUG_FEED_COUNT, 0);
    }

    public void setFeedbackContactForEmail(String email) {
        this.setStringPref(FEEDBACK_CONTACT_FOR_EMAIL, email);
    }

    public String getFeedbackContactForEmail() {
        return this.getStringValueOr(FEEDBACK_CONTACT_FOR_EMAIL, "");
    }

    public void setFeedbackContactForCn(String phoneNum) {
        this.setStringPref(FEEDBACK_CONTACT_FOR_CN, phoneNum);
    }

    public String getFeedbackContactForCn() {
        return this.getStringValueOr(FEEDBACK_CONTACT_FOR_CN, "");
    }

    public void setCloudUpdateTime(long aValue) {
        this.setLongPref(CLOUD_UPDATE_TIME, aValue);
    }

    public long getCloudUpdateTime() {
        return this.getLongPref(CLOUD_UPDATE_TIME, 0);
    }

    /**
     * The key is the caller's string followed by the suffix, so "apk" gives "apkJunkNotifyTime".
     * An absent time reads -1.
     */
    public void setJunkNotifyTime(String key, Long aValue) {
        this.setLongPref(key + JUNK_NOTIFY_TIME, aValue);
    }

    public long getJunkNotifyTime(String key) {
        return this.getLongPref(key + JUNK_NOTIFY_TIME, -1);
    }

    public void setJunkNotifyLevel(String key, int value) {
        this.setIntPref(key + JUNK_NOTIFY_LEVEL, value);
    }

    /**
     * An absent level reads 1, not 0, so a never-set key already reports level 1.
     */
    public int getJunkNotifyLevel(String key) {
        return this.getIntPref(key + JUNK_NOTIFY_LEVEL, 1);
    }

    public void setFestivalRequest(boolean aValue) {
        this.setBooleanPref(FESTIVAL_REQUEST, aValue);
    }

    public boolean isFestivalRequest() {
        return this.getBooleanPref(FESTIVAL_REQUEST, true);
    }

    /**
     * Stamps the current time in milliseconds; the getter reads 0 until the first mark.
     */
    public void markLastMediaReportTime() {
        this.setLongPref(LAST_MEDIA_REPORT_TIME, System.currentTimeMillis());
    }

    public long getLastMediaReportTime() {
        return this.getLongPref(LAST_MEDIA_REPORT_TIME, 0);
    }

    public void markLastStorageSpaceWarningTime() {
        this.setLongPref(LAST_STORAGE_SPACE_WARNING_TIME, System.currentTimeMillis());
    }

    public long getLastStorageSpaceWarningTime() {
        return this.getLongPref(LAST_STORAGE_SPACE_WARNING_TIME, 0);
    }

    public void setUploadedRootDirMatch(boolean value) {
        this.setBooleanPref(UPLOADED_ROOT_DIR_MATCH, value);
    }

    public boolean isUploadedRootDirMatch() {
        return this.getBooleanPref(UPLOADED_ROOT_DIR_MATCH, false);
    }

    public void setReportedNonMarketFlag(boolean aValue) {
        this.setBooleanPref(REPORTED_NON_MARKET_FLAG, aValue);
    }

    public boolean isReportedNonMarketFlag() {
        return this.getBooleanPref(REPORTED_NON_MARKET_FLAG, false);
    }

    public void setMemNotifyMinPercentage(int value) {
        this.setIntPref(MEM_NOTIFY_MIN_PERCENTAGE, value);
    }

    /**
     * An absent threshold reads 90.
     */
    public int getMemNotifyMinPercentage() {
        return this.getIntPref(MEM_NOTIFY_MIN_PERCENTAGE, 90);
    }

    public void setEnableNetworkAccess(boolean value) {
        this.setBooleanPref(ENABLE_NETWORK_ACCESS, value);
    }

    public boolean isEnableNetworkAccess() {
        return this.getBooleanPref(ENABLE_NETWORK_ACCESS, true);
    }

    public void setEnableUpdateDatabase(boolean value) {
        this.setBooleanPref(ENABEL_UPDATE_DATABASE, value);
    }

    public boolean isEnableUpdateDatabase() {
        return this.getBooleanPref(ENABEL_UPDATE_DATABASE, true);
    }

    /**
     * -1 stands for no saved position; the same applies to the Y coordinate.
     */
    public int getLastFloatXPosition() {
        return this.getIntPref(LAST_FLOAT_X_POSITION, -1);
    }

    public void setLastFloatXPosition(int value) {
        this.setIntPref(LAST_FLOAT_X_POSITION, value);
    }

    public int getLastFloatYPosition() {
        return this.getIntPref(LAST_FLOAT_Y_POSITION, -1);
    }

    public void setLastFloatYPosition(int value) {
        this.setIntPref(LAST_FLOAT_Y_POSITION, value);
    }

    public void setCloudRateEnableFlag(String value) {
        this.setStringPref(CLOUD_RATE_ENABLE_FLAG, value);
    }

    public String getCloudRateEnableFlag(String defaultValue) {
        return this.getStringValueOr(CLOUD_RATE_ENABLE_FLAG, defaultValue);
    }

    public void setShowApplyForRootDialog(boolean value) {
        this.setBooleanPref(SHOW_APPLY_FOR_ROOT_DIALOG, value);
    }

    public boolean isShowApplyForRootDialog() {
        return this.getBooleanPref(SHOW_APPLY_FOR_ROOT_DIALOG, true);
    }

    public void setAutoGetRootPermission(boolean value) {
        this.setBooleanPref(AUTO_GET_ROOT_PERMISSION, value);
    }

    public boolean isAutoGetRootPermission() {
        return this.getBooleanPref(AUTO_GET_ROOT_PERMISSION, false);
    }

    /**
     * Writes only when both the key and the value are non-null and non-empty. A null or ""
     * argument is skipped without notice, so this method cannot clear an entry.
     */
    public void setIfcpdsValue(String key, String value) {
        if (key != null && !key.equals("")) {
            if (value != null && !value.equals("")) {
                this.setStringPref(IFCPDS_PREFIX + key, value);
            }
        }
    }

    /**
     * A null key is concatenated as the text "null", so it reads the entry "ifcpds_null"; an
     * absent entry reads "".
     */
    public String getIfcpdsValue(String key) {
        return this.getStringValueOr(IFCPDS_PREFIX + key, "");
    }

    /**
     * Uses the caller's key with no prefix; getLongValue reads it back with a default of 0.
     */
    public void setLongValue(String key, long value) {
        this.setLongPref(key, value);
    }

    public long getLongValue(String key) {
        return this.getLongPref(key, 0);
    }

    /**
     * Behaves the same as getStringPref: the caller's key is used unchanged, with "" as the
     * default.
     */
    public String getStringValue(String key) {
        return this.getStringValueOr(key, "");
    }

    /**
     * Stores false for the given string; isFstScanFlagSet reads true for any string not yet
     * cleared.
     */
    public void clearFstScanFlag(String aString) {
        this.setBooleanPref(FSTSCAN_PREFIX + aString, false);
    }

    public boolean isFstScanFlagSet(String aString) {
        return this.getBooleanPref(FSTSCAN_PREFIX + aString, true);
    }

    /**
     * Same per-string pattern as the scan flag, under its own prefix.
     */
    public void clearFstCleanFlag(String aString) {
        this.setBooleanPref(FSTCLEAN_PREFIX + aString, false);
    }

    public boolean isFstCleanFlagSet(String aString) {
        return this.getBooleanPref(FSTCLEAN_PREFIX + aString, true);
    }

    public void setApkJunkScanSwitch(boolean aValue) {
        this.setBooleanPref(APK_JUNK_SCAN_SWITCH, aValue);
    }

    public boolean isApkJunkScanSwitch() {
        return this.getBooleanPref(APK_JUNK_SCAN_SWITCH, true);
    }

    public void setCleanCacheSwitch(boolean aValue) {
        this.setBooleanPref(CLEAN_CACHE_SWITCH, aValue);
    }

    public void setCleanCacheTime(int time) {
        this.setIntPref(CLEAN_CACHE_TIME, time);
    }

    public void setCleanCacheSize(int size) {
        this.setIntPref(CLEAN_CACHE_SIZE, size);
    }

    public boolean isAllowedReportInfo() {
        return this.getBooleanPref(IS_ALLOWED_REPORT_INFO, true);
    }

    /**
     * One-shot pattern: the first call sees the absent flag as true, stores false and returns
     * true, and every later call returns false. The consume methods below follow the same steps
     * with their own keys.
     */
    public boolean consumeShowStorageSpaceGuide() {
        boolean isShow = this.getBooleanPref(IS_SHOW_STORAGE_SPACE_GUIDE, true);
        if (isShow) {
            this.setBooleanPref(IS_SHOW_STORAGE_SPACE_GUIDE, false);
        }
        return isShow;
    }

    public long getTotalCleanedSize() {
        return this.getLongPref(TOTAL_CLEANED_SIZE, 0);
    }

    /**
     * Reading has a side effect. When the stored day key is not today's, which includes the absent
     * default 0 that no real date packs to, it writes today's key with a zero tally and returns 0.
     */
    public long getTodayCleanedSize() {
        int keyDay = this.getTodayDayKey();
        int oldKeyDay = this.getIntPref(DAY_TIME_OF_TODAY_CLEANED_SIZE, 0);
        if (oldKeyDay == keyDay) {
            return this.getLongPref(TODAY_CLEANED_SIZE, 0);
        } else {
            // Should reset the value
            this.recordTodayCleanedSize(0);
            return 0;
        }

    }

    /**
     * Example: on the same day with a tally of 300 and a total of 1000, adding 50 stores 350 and
     * 1050. On the first call of a new day the tally resets first, so adding 50 stores 50 and
     * 1100. The total is never reset, and a negative argument lowers both values.
     */
    public void addCleanedSize(final long aValue) {
        // getTodayCleanedSize runs first so that a day change resets the tally before the
        // addition.
        long nowToday = this.getTodayCleanedSize() + aValue;
        long nowTotal = this.getTotalCleanedSize() + aValue;

        // The day key is written again next to the tally. If the date changes between the read and
        // this write, the sum computed for the earlier day is stored under the new day's key.
        this.setIntPref(DAY_TIME_OF_TODAY_CLEANED_SIZE, this.getTodayDayKey());
        this.setLongPref(TODAY_CLEANED_SIZE, nowToday);
        this.setLongPref(TOTAL_CLEANED_SIZE, nowTotal);
    }

    public void setInjectMonitorErrorTime(long aValue) {
        this.setLongPref(INJECT_MONITOR_ERROR_TIME, aValue);
    }

    public long getInjectMonitorErrorTime() {
        return this.getLongPref(INJECT_MONITOR_ERROR_TIME, 0);
    }

    public void setCampaignTrackingSource(final String value) {
        this.setStringPref(CAMPAIGN_TRACKING_SOURCE, value);
    }

    public String getCampaignTrackingSource() {
        return this.getStringValueOr(CAMPAIGN_TRACKING_SOURCE, "");
    }

    /**
     * Absent reads -1, while the matching source string defaults to "".
     */
    public long getCampaignTrackingTime() {
        return this.getLongPref(CAMPAIGN_TRACKING_TIME, -1);
    }

    /**
     * Stored under key + "_hm5". null is written as "", so the getter cannot tell a null write
     * from an unset key.
     */
    public void setHashedValue(String key, String value) {
        this.setStringPref(key + "_hm5", value == null ? "" : value);
    }

    public String getHashedValue(String key) {
        return this.getStringValueOr(key + "_hm5", "");
    }

    /**
     * Stored under key + "_2". Unset reads 0.
     */
    public void setDoubleSuffixedLong(String key, long value) {
        this.setLongPref(key + "_2", value);
    }

    public long getDoubleSuffixedLong(String key) {
        return this.getLongPref(key + "_2", 0);
    }

    public long getPollGetVersionsApiTime() {
        return this.getLongPref(POLL_GET_VERSIONS_API_TIME, 0);
    }

    public void setPollGetVersionsApiTime(long time) {
        this.setLongPref(POLL_GET_VERSIONS_API_TIME, time);
    }

    public long getLastCallActiveTime() {
        return this.getLongPref(LAST_CALL_ACTIVE_TIME, 0);
    }

    public void setLastCallActiveTime(long time) {
        this.setLongPref(LAST_CALL_ACTIVE_TIME, time);
    }

    /**
     * The key is this constant, a hyphen and cloudKey, so cloud key "a" reads
     * "cloud_cfg_version-a". An absent version reads "0", not "".
     */
    public String getCloudCfgVersion(String cloudKey) {
        return this.getStringValueOr(CLOUD_CFG_VERSION + "-" + cloudKey, "0");
    }

    public void setCloudCfgVersion(String cloudKey, String value) {
        this.setStringPref(CLOUD_CFG_VERSION + "-" + cloudKey, value);
    }

    /**
     * Stored under RA_PREFIX plus the key; getRaValue reads an absent entry as 0.
     */
    public void setRaValue(String key, long value) {
        this.setLongPref(RA_PREFIX + key, value);
    }

    public long getRaValue(String key) {
        return this.getLongPref(RA_PREFIX + key, 0);
    }

    /**
     * Stored under FV_PREFIX plus the key; getFvValue reads an absent entry as "".
     */
    public void setFvValue(String key, String value) {
        this.setStringPref(FV_PREFIX + key, value);
    }

    public String getFvValue(String key) {
        return this.getStringValueOr(FV_PREFIX + key, "");
    }

    public void setCmidValue(int value) {
        this.setIntPref(CMID_VALUE, value);
    }

    public int getCmidValue() {
        return this.getIntPref(CMID_VALUE, 0);
    }

    public void setReportCacheInfoFlag(boolean flag) {
        this.setBooleanPref(CLEAN_V5_REPORT_CACHE, flag);
    }

    public boolean getReportCacheInfoFlag() {
        return this.getBooleanPref(CLEAN_V5_REPORT_CACHE, false);
    }

    /**
     * The key is pushName followed by the suffix, and an absent flag reads false.
     */
    public void setInternalPushShowFlag(String pushName, boolean value) {
        this.setBooleanPref(pushName + INTERNAL_PUSH_SHOW_FLAG, value);
    }

    public boolean isInternalPushShowFlag(String pushName) {
        return this.getBooleanPref(pushName + INTERNAL_PUSH_SHOW_FLAG, false);
    }

    /**
     * setInternalPushFlagOf and setHasInternalPushFlag write the same key, and
     * hasInternalPushFlagFor and hasInternalPushFlag read it. Either member of each pair can be
     * used.
     */
    public void setInternalPushFlagOf(String pushName, boolean value) {
        this.setBooleanPref(pushName + HAS_INTERNAL_PUSH_FLAG, value);
    }

    public boolean hasInternalPushFlagFor(String pushName) {
        return this.getBooleanPref(pushName + HAS_INTERNAL_PUSH_FLAG, false);
    }

    public void setHasInternalPushFlag(String pushName, boolean value) {
        this.setBooleanPref(pushName + HAS_INTERNAL_PUSH_FLAG, value);
    }

    public boolean hasInternalPushFlag(String pushName) {
        return this.getBooleanPref(pushName + HAS_INTERNAL_PUSH_FLAG, false);
    }

    public void setCmSdkEnable(boolean value) {
        this.setBooleanPref(CM_SDK_ENABLE, value);
    }

    public boolean isCmSdkEnable() {
        return this.getBooleanPref(CM_SDK_ENABLE, true);
    }

    public boolean isPublicPreferenceStartupAutoupdateInWifi() {
        return this.getBooleanPref(PUBLIC_PREFERENCE_STARTUP_AUTOUPDATE_IN_WIFI_MODEL, true);
    }

    /**
     * Unlike the consume methods, this only reads; the flag changes only through
     * setReportCacheFileInfoBefore.
     */
    public boolean isReportCacheFileInfoBeforeFlag() {
        return this.getBooleanPref(IS_REPORT_CACHE_FILE_INFO_BEFORE, true);
    }

    public void setReportCacheFileInfoBefore(boolean aValue) {
        this.setBooleanPref(IS_REPORT_CACHE_FILE_INFO_BEFORE, aValue);
    }

    /**
     * One-shot: true on the first call, after which false is stored.
     */
    public boolean consumeReportScanCacheFileInfoBefore() {
        boolean result = this.getBooleanPref(IS_REPORT_SCAN_CACHE_FILE_INFO_BEFORE, true);
        if (result) {
            this.setBooleanPref(IS_REPORT_SCAN_CACHE_FILE_INFO_BEFORE, false);
        }
        return result;
    }

    public boolean consumeReportScanApkInfoBefore() {
        boolean result = this.getBooleanPref(IS_REPORT_SCAN_APK_INFO_BEFORE, true);
        if (result) {
            this.setBooleanPref(IS_REPORT_SCAN_APK_INFO_BEFORE, false);
        }
        return result;
    }

    public boolean consumeScanUnusedInfoReport() {
        boolean result = this.getBooleanPref(IS_REPORT_SCAN_UNUSED_INFO_BEFORE, true);
        if (result) {
            setBooleanPref(IS_REPORT_SCAN_UNUSED_INFO_BEFORE, false);
        }
        return result;
    }

    public boolean consumeNeedReportFileBrowserInfo() {
        boolean result = getBooleanPref(NEED_REPORT_FILE_BROWSER_INFO, true);
        if (result) {
            setBooleanPref(NEED_REPORT_FILE_BROWSER_INFO, false);
        }
        return result;
    }

    public boolean consumeFirstEnterProcManager() {
        boolean result = getBooleanPref(IS_FIRST_ENTER_PROC_MANERGER, true);
        if (result) {
            setBooleanPref(IS_FIRST_ENTER_PROC_MANERGER, false);
        }
        return result;
    }

    public boolean consumeFirstEnterAlteRel() {
        boolean result = getBooleanPref(IS_FIRST_ENTER_CLEAN_MASTER, true);
        if (result) {
            setBooleanPref(IS_FIRST_ENTER_CLEAN_MASTER, false);
        }
        return result;
    }

    public boolean consumeFirstStdJunkScanFinish() {
        boolean result = getBooleanPref(IS_FIRST_STD_JUNK_SCAN_FINISH, true);
        if (result) {
            setBooleanPref(IS_FIRST_STD_JUNK_SCAN_FINISH, false);
        }
        return result;
    }

    public boolean consumeFirstUncheckApkGroup() {
        boolean result = getBooleanPref(IS_FIRST_UNCHECK_APK_GROUP, true);
        if (result) {
            setBooleanPref(IS_FIRST_UNCHECK_APK_GROUP, false);
        }
        return result;
    }

    public boolean consumeFirstShowApkCleanWarning() {
        boolean result = getBooleanPref(IS_FIRST_SHOW_APK_CLEAN_WARNING, true);
        if (result) {
            setBooleanPref(IS_FIRST_SHOW_APK_CLEAN_WARNING, false);
        }
        return result;
    }

    public boolean consumeFirstSdFoldersInfoReport() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_SD_FOLDERS_INFO, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_SD_FOLDERS_INFO, false);
        }
        return result;
    }

    public boolean consumeFirstReportAndroidDataSubFoldersInfo() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_ANDROID_DATA_SUB_FOLDERS_INFO, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_ANDROID_DATA_SUB_FOLDERS_INFO, false);
        }
        return result;
    }

    public boolean consumeFirstReportObbFolderInfo() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_OBB_FOLDER_INFO, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_OBB_FOLDER_INFO, false);
        }
        return result;
    }

    public boolean consumeFirstReportLogTmpFilesInfo() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_LOG_TMP_FILES_INFO, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_LOG_TMP_FILES_INFO, false);
        }
        return result;
    }

    public boolean consumeFirstReportProviderAuthorityInfo() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_PROVIDER_AUTHORITY_INFO, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_PROVIDER_AUTHORITY_INFO, false);
        }
        return result;
    }

    /**
     * This and consumeFirstCacheScanReport read and clear the same key. Between them, only the
     * first call of either method returns true.
     */
    public boolean consumeFirstReportCacheScan() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_CACHE_SCAN, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_CACHE_SCAN, false);
        }
        return result;
    }

    /**
     * Shares its key with consumeFirstReportCacheScan, so it returns false if that method already
     * consumed the flag.
     */
    public boolean consumeFirstCacheScanReport() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_CACHE_SCAN, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_CACHE_SCAN, false);
        }
        return result;
    }

    public boolean consumeFirstReportCacheScanned() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_CACHE_SCANNED, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_CACHE_SCANNED, false);
        }
        return result;
    }

    public boolean consumeFirstReportCacheClean() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_CACHE_CLEAN, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_CACHE_CLEAN, false);
        }
        return result;
    }

    public boolean consumeFirstReportCacheCleaned() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_CACHE_CLEANED, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_CACHE_CLEANED, false);
        }
        return result;
    }

    public boolean consumeFirstStorageReInfoReport() {
        boolean result = getBooleanPref(IS_FIRST_REPORT_STORAGE_RE_INFO, true);
        if (result) {
            setBooleanPref(IS_FIRST_REPORT_STORAGE_RE_INFO, false);
        }
        return result;
    }

    public boolean consumeReportRootInfoBefore() {
        boolean result = getBooleanPref(IS_REPORT_ROOT_INFO_BEFORE, true);
        if (result) {
            setBooleanPref(IS_REPORT_ROOT_INFO_BEFORE, false);
        }
        return result;
    }

    /**
     * The key text contains a dot, which is stored as an ordinary character.
     */
    public boolean consumeFirstInstallShortCut() {
        boolean result = getBooleanPref(IS_FIRST_INSTALL_SHORT_CUT_4_0, true);
        if (result) {
            setBooleanPref(IS_FIRST_INSTALL_SHORT_CUT_4_0, false);
        }
        return result;
    }

    public boolean consumeFirstInstallClearProcessShortcut() {
        boolean result = getBooleanPref(IS_FIRST_INSTALL_CLEAR_PROCESS_SHORTCUT, true);
        if (result) {
            setBooleanPref(IS_FIRST_INSTALL_CLEAR_PROCESS_SHORTCUT, false);
        }
        return result;
    }

    // Returns true at most once a day and records the time when it does.
    public boolean shouldReportRemovableSdInfo() {
        long currentTime = System.currentTimeMillis();
        // 86400000 ms is 24 hours, and the boundary counts as due. An absent stamp reads 0, so the
        // first call returns true. If the clock is set back, the difference goes negative and the
        // gate stays closed until the clock passes the old stamp plus a day.
        if (currentTime - this.getLongPref(LAST_RPT_REMOVABLE_SD_INFO_TIME, 0) >= 86400000L) {
            // The stamp is written before true is returned, so calls during the next 24 hours
            // return false.
            this.setLongPref(LAST_RPT_REMOVABLE_SD_INFO_TIME, currentTime);
            return true;
        }
        return false;
    }

    public boolean isGameboxShortcutAdded() {
        return this.getBooleanPref(GAMEBOX_SHORTCUT_ADDED, false);
    }

    public void markGameboxShortcutAdded() {
        this.setBooleanPref(GAMEBOX_SHORTCUT_ADDED, true);
    }

    public int getGameBoostGuideTipsShowCount() {
        return getIntPref(GAME_BOOST_GUIDE_TIPS_SHOW_COUNT, 0);
    }

    public void setGameBoostGuideTipsShowCount(int value) {
        setIntPref(GAME_BOOST_GUIDE_TIPS_SHOW_COUNT, value);
    }

    public long getGameBoostGuideTipsShowTime() {
        // set default is current time
        return getLongPref(GAME_BOOST_GUIDE_TIPS_SHOW_TIME, System.currentTimeMillis());
    }

    public void setGameBoostGuideTipsShowTime(long value) {
        setLongPref(GAME_BOOST_GUIDE_TIPS_SHOW_TIME, value);
    }

    public boolean isGameBoostDialogShow() {
        return this.getBooleanPref(GAME_BOOST_DIALOG_SHOW, true);
    }

    public void setGameBoostDialogShow(boolean value) {
        this.setBooleanPref(GAME_BOOST_DIALOG_SHOW, value);
    }

    public void setGameBoostDialogShowTime(long value) {
        this.setLongPref(GAME_BOOST_DIALOG_SHOW_TIME, value);
    }

    public long getGameBoostDialogShowTime() {
        // An absent value reads as the current time, which treats a dialog that was never shown as
        // shown just now.
        return this.getLongPref(GAME_BOOST_DIALOG_SHOW_TIME, System.currentTimeMillis());
    }

    public int getGameBoostDialogShowCount() {
        return this.getIntPref(GAME_BOOST_DIALOG_SHOW_COUNT, 0);
    }

    public void setGameBoostDialogShowCount(int value) {
        setIntPref(GAME_BOOST_DIALOG_SHOW_COUNT, value);
    }

    public void setFirstUseJunkStandard(boolean result) {
        setBooleanPref(FIRST_USE_JUNK_STANDARD, result);
    }

    public boolean isFirstUseJunkStandard() {
        return this.getBooleanPref(FIRST_USE_JUNK_STANDARD, true);
    }

    public void clearFirstUsePhotoGrid() {
        this.setBooleanPref(FIRST_USE_PHOTO_GRID, false);
    }

    public boolean isFirstUsePhotoGrid() {
        return this.getBooleanPref(FIRST_USE_PHOTO_GRID, true);
    }

    public void clearFirstToucherClick() {
        this.setBooleanPref(IS_FIRST_TOUCHER_CLICK, false);
    }

    public boolean isFirstToucherClick() {
        return this.getBooleanPref(IS_FIRST_TOUCHER_CLICK, true);
    }

    public void setCmFloatWindowFirstShow(boolean result) {
        setBooleanPref(CM_FLOAT_WINDOW_FIRST_SHOW, result);
    }

    /**
     * Absent reads false, unlike the other first-use flags near it, which default to true.
     */
    public boolean isCmFloatWindowFirstShow() {
        return getBooleanPref(CM_FLOAT_WINDOW_FIRST_SHOW, false);
    }

    public boolean isFirstUseAppFunction() {
        return this.getBooleanPref(FREEZE_FIRST_USE_APP_FUNCTION, true);
    }

    public void clearFreezeFirstUseAppFunction() {
        this.setBooleanPref(FREEZE_FIRST_USE_APP_FUNCTION, false);
    }

    public void clearFreezeFirstHasNoCouldStopped() {
        this.setBooleanPref(FREEZE_FIRST_HAS_NO_COULD_STOPPED, false);
    }

    public boolean isFreezeFirstHasNoCouldStopped() {
        return this.getBooleanPref(FREEZE_FIRST_HAS_NO_COULD_STOPPED, true);
    }

    public void setFloatWindowEnable(boolean result) {
        setBooleanPref(FLOAT_WINDOW_ENABLE, result);
    }

    public boolean isFloatWindowEnabled() {
        return this.getBooleanPref(FLOAT_WINDOW_ENABLE, false);
    }

    public void setFloatWindowTipsShowed(boolean result) {
        setBooleanPref(FLOAT_WINDOW_TIPS_SHOWED, result);
    }

    public boolean isFloatWindowTipsShowed() {
        return this.getBooleanPref(FLOAT_WINDOW_TIPS_SHOWED, false);
    }

    public boolean isFloatWindowMagicSweepEnabled() {
        return this.getBooleanPref(FLOAT_WINDOW_MAGIC_SWEEP_ENABLE, true);
    }

    public void setFloatWindowMagicSweepEnable(boolean result) {
        setBooleanPref(FLOAT_WINDOW_MAGIC_SWEEP_ENABLE, result);
    }

    public boolean isFloatWindowMagicSweepSoundsEnabled() {
        return this.getBooleanPref(FLOAT_WINDOW_MAGIC_SWEEP_SOUNDS_ENABLE, true);
    }

    public void setFloatWindowMagicSweepSoundsEnable(boolean result) {
        setBooleanPref(FLOAT_WINDOW_MAGIC_SWEEP_SOUNDS_ENABLE, result);
    }

    public boolean isFloatWindowNew() {
        return this.getBooleanPref(FLOAT_WINDOW_NEW, true);
    }

    public void setFloatWindowNew(boolean result) {
        setBooleanPref(FLOAT_WINDOW_NEW, result);
    }

    public boolean isFloatWindowOnlyInLauncher() {
        return this.getBooleanPref(FLOAT_WINDOW_ONLY_IN_LAUNCHER, true);
    }

    public void setFloatWindowOnlyInLauncher(boolean result) {
        setBooleanPref(FLOAT_WINDOW_ONLY_IN_LAUNCHER, result);
    }

    public void setLastMemCpuReportTime(final long aValue) {
        this.setLongPref(LAST_MEM_CPU_REPORT_TIME, aValue);
    }

    public long getLastMemCpuReportTime() {
        return this.getLongPref(LAST_MEM_CPU_REPORT_TIME, 0);
    }

    public void setFloatLastReportActiveTime(final long aValue) {
        this.setLongPref(FLOAT_LAST_REPORT_ACTIVE_TIME, aValue);
    }

    public long getFloatLastReportActiveTime() {
        return this.getLongPref(FLOAT_LAST_REPORT_ACTIVE_TIME, 0);
    }

    /**
     * Stores true; isFirstLauncheProcessActivity reads false by default, so it returns true only
     * after this mark has run.
     */
    public void markFirstLauncheProcessActivity() {
        this.setBooleanPref(IS_FIRST_LAUNCHE_PROCESS_ACTIVITY, true);
    }

    /**
     * Storing false makes the next checkAndMarkFirstLauncheMainActivity call return true again.
     */
    public void resetFirstLauncheMainActivity() {
        this.setBooleanPref(IS_FIRST_LAUNCHE_MAIN_ACTIVITY, false);
    }

    /**
     * The key is the base name followed by FileUtils' current version, so the mark holds only for
     * that version. Once the version changes, isFirstLauncheAboutActivityForCurrent reads false
     * again.
     */
    public void markFirstLauncheAboutActivity() {
        this.setBooleanPref(IS_FIRST_LAUNCHE_ABOUT_ACTIVITY + FileUtils.getInstance()
                .getCurrentVersion(), true);
    }

    public void setNeedShowProcSystemTip(boolean isNeed) {
        this.setBooleanPref(IS_NEED_SHOW_PROC_SYSTEM_TIP, isNeed);
    }

    public boolean isNeedShowProcSystemTip() {
        return this.getBooleanPref(IS_NEED_SHOW_PROC_SYSTEM_TIP, true);
    }

    public boolean isFirstLauncheProcessActivity() {
        return this.getBooleanPref(IS_FIRST_LAUNCHE_PROCESS_ACTIVITY, false);
    }

    /**
     * Stores true on every call, then returns the inverse of the earlier value. It returns true on
     * the first call against a fresh store or after resetFirstLauncheMainActivity, and false after
     * that.
     */
    public boolean checkAndMarkFirstLauncheMainActivity() {
        boolean result = this.getBooleanPref(IS_FIRST_LAUNCHE_MAIN_ACTIVITY, false);
        this.setBooleanPref(IS_FIRST_LAUNCHE_MAIN_ACTIVITY, true);

        // if is first launching main activity.
        return !result;
    }

    public boolean isFirstLauncheAboutActivityForCurrent() {
        return this.getBooleanPref(IS_FIRST_LAUNCHE_ABOUT_ACTIVITY + FileUtils.getInstance()
                .getCurrentVersion(), false);
    }

    public void setIsRemindAddRemainTaskItems2Ignore(boolean aValue) {
        this.setBooleanPref(IS_REMIND_ADD_REMAIN_TASK_ITEMS2_IGNORE, aValue);
    }

    public boolean isRemindAddRemainTaskItems2IgnoreEnabled() {
        return this.getBooleanPref(IS_REMIND_ADD_REMAIN_TASK_ITEMS2_IGNORE, true);
    }

    public void setIsRemindAddRemainCacheItems2Ignore(boolean aValue) {
        this.setBooleanPref(IS_REMIND_ADD_REMAIN_CACHE_ITEMS2_IGNORE, aValue);
    }

    public boolean isRemindAddRemainCacheItems2IgnoreEnabled() {
        return this.getBooleanPref(IS_REMIND_ADD_REMAIN_CACHE_ITEMS2_IGNORE, true);
    }

    public void setRemindCarefullCleanBigfile(boolean aValue) {
        this.setBooleanPref(IS_REMIND_CAREFULL_CLEAN_BIGFILE, aValue);
    }

    public boolean isRemindCarefullCleanBigfile() {
        return this.getBooleanPref(IS_REMIND_CAREFULL_CLEAN_BIGFILE, true);
    }

    public void markHaveCleanedJunkStandard() {
        this.setBooleanPref(IS_HAVE_CLEANED_JUNK_STANDARD, true);
    }

    public boolean isHaveCleanedJunkStandard() {
        return this.getBooleanPref(IS_HAVE_CLEANED_JUNK_STANDARD, false);
    }

    public void markHaveCleanedJunkAdvanced() {
        this.setBooleanPref(IS_HAVE_CLEANED_JUNK_ADVANCED, true);
    }

    public boolean isHaveCleanedJunkAdvanced() {
        return this.getBooleanPref(IS_HAVE_CLEANED_JUNK_ADVANCED, false);
    }

    public void markHavePushedJunkForSjzs() {
        this.setBooleanPref(IS_HAVE_PUSHED_JUNK_FOR_SJZS, true);
    }

    public boolean isHavePushedJunkForSjzs() {
        return this.getBooleanPref(IS_HAVE_PUSHED_JUNK_FOR_SJZS, false);
    }

    // True if any of the three recorded crashes happened within the last day.
    public boolean isCrashFrequentInDay() {
        // 86400000 ms is 24 hours. An unset slot reads 0, far more than a day before any current
        // clock, so it never matches. A stored time later than now gives a negative difference and
        // counts as recent.
        long currentTime = System.currentTimeMillis();
        long firstCrashTime = this.getLongPref(RECENT_CRASH_TIME_ONE, 0);
        if (currentTime - firstCrashTime <= 86400000L) {
            return true;
        }
        long secondCrashTime = this.getLongPref(RECENT_CRASH_TIME_TWO, 0);
        if (currentTime - secondCrashTime <= 86400000L) {
            return true;
        }
        long thirdCrashTime = this.getLongPref(RECENT_CRASH_TIME_THREE, 0);
        if (currentTime - thirdCrashTime <= 86400000L) {
            return true;
        }
        return false;
    }

    // True if all three recorded crashes happened within the last week.
    public boolean isCrashFrequentInWeek() {
        // 604800000 ms is 7 days. All three slots must fall inside that window, so with fewer than
        // three recorded crashes, unset slots read 0 and the result is false.
        long currentTime = System.currentTimeMillis();
        long firstCrashTime = this.getLongPref(RECENT_CRASH_TIME_ONE, 0);
        long secondCrashTime = this.getLongPref(RECENT_CRASH_TIME_TWO, 0);
        long thirdCrashTime = this.getLongPref(RECENT_CRASH_TIME_THREE, 0);
        if (currentTime - firstCrashTime <= 604800000L
                && currentTime - secondCrashTime <= 604800000L
                && currentTime - thirdCrashTime <= 604800000L) {
            return true;
        }
        return false;
    }

    // Overwrites the oldest of the three recorded crash times.
    public void recordRecentCrashTime(long crashTime) {
        // The slot holding the smallest value is replaced, and ties go to the earlier slot. From
        // three unset slots, calls fill ONE, TWO and THREE in order. With 10, 20 and 30 stored,
        // the next call with 40 replaces 10 in ONE, and then 50 replaces 20 in TWO. An argument
        // older than every stored time still replaces the smallest one.
        long firstCrashTime = this.getLongPref(RECENT_CRASH_TIME_ONE, 0);
        long secondCrashTime = this.getLongPref(RECENT_CRASH_TIME_TWO, 0);
        long thirdCrashTime = this.getLongPref(RECENT_CRASH_TIME_THREE, 0);
        if (firstCrashTime <= secondCrashTime && firstCrashTime <= thirdCrashTime) {
            this.setLongPref(RECENT_CRASH_TIME_ONE, crashTime);
        } else if (secondCrashTime <= firstCrashTime && secondCrashTime <= thirdCrashTime) {
            this.setLongPref(RECENT_CRASH_TIME_TWO, crashTime);
        } else {
            this.setLongPref(RECENT_CRASH_TIME_THREE, crashTime);
        }
    }

    public long getProcessFirstGameToastTime() {
        return this.getLongPref(PROCESS_FIRST_GAME_TOAST_TIME, 0);
    }

    public void markProcessFirstGameToastTime() {
        this.setLongPref(PROCESS_FIRST_GAME_TOAST_TIME, System.currentTimeMillis());
    }

    public int getProcessGameToastDay() {
        return this.getIntPref(PROCESS_GAME_TOAST_DAY, 2); // default is 2
    }

    public void setProcessGameToastDay(int day) {
        this.setIntPref(PROCESS_GAME_TOAST_DAY, day);
    }

    public void setCmFirstInstallTime(long value) {
        this.setLongPref(CM_FIRST_INSTALL_TIME, value);
    }

    public long getCmFirstInstallTime() {
        return this.getLongPref(CM_FIRST_INSTALL_TIME, 0);
    }

    public void setCmOnetapMaker(int maker) {
        this.setIntPref(CM_ONETAP_MAKER, maker);
    }

    public int getCmOnetapMaker() {
        // Absent reads 3.
        return this.getIntPref(CM_ONETAP_MAKER, 3);
    }

    /**
     * Returns true only for the first call against a store that lacks the key, then stores false.
     */
    public boolean consumeFirstInstall() {
        boolean result = getBooleanPref(IS_FIRST_INSTALL, true);
        if (result) {
            setBooleanPref(IS_FIRST_INSTALL, false);
        }
        return result;
    }

    /**
     * Language and country are written by two separate commits.
     */
    public void setLocaleSettings(final LocaleSettings localeName) {
        this.setStringPref(LANGUAGE_SELECTED, localeName.getLanguage());
        this.setStringPref(COUNTRY_SELECTED, localeName.getCountry());
    }

    /**
     * A stored value equal to the default marker, compared ignoring case, is replaced by the
     * device's current locale, and so is an absent value, which reads as that marker. Language and
     * country are resolved independently, so a stored language can pair with the device's country.
     */
    public LocaleSettings getLocaleSettings(Context context) {

        String language = this.getStringValueOr(LANGUAGE_SELECTED,
                LocaleSettings.LANGUAGE_DEFAULT);

        String country = this.getStringValueOr(COUNTRY_SELECTED,
                LocaleSettings.COUNTRY_DEFAULT);

        if (language.equalsIgnoreCase(LocaleSettings.LANGUAGE_DEFAULT)) {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        if (country.equalsIgnoreCase(LocaleSettings.COUNTRY_DEFAULT)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }

        return new LocaleSettings(context, language, country);
    }

    public void setAppChannelId(final int aValue) {
        this.setIntPref(APP_CHANNEL_ID, aValue);
    }

    public int getAppChannelId() {
        return this.getIntPref(APP_CHANNEL_ID, 0);
    }

    /**
     * A null or empty argument returns early, so this method cannot clear a stored version.
     */
    public void setSoVersion(final String aValue) {
        if (aValue == null || aValue.length() == 0) {
            return;
        }

        this.setStringPref(SO_VERSION, aValue);
    }

    public String getSoVersion() {
        return this.getStringValueOr(SO_VERSION, "");
    }

    public void setIgnorePromotionDuba(boolean aValue) {
        this.setBooleanPref(IGNORE_PROMOTION_DUBA, aValue);
    }

    public boolean isIgnorePromotionDuba() {
        return this.getBooleanPref(IGNORE_PROMOTION_DUBA, false);
    }

    public boolean consumeFirstShowLikeUsDialog() {
        boolean result = getBooleanPref(IS_FIRST_SHOW_LIKE_US_DIALOG, true);
        if (result) {
            setBooleanPref(IS_FIRST_SHOW_LIKE_US_DIALOG, false);
        }
        return result;
    }

    public boolean consumeFirstShowRateUsDialog() {
        boolean result = getBooleanPref(IS_FIRST_SHOW_RATE_US_DIALOG, true);
        if (result) {
            setBooleanPref(IS_FIRST_SHOW_RATE_US_DIALOG, false);
        }
        return result;
    }

    /**
     * Absent reads "{}" rather than "".
     */
    public String getJunkCleanHistoryData() {
        return this.getStringValueOr(JUNK_CLEAN_HISTORY_DATA, "{}");
    }

    public void setCmInfocSslException(boolean aValue) {
        this.setBooleanPref(CM_INFOC_SSL_EXCEPTION, aValue);
    }

    public boolean isCmInfocSslException() {
        return this.getBooleanPref(CM_INFOC_SSL_EXCEPTION, false);
    }

    public boolean isPublicPreferenceStartupAutoupdate() {
        return this.getBooleanPref(PUBLIC_PREFERENCE_STARTUP_AUTOUPDATE, true);
    }

    public void setGiftboxStateLastUpdate(final long aValue) {
        this.setLongPref(GIFTBOX_STATE_LAST_UPDATE, aValue);
    }

    public long getGiftboxStateLastUpdate() {
        return this.getLongPref(GIFTBOX_STATE_LAST_UPDATE, 0);
    }

    public void setNotifyUnuseLongtime(long value) {
        this.setLongPref(NOTIFY_UNUSE_LONGTIME, value);
    }

    public long getNotifyUnuseLongtime() {
        return this.getLongPref(NOTIFY_UNUSE_LONGTIME, 0);
    }

    public void clearCmIsFirstInAppmanager() {
        this.setBooleanPref(CM_IS_FIRST_IN_APPMANAGER, false);
    }

    public boolean isCmIsFirstInAppmanager() {
        return this.getBooleanPref(CM_IS_FIRST_IN_APPMANAGER, true);
    }

    public void setCmHaveNewApkByAutoUpdateInService(long value) {
        this.setLongPref(CM_HAVE_NEW_APK_BY_AUTO_UPDATE_IN_SERVICE, value);
    }

    public long getCmHaveNewApkByAutoUpdateInService() {
        return this.getLongPref(CM_HAVE_NEW_APK_BY_AUTO_UPDATE_IN_SERVICE, 0);
    }

    public String getVersionDeleteOlderDb() {
        // Returns null when the key is absent.
        return this.getStringValueOr(CM_VERSION_DELETE_OLDER_DB, null);
    }

    public void setVersionDeleteOlderDb(String value) {
        this.setStringPref(CM_VERSION_DELETE_OLDER_DB, value);
    }

    /**
     * The key is the prefix plus the decimal id, and an absent switch reads as on.
     */
    public boolean isNotificationSwitchOn(int id) {
        return this.getBooleanPref(NOTIFICATION_SWITCH_PREFIX + id, true);
    }

    public void setNotificationSwitch(int id, boolean value) {
        this.setBooleanPref(NOTIFICATION_SWITCH_PREFIX + id, value);
    }

}

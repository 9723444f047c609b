/*
 * Stores the app's flags, counters and timestamps in the shared MMKV store, each under a fixed
 * key, with a default for keys never written. Every getter and setter goes through the final typed
 * helpers of MmkvPrefsBase, and one instance is handed out by getInstance through AppPrefsFactory.
 * Only the CPU temperature pair adds logic: a reading is returned only while its timestamp is
 * recent.
 */
package app.prefs;

import android.os.SystemClock;

import app.screen.LazySingleton;

public class AppPrefs extends MmkvPrefsBase {

    /**
     * These two key names are instance fields, but every instance holds the same strings.
     */
    public final String firstLaunchKey = "first_launch";
    public final String versionUpgradeKey = "version_upgrade";

    /**
     * getInstance returns whatever this factory's get hands back; AppPrefsFactory builds the
     * object on demand.
     */
    public static final LazySingleton<AppPrefs> factory = new AppPrefsFactory();

    public static AppPrefs getInstance() {
        return factory.get();
    }

    /**
     * Defaults to true, so an unwritten key reads as a first launch until setFirstLaunch(false) is
     * stored.
     */
    public boolean isFirstLaunch() {
        return getBoolean3(firstLaunchKey, true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        putBoolean2(firstLaunchKey, firstLaunch);
    }

    /**
     * Also defaults to true, so a fresh install reads as an upgrade until cleared.
     */
    public boolean isVersionUpgrade() {
        return getBoolean3(versionUpgradeKey, true);
    }

    public void setVersionUpgrade(boolean value) {
        putBoolean2(versionUpgradeKey, value);
    }

    public void setAllowedReportInfo(boolean value) {
        putBoolean2("isAllowedReportInfo", value);
    }

    /**
     * Previous and current version codes default to 0, which callers can take to mean no value is
     * stored.
     */
    public int getAppVerCodePrevious() {
        return getInt3("AppVerCode_previous", 0);
    }

    public void setAppVerCodePrevious(int value) {
        putInt2("AppVerCode_previous", value);
    }

    public int getAppVerCodeCurrent() {
        return getInt3("AppVerCode_current", 0);
    }

    public void setAppVerCodeCurrent(int value) {
        putInt2("AppVerCode_current", value);
    }

    public long getAppFirstInstallTime() {
        return getLong2("app_first_install_time", 0);
    }

    public void setAppFirstInstallTime(long firstInstallTime) {
        putLong2("app_first_install_time", firstInstallTime);
    }

    /**
     * The store is opened in multi-process mode, so this flag and the work-process flag below can
     * be read from other processes.
     */
    public boolean isForeground() {
        return getBoolean3("alterel_is_foreground", false);
    }

    public void setForeground(boolean foreground) {
        putBoolean2("alterel_is_foreground", foreground);
    }

    public boolean isWorkProcessForeground() {
        return getBoolean3("alterel_workprocess_is_foreground", false);
    }

    public void setWorkProcessForeground(boolean value) {
        putBoolean2("alterel_workprocess_is_foreground", value);
    }

    /**
     * Reporting is treated as allowed until false is stored explicitly.
     */
    public boolean isAllowedReportInfo() {
        return getBoolean3("isAllowedReportInfo", true);
    }

    public long getNewUserInstallTime() {
        return getLong2("new_user_install_time", 0);
    }

    /**
     * Stores SystemClock.elapsedRealtime, which counts from boot, not wall-clock time. It cannot
     * be compared with the currentTimeMillis stamps used elsewhere in this class, and it restarts
     * at zero after a reboot.
     */
    public void setNewUserInstallTime() {
        putLong2("new_user_install_time", SystemClock.elapsedRealtime());
    }

    public boolean hasAllowedEula() {
        return getBoolean3("user_has_allow_eula", false);
    }

    public void setAllowedEula(boolean allowedEula) {
        putBoolean2("user_has_allow_eula", allowedEula);
    }

    public long getCpuLastAllCleanedTime() {
        return getLong2("cpu_normal_last_all_cleaned_time", 0);
    }

    public void setCpuLastAllCleanedTime(long allCleanedTime) {
        putLong2("cpu_normal_last_all_cleaned_time", allCleanedTime);
    }

    public long getJunkStdLastCleanTime() {
        return getLong2("junk_std_last_clean_time", 0);
    }

    public void setJunkStdLastCleanTime(long value) {
        putLong2("junk_std_last_clean_time", value);
    }

    public int getBatteryVoltage() {
        return getInt3("current_battery_voltage", 0);
    }

    public void setBatteryVoltage(int value) {
        putInt2("current_battery_voltage", value);
    }

    public int getBatteryPercentage() {
        return getInt3("current_battery_percentage", 0);
    }

    public void setBatteryPercentage(int value) {
        putInt2("current_battery_percentage", value);
    }

    public int getCpuLastCleanTemp() {
        return getInt3("cpu_normal_last_clean_temp", 0);
    }

    public void setCpuLastCleanTemp(int value) {
        putInt2("cpu_normal_last_clean_temp", value);
    }

    public void setJunkSizeForMainHeaderTime(long value) {
        putLong2("junk_size_for_new_main_header_time", value);
    }

    public boolean isCoolingFlagForMainHeader() {
        return getBoolean3("cooling_flag_for_new_main_header", false);
    }

    public void setCoolingFlagForMainHeader(boolean value) {
        putBoolean2("cooling_flag_for_new_main_header", value);
    }

    public long getCoolingTimeForMainHeader() {
        return getLong2("cooling_time_for_new_main_header", 0);
    }

    public void setCoolingTimeForMainHeader(long value) {
        putLong2("cooling_time_for_new_main_header", value);
    }

    // Returns {base, current} only while the stored reading is younger than 30 minutes.
    public int[] getCpuTemperature() {
        // A stored time of 0 means no valid reading, because the setter writes 0 when the
        // temperature is not positive.
        long cpuTemperatureTime = getLong2("cpu_temperature_temp_time", 0);
        if (cpuTemperatureTime > 0) {
            long interval = System.currentTimeMillis() - cpuTemperatureTime;
            // Worked example: a reading stored 20 minutes ago gives an interval of 1,200,000 ms,
            // which is below 1,800,000, so the pair is returned. At 31 minutes the interval is
            // 1,860,000 ms and the method falls through to null.
            if (interval < 1800000) {
                return new int[]{getInt3("cpu_temperature_temp_base", 0), getInt3("cpu_temperature_temp", 0)};
            }
        }
        // Callers must check for null; it covers both a missing reading and a stale one.
        return null;
    }

    /**
     * Both temperatures are always written. Only a positive current temperature stamps the time;
     * any other value writes 0, so getCpuTemperature returns null afterwards.
     */
    public void setCpuTemperature(int baseTemperature, int temperature) {
        putInt2("cpu_temperature_temp", temperature);
        putInt2("cpu_temperature_temp_base", baseTemperature);
        if (temperature > 0) {
            putLong2("cpu_temperature_temp_time", System.currentTimeMillis());
        } else {
            putLong2("cpu_temperature_temp_time", 0);
        }
    }

    public int getAppVersionCode() {
        return getInt3("AppVersionCode", 0);
    }

    public void setAppVersionCode(int versionCode) {
        putInt2("AppVersionCode", versionCode);
    }

    public void setTemperatureRedTime(long tempture) {
        putLong2("key_tempture_red_time", tempture);
    }

    public long getTemperatureRedTime() {
        return getLong2("key_tempture_red_time", 0);
    }

    public void setFirstInstallVersionAndStartTime(String value) {
        putString2("first_install_version_and_start_time", value);
    }

    public String getFirstInstallVersionAndStartTime() {
        // The null default lets callers tell a never-stored value apart from an empty string.
        return getString3("first_install_version_and_start_time", null);
    }

    public void setAppInstallReported(boolean flag) {
        putBoolean2("app_install_report", flag);
    }

    public boolean isAppInstallReported() {
        return getBoolean3("app_install_report", false);
    }

    public int getUndealtRiskCount() {
        return getInt3("security_undealed_risk_count", 0);
    }

    public int getUndealtVirusCount() {
        return getInt3("security_undealed_virus_count", 0);
    }

    public void setSecurityRedDotShowTime() {
        putLong2("security_red_dot_show_time", System.currentTimeMillis());
    }

    public long getSecurityResultPageLastTime() {
        return getLong2("result_page_for_securityandprivacy_lasttime", 0);
    }

    public void setSecurityResultPageLastTime() {
        putLong2("result_page_for_securityandprivacy_lasttime", System.currentTimeMillis());
    }

    public void setUiPid(int pid) {
        putInt2("ui_pid", pid);
    }

    /**
     * Defaults to -1 rather than 0 so an unset value is not read as a process ID.
     */
    public int getUiPid() {
        return getInt3("ui_pid", -1);
    }

    public long getOemDistributeControl() {
        return getLong2("assets_cfg_flag_oem_distribute_control", 0);
    }

    public void setOemDistributeControl(long time) {
        putLong2("assets_cfg_flag_oem_distribute_control", time);
    }

    public void setAssetsCfgFlag(int flag) {
        putInt2("assets_cfg_flag", flag);
    }

    public int getAssetsCfgFlag() {
        return getInt3("assets_cfg_flag", 0);
    }

    public boolean isOemCloudSwitchAlreadyOpen() {
        return getBoolean3("oem_cloud_switch_already_open", false);
    }

    public void setOemCloudSwitchAlreadyOpen(boolean isOpen) {
        putBoolean2("oem_cloud_switch_already_open", isOpen);
    }

    /**
     * The key gets the item type appended, so each type keeps its own timestamp: itemType 3 writes
     * "feature_use_time3".
     */
    public void setFeatureUseTime(int itemType) {
        putLong2("feature_use_time" + itemType, System.currentTimeMillis());
    }

    public int getPrivaNixActivityTaskId() {
        return getInt3("one_px_activity_task_id", 0);
    }

    public void setPrivaNixActivityTaskId(int taskId) {
        putInt2("one_px_activity_task_id", taskId);
    }

}

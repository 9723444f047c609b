/*
 * Stores WiFi switches, counters, timestamps, an SSID list and JSON blobs as key-value preferences
 * on top of MmkvPrefsBase. One instance is shared and reached through getInstance, which relies on
 * WifiConfigFactory. Each getter and setter names a string key and a default, then passes through
 * wrapper layers that end in the base class's getBoolean3, getInt3, getString3, getLong2 and put*2
 * methods. The keys are literals repeated in each getter and its setter, so renaming one means
 * changing both. JSON objects are saved with toString and parsed back, and the getters return null
 * when parsing fails.
 */
package app.wifi;

import android.os.Build;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;
import app.screen.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiConfig extends MmkvPrefsBase {
  /**
   * get() supplies the instance that WifiConfigFactory.create builds.
   */
  public static final LazySingleton<WifiConfig> instanceHolder = new WifiConfigFactory();
  
  public static WifiConfig getInstance() {
    return instanceHolder.get();
  }
  
  public boolean isSafeScanSwitchOn() {
    // The default is on for every device except the one DEVICE and MODEL pair tested here, which
    // defaults to off. Any stored value overrides the default.
    return getBoolean("wifi_safe_scan_switch", 
        !("GiONEE".equals(Build.DEVICE) && "E6".equals(Build.MODEL)));
  }
  
  public void setSafeScanSwitch(boolean enable) {
    setValue("wifi_safe_scan_switch", enable);
  }
  
  public void setRiskyNotificationSkipCount(int count) {
    setInt("risky_wifi_config_notification_skip_count", count);
  }
  
  public int getNotifyIgnoreCount() {
    return getIntValue("wifi_optimize_notify_ignore_count", 0);
  }
  
  public void setNotifyIgnoreCount(int count) {
    setInt("wifi_optimize_notify_ignore_count", count);
  }
  
  /**
   * Static shortcut that sets the ignore counter on the shared instance back to 0.
   */
  public static void resetNotifyIgnoreCount() {
    getInstance().setNotifyIgnoreCount(0);
  }
  
  public boolean isOptimizeEnabled() {
    return getBoolean("wifi_optimize_switch", true);
  }
  
  public void setOptimizeSwitch(boolean enable) {
    setValue("wifi_optimize_switch", enable);
  }
  
  public int getMobileSignalDbm() {
    // Integer.MIN_VALUE is returned when nothing is stored, which keeps absence apart from a
    // stored reading.
    return getIntValue("mobile_signal_strength_dbm", Integer.MIN_VALUE);
  }
  
  public boolean isSignalUnstable() {
    return getBoolean("wifiSignalUnstable", false);
  }
  
  public void setSignalUnstable(boolean unstable) {
    setValue("wifiSignalUnstable", unstable);
  }
  
  public void markSpeedTestEntered() {
    setValue("speed_test_ever_entered", true);
  }
  
  public boolean isSafeSpeedTestEnabled() {
    return getBoolean("wifi_safe_speed_test_switch", true);
  }
  
  public void setSafeSpeedTestSwitch(boolean enable) {
    setValue("wifi_safe_speed_test_switch", enable);
  }
  
  public void setSpeedTestIgnoreCount(int count) {
    setInt("wifi_speed_test_ignore_count", count);
  }
  
  public void setCanDoBoost(boolean canBoost) {
    setValue("can_do_wifi_boost", canBoost);
  }
  
  public void setShortcutCreated(boolean created) {
    setValue("wifishortcut_should_create", created);
  }
  
  public boolean isShortcutCreated() {
    return getBoolean("wifishortcut_should_create", false);
  }
  
  public void setBarCodeShortcutEnabled(boolean enable) {
    setValue("bar_code_should_create_shorcut", enable);
  }
  
  public void setBoostPageCount(long count) {
    setLong("wifi_boost_page_count", count);
  }
  
  public long getBoostPageCount() {
    return getLong("wifi_boost_page_count", 0L);
  }
  
  public void incrementScanAnimationTimes() {
    // Reads the current count, which is 0 if unset, and stores it plus one, so 4 becomes 5.
    setInt("wifi_scan_animation_times", getScanAnimationTimes() + 1);
  }
  
  public int getScanAnimationTimes() {
    return getIntValue("wifi_scan_animation_times", 0);
  }
  
  public void setLastBoostTime(long time) {
    setLong("last_wifi_boost_time", time);
  }
  
  public void setBoostLeaveTime(long time) {
    setLong("wifi_boost_leave_time", time);
  }
  
  public long getBoostLeaveTime() {
    return getLong("wifi_boost_leave_time", 0L);
  }
  
  public void setBoostAppJson(JSONObject json) {
    setString("wifi_boost_app_count", json.toString());
  }
  
  public JSONObject getBoostAppJson() {
    JSONObject result = null;
    try {
      // When nothing is stored, the empty default fails to parse, the JSONException is printed,
      // and null is returned.
      result = new JSONObject(getString("wifi_boost_app_count", ""));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  public int getRealTimeProtectionState() {
    // -1 is the unset marker checked by isRealTimeProtectionSet, so any stored state, including 0,
    // counts as set.
    return getIntValue("wifi_real_time_protection_enable_state", -1);
  }
  
  public void setRealTimeProtectionState(int state) {
    setInt("wifi_real_time_protection_enable_state", state);
  }
  
  public boolean isRealTimeProtectionSet() {
    return getRealTimeProtectionState() != -1;
  }
  
  public void addSafeWifi(String ssid) {
    Logger.log("WifiScanResult", "add safe wifi: " + ssid);
    try {
      // Parses the stored array, defaulting to [], appends the SSID and writes the whole array
      // back. For example, ["a"] plus "b" stores ["a","b"]. Duplicates are not checked, and on any
      // failure the stored value is left unchanged.
      JSONArray jsonArray = new JSONArray(getSafeWifiList());
      jsonArray.put(ssid);
      String result = jsonArray.toString();
      Logger.log("WifiScanResult", "save safe wifi: " + result);
      setString("wifi_scan_result_safe", result);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public String getSafeWifiList() {
    return getString("wifi_scan_result_safe", "[]");
  }
  
  public void setLocationPid(int pid) {
    // Calls putInt2 directly, which is the same call that setInt ends in.
    putInt2("wifi_location_pid", pid);
  }
  
  public void setSafeScanIgnoreCount(int count) {
    setInt("wifi_safe_scan_ignore_count", count);
  }
  
  public void setMaxSpeedTestJson(JSONObject json) {
    setString("mobile_max_speed_test_value", json.toString());
  }
  
  public JSONObject getMaxSpeedTestJson() {
    JSONObject result = null;
    try {
      // Same parse rule as getBoostAppJson: nothing stored or invalid JSON yields null.
      result = new JSONObject(getString("mobile_max_speed_test_value", ""));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }
  
  public String getFirstSnapshot() {
    return getString("first_snapshot", "");
  }
  
  public boolean isPublicDoubt() {
    return getBoolean("wifiPublicDoubt", false);
  }
  
  public void setPublicDoubt(boolean doubt) {
    setValue("wifiPublicDoubt", doubt);
  }
  
  public static boolean isRiskyWifiCount(int count) {
    int threshold = WifiCloudConfig.getRiskyWifiThreshold();
    Logger.log("WifiConfigManager", "risky wifi size:" + count + ", threshold:" + threshold);
    // A count equal to the threshold is risky: with threshold 3, a count of 3 gives true and a
    // count of 2 gives false.
    return count >= threshold;
  }
  
  public WifiConfig() {}

  /**
   * Read chains: getBoolean → getBooleanValue → getBoolean3, getString → getStringValue →
   * getString3, getLong → getLongValue → getLong2, and getIntValue → getInt → getInt3. The final
   * links cannot be overridden, while the non-final outer wrappers can be overridden by a
   * subclass.
   */
  public final boolean getBooleanValue(String key, boolean defaultValue) {
    return getBoolean3(key, defaultValue);
  }

  public int getIntValue(String key, int defaultValue) {
    return getInt(key, defaultValue);
  }

  public final String getStringValue(String key, String defaultValue) {
    return getString3(key, defaultValue);
  }

  public final long getLongValue(String key, long defaultValue) {
    return getLong2(key, defaultValue);
  }

  /**
   * Write chains: setValue → putBoolean → putBoolean2, setInt → putValue → putInt2, setString →
   * putString → putString2, and setLong → putLong → putLong2.
   */
  public void setValue(String key, boolean value) {
    putBoolean(key, value);
  }

  public final int getInt(String key, int defaultValue) {
    return getInt3(key, defaultValue);
  }

  public final void putValue(String key, int value) {
    putInt2(key, value);
  }

  public void setInt(String key, int value) {
    putValue(key, value);
  }

  public void setString(String key, String value) {
    putString(key, value);
  }

  public void setLong(String key, long value) {
    putLong(key, value);
  }

  public String getString(String key, String defaultValue) {
    return getStringValue(key, defaultValue);
  }

  public long getLong(String key, long defaultValue) {
    return getLongValue(key, defaultValue);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return getBooleanValue(key, defaultValue);
  }

  public final void putBoolean(String key, boolean value) {
    putBoolean2(key, value);
  }

  public final void putLong(String key, long value) {
    putLong2(key, value);
  }

  public final void putString(String key, String value) {
    putString2(key, value);
  }

}

/*
 * Supplies ConfigDelegate with app identity, device identity and storage, taking its values from
 * the application context, AppPrefs, StorageUtils, DeviceStateHelper, AdvertisingIdHelper and
 * ConfigManager. Debug is always off, extra is always null and isEnabled is always true. The app
 * ID is the package name, and the user ID is the same value as the device ID. Key-value reads and
 * writes go straight to AppPrefs.
 */
package app.info;

import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import ad.identifier.AdvertisingIdHelper;
import app.cloud.delegate.ConfigDelegate;
import app.cloud.store.ConfigManager;
import app.launcher.ActivityLauncher;
import app.prefs.AppPrefs;
import app.screen.DeviceStateHelper;
import app.storage.StorageUtils;

public class AppInfoProvider implements ConfigDelegate {
    @Override
    public String getPackageName() {
        return BaseApplication.getContext().getPackageName();
    }

    @Override
    public String getVersionName() {
        // All spaces are stripped from the formatted version, so "1.2 beta" becomes "1.2beta". A
        // null or empty version returns "".
        String versionName = StorageUtils.getFormattedVersion();
        if (!TextUtils.isEmpty(versionName)) {
            versionName = versionName.replace(" ", "");
        }else{
            return "";
        }
        return versionName;
    }

    @Override
    public String getProductId() {
        return "21";
    }

    @Override
    public String getChannelId() {
        return ActivityLauncher.getChannelId();
    }

    @Override
    public String getBuildVersion() {
        String buildVersion = "";
        // Any exception from the lookup is printed and "" is returned instead.
        try {
            buildVersion = DeviceStateHelper.getBuildVersion(BaseApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildVersion;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return AppPrefs.getInstance().getString3(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        AppPrefs.getInstance().putString2(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return AppPrefs.getInstance().getLong2(key, defaultValue);
    }

    @Override
    public void putLong(String key, Long value) {
        // The boxed value is unboxed here, so a null value throws NullPointerException.
        AppPrefs.getInstance().putLong2(key, value.longValue());
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public String getAdvertisingId() {
        return AdvertisingIdHelper.getInstance().getAdvertisingId();
    }

    @Override
    public String getAppId() {
        return getPackageName();
    }

    @Override
    public String getDeviceId() {
        return DeviceStateHelper.getXaid(BaseApplication.getContext());
    }

    @Override
    public String getFilePath() {
        return ConfigManager.getInstance().getFilePath();
    }

    @Override
    public String getUserId() {
        // The user ID is the device ID, so the two always match.
        return getDeviceId();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}

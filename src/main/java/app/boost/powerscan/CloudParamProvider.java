/*
 * Adapts a PrefsAccessor to the CloudConfigSource interface used by the scan engine. Each typed
 * getter forwards section, key and default to the accessor, or returns the default itself when no
 * accessor has been set. createEngine calls setProvider right after construction, so until then
 * every lookup yields its default.
 */
package app.boost.powerscan;

import android.content.Context;
import android.util.Log;

import app.scanapi.PrefsAccessor;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import power.scan.CloudConfigSource;

public class CloudParamProvider extends CloudConfigSource {
    /**
     * Null until setProvider runs, and may be set back to null. While it is null, each getter
     * returns defaultValue unchanged.
     */
    public PrefsAccessor cloudProvider = null;
    public Context context = null;

    public CloudParamProvider(Context context) {
        this.context = context;
    }

    public void setProvider(PrefsAccessor provider) {
        this.cloudProvider = provider;
    }

    @Override
    public boolean getBoolean(String section, String key, boolean defaultValue) {
        // Logging happens only when ProcCloudDefine.DEBUG is on, and it runs before the lookup.
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", " strSection = " + section + " , strKey = " + key + " , bDefault = " + defaultValue + " , cloudResult = " + defaultValue);
        }
        return this.cloudProvider != null ? this.cloudProvider.getBoolean(section, key, defaultValue) : defaultValue;
    }

    @Override
    public int getInt(String section, String key, int defaultValue) {
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", " strSection = " + section + " , strKey = " + key + " , nDefault = " + defaultValue + " , cloudResult = " + defaultValue);
        }
        return this.cloudProvider != null ? this.cloudProvider.getInt(section, key, defaultValue) : defaultValue;
    }

    @Override
    public long getLong(String section, String key, long defaultValue) {
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", " strSection = " + section + " , strKey = " + key + " , lDefault = " + defaultValue + " , cloudResult = " + defaultValue);
        }
        return this.cloudProvider != null ? this.cloudProvider.getLong(section, key, defaultValue) : defaultValue;
    }

    @Override
    public String getString(String section, String key, String defaultValue) {
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", " strSection = " + section + " , strKey = " + key + " , strDefault = " + defaultValue + " , cloudResult = " + defaultValue);
        }
        return this.cloudProvider != null ? this.cloudProvider.getString(section, key, defaultValue) : defaultValue;
    }
}

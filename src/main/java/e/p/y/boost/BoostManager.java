/*
 * Keeps one lazily created shared object holding a snapshot list of process entries, the time that
 * snapshot was last replaced, and the last process handed to it. A static check also combines
 * remote config values with device build data to decide whether a Samsung text-to-speech condition
 * holds. updateAppList swaps the snapshot under the list's own lock, while the other public fields
 * are read and written with no locking. The static check reads config afresh on each call and
 * touches no instance state.
 */
package e.p.y.boost;

import android.os.Build;
import android.text.TextUtils;

import app.screen.DeviceInfo;
import app.screen.RomUtil;

import com.special.base.application.BaseApplication;

import e.p.y.process.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class BoostManager {

    public static BoostManager instance;

    public final List<ProcessInfo> processes = new ArrayList();
    public final List<ProcessInfo> appList = new ArrayList();
    public long lastUpdateTime = 0L;
    public ProcessInfo lastProcess;
    public boolean enabled = false;
    public int retryCount = 0;
    public boolean pending = false;

    /**
     * The second null test inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static BoostManager getInstance() {
        if (BoostManager.instance == null) {
            synchronized (BoostManager.class) {
                if (BoostManager.instance == null) {
                    BoostManager.instance = new BoostManager();
                }
            }
        }
        return BoostManager.instance;
    }

    /**
     * Returns true only when four tests all pass: the ROM is Samsung, Build.MODEL contains one of
     * the configured model tokens ignoring case, SDK_INT equals one of the configured versions,
     * and com.samsung.SMT reports the enabled package state. Example with the defaults: model
     * "GT-I9300" on SDK 16 matches the second token and the version 16, so the package state
     * decides the result.
     */
    public static boolean isSamsungTtsLimited() {
        final String model = Build.MODEL;
        final int sysVersion = Build.VERSION.SDK_INT;
        final String limitModel = CloudConfig.getStringConfig("boost_power", "samsung_tts_limit_model", "GT-I9100,GT-I9300,SM-N900,I8190,GT-N8010");
        boolean isLimitModel = false;
        if (!TextUtils.isEmpty(limitModel)) {
            final String[] arrayLimitModel = limitModel.split(",");
            for (final String limitItem : arrayLimitModel) {
                if (model.toLowerCase().contains(limitItem.toLowerCase())) {
                    isLimitModel = true;
                    break;
                }
            }
        }
        final String limitVersion = CloudConfig.getStringConfig("boost_power", "samsung_tts_limit_sdk_int", "16");
        boolean isLimitVersion = false;
        if (!TextUtils.isEmpty(limitVersion)) {
            final String[] arrayLimitVersion = limitVersion.split(",");
            for (final String sVer : arrayLimitVersion) {
                // A config entry that is not a number makes parseInt throw NumberFormatException,
                // and this method does not catch it.
                final int iVer = Integer.parseInt(sVer);
                if (sysVersion == iVer) {
                    isLimitVersion = true;
                    break;
                }
            }
        }
        if (RomUtil.isSamsung() && isLimitModel && isLimitVersion) {
            // The package state lookup runs only after the cheaper ROM, model and version tests
            // have all passed.
            final int nRet = DeviceInfo.getPackageState(BaseApplication.getContext(), "com.samsung.SMT");
            if (DeviceInfo.PACKAGE_STATE_ENABLED == nRet) {
                return true;
            }
        }
        return false;
    }

    public void updateAppList(final List<ProcessInfo> appList) {
        // The list is cleared and refilled under its own monitor, so readers that also lock it
        // never see a half-filled list. A null argument leaves the list empty but still refreshes
        // lastUpdateTime.
        synchronized (this.appList) {
            this.appList.clear();
            if (appList != null) {
                this.appList.addAll(appList);
            }
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    public void setLastProcess(final ProcessInfo lastProcess) {
        this.lastProcess = lastProcess;
    }
}

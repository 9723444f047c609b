/*
 * Answers the scan engine's configuration queries using constructor flags, a channel code and key
 * chosen at construction, and helper objects. Four boolean flags map one-to-one onto engine
 * switches, and the other switches return constants. Scan-time questions go to ScanTimeUtil keyed
 * by scan type, and protected package names come from UserCheckStore. The detect client and
 * whitelist wrapper arrive later through attachClients, so methods that read them return null
 * until it is called.
 */
package app.boost.powerscan;

import android.content.Context;
import android.util.Log;

import app.talvadex.model.MemoryUtils;
import app.talvadex.model.UserCheckStore;
import app.scanapi.DetectCallback;
import app.scantime.ScanTimeUtil;
import app.util.AppUtil;
import boost.sdk.scan.ScanFlags;
import power.scan.PowerScanConfig;

import com.alterel.boost.talvadex.deps.IDetectAppOpenClient;
import com.alterel.boost.talvadex.deps.IReportData;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.List;

public class PowerCloudConfig extends PowerScanConfig {
    public Context context;
    public String cloudKey;
    /**
     * Returned by isIgnoreLastCleanTime. mCloudEnabled feeds isGetAppName, mKillEnabled feeds
     * isCheckLastApp and mLocalOnly feeds isUseDataManager.
     */
    public boolean mCacheEnabled;
    public boolean mCloudEnabled;
    public short mCode;
    /**
     * Serves as the cloud query type and is also passed to every ReportCallback.
     */
    public int mId;
    public boolean mKillEnabled;
    public boolean mLocalOnly;
    /**
     * Returned as the task type.
     */
    public int mProductId;
    public SampleAccumulator mReportSource;
    public DetectCallback detectClient;
    public int channel;
    public IWhiteListsWrapper mWrapper;

    public PowerCloudConfig(Context context, int productId, int clientId, boolean localOnly, boolean cloudEnabled, boolean cacheEnabled, boolean killEnabled, SampleAccumulator reportSource, int channel) {
        this.context = null;
        this.mProductId = 0;
        this.mId = 0;
        this.mLocalOnly = false;
        this.mCloudEnabled = false;
        this.mCacheEnabled = false;
        this.mKillEnabled = false;
        this.mReportSource = null;
        this.mWrapper = null;
        this.detectClient = null;
        this.context = context;
        this.mProductId = productId;
        this.mId = clientId;
        this.mLocalOnly = localOnly;
        this.mCloudEnabled = cloudEnabled;
        this.mCacheEnabled = cacheEnabled;
        this.mKillEnabled = killEnabled;
        this.mReportSource = reportSource;
        this.channel = channel;
        // Runs last because it reads this.channel, which must be assigned first.
        initChannel();
    }

    /**
     * createEngine calls this straight after construction, before the wrapper is built.
     */
    public void attachClients(DetectCallback clientPackage, IWhiteListsWrapper wrapper) {
        this.mWrapper = wrapper;
        this.detectClient = clientPackage;
    }

    @Override
    public boolean isUseDefaultSignList() {
        return false;
    }

    @Override
    public boolean isCheckLastApp() {
        return this.mKillEnabled;
    }

    @Override
    public boolean isGetAppName() {
        return this.mCloudEnabled;
    }

    @Override
    public boolean isSupportBlackBox() {
        return false;
    }

    @Override
    public boolean isSupportCtrlRule() {
        return false;
    }

    @Override
    public boolean isUseDataManager() {
        return this.mLocalOnly;
    }

    @Override
    public boolean isCleanProtect(int scanType) {
        // Both scan-time checks and the timestamp update delegate to ScanTimeUtil with the
        // engine's scanType.
        return ScanTimeUtil.isFresh(scanType);
    }

    @Override
    public boolean isScanDataValid(int scanType) {
        return ScanTimeUtil.canScan(scanType);
    }

    @Override
    public boolean isIgnoreLastCleanTime() {
        return this.mCacheEnabled;
    }

    @Override
    public void updateLastScanTime(int scanType) {
        ScanTimeUtil.recordScan(scanType);
    }

    @Override
    public int getCloudQueryType() {
        return this.mId;
    }

    @Override
    public IDetectAppOpenClient getDetectAppOpenClient() {
        return this.detectClient;
    }

    @Override
    public String getLocalLibName() {
        return "clearprocess_cn_5.10.2.filter";
    }

    @Override
    public String getLocalLibPath() {
        // With no detect client attached, no library path is reported.
        if (this.detectClient == null) {
            return null;
        }
        return this.detectClient.getPackageName();
    }

    @Override
    public IReportData getReportData() {
        // Each call builds a new ReportCallback, but all of them share the same SampleAccumulator,
        // so every report lands in the one object that PowerScanner passes to reportStats.
        return new ReportCallback(this.mReportSource, this.mId);
    }

    @Override
    public int getTaskType() {
        return this.mProductId;
    }

    @Override
    public int getVersionCode() {
        return AppUtil.getVersionCode(this.context);
    }

    @Override
    public long getAvailableMemory() {
        return MemoryUtils.getAvailableMemory();
    }

    @Override
    public IWhiteListsWrapper getWrapper() {
        return this.mWrapper;
    }

    @Override
    public IWhiteListsWrapperChecker getChecker() {
        return new WhiteListChecker();
    }

    @Override
    public String getUriString() {
        return "content://com.alterel.provider.database_cn/powercloud";
    }

    /**
     * FLAG_ONE asks UserCheckStore for names with false, and FLAG_SIXTEEN asks with true. Any
     * other value yields null.
     */
    @Override
    public List<String> getCleanProtectPkgNames(int msTime) {
        if (msTime == ScanFlags.FLAG_ONE) {
            return UserCheckStore.getInstance().getNames(false);
        }
        if (msTime == ScanFlags.FLAG_SIXTEEN) {
            return UserCheckStore.getInstance().getNames(true);
        }
        return null;
    }

    /**
     * A linear search that is false for a null array. Example: containsId(5, {3, 5}) returns true
     * on the second element.
     */
    public final boolean containsId(int channel, int[] ids) {
        if (ids == null) {
            return false;
        }
        for (int id : ids) {
            if (id == channel) {
                return true;
            }
        }
        return false;
    }

    // Picks the cloud channel code and key for the install channel
    public final void initChannel() {
        int[] channels = new int[]{2010001259, 2010001365, 2010001947, 2010002426, 2010002627, 2010002628, 2010002629, 2010002630, 2010002631, 2010002661, 2010002662, 2010002714, 2010002715, 2010003320, 2010003321, 2010003322, 2010004012, 2010004062, 2010004163};
        int[] channels1 = new int[]{2010001043, 2010001359, 2010001360, 2010001361, 2010001362, 2010001363, 2010001628};
        int[] channels2 = new int[]{2010004897};
        int[] channels3 = new int[]{2010001550};
        int[] channels4 = new int[]{2010004142};
        // The lists are tested in the written order and the first match wins. A channel found in
        // none of them, including 0, gets code 6009 and its key.
        if (containsId(this.channel, new int[]{2010001873, 2010002633, 2010002230, 2010002368, 2010002399, 2010002634, 2010003494, 2010003495, 2010003638})) {
            this.mCode = (short) 6002;
            this.cloudKey = "YOUR_CHANNEL_KEY_6002";
        } else {
            if (containsId(this.channel, channels3)) {
                this.mCode = (short) 6003;
                this.cloudKey = "YOUR_CHANNEL_KEY_6003";
            }else if (containsId(this.channel, channels1)) {
                this.mCode = (short) 6004;
                this.cloudKey = "YOUR_CHANNEL_KEY_6004";
            }else if (containsId(this.channel, channels2)) {
                this.mCode = (short) 6012;
                this.cloudKey = "YOUR_CHANNEL_KEY_6012";
            }else if (containsId(this.channel, channels)) {
                this.mCode = (short) 6005;
                this.cloudKey = "YOUR_CHANNEL_KEY_6005";
            }else if (containsId(this.channel, channels4)) {
                this.mCode = (short) 6006;
                this.cloudKey = "YOUR_CHANNEL_KEY_6006";
            }else {
                this.mCode = (short) 6009;
                this.cloudKey = "YOUR_CHANNEL_KEY_6009";
            }
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "c:" + this.mCode + ", ch:" + this.channel);
        }
    }

    @Override
    public short getChannelId() {
        return this.mCode;
    }

    @Override
    public String getChannelKey() {
        return this.cloudKey;
    }

    @Override
    public boolean isGetMemoryBeforePreFinish() {
        return false;
    }

    @Override
    public List<String> getCurrentScenes() {
        return null;
    }

}

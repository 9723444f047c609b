/*
 * Turns a host PowerScanConfig and a CloudConfigSource into one ProcessScanSetting and starts a
 * BoostScanEngine with it. The constructor wraps the source in a CloudConfig. startScan builds the
 * settings once through buildScanSetting, which merges host values, cloud tunables and the rules
 * for scanning apps that are not running. It then puts those settings in a fresh BoostScanSetting
 * keyed by task type. ProcessHelperImpl, created during the build, reaches back into this wrapper
 * through the static getters to answer engine queries during the scan.
 */
package power.scan;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alterel.boost.talvadex.depsdefaultimpl.laucherfilter.LauncherProcFilteImpl;
import com.alterel.boost.talvadex.process.ProcessScanSetting;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.alterel.boost.talvadex.scan.BoostScanSetting;
import com.alterel.boost.talvadex.scan.BoostScanTask;
import com.alterel.utilext.NetworkUtil;
import power.rtapi.RTApiManager;

import java.util.ArrayList;

public class PowerScanWrapper {
    public Context context = null;
    public PowerScanConfig config = null;
    public CloudConfigSource source = null;
    /**
     * Turns off retry on time-out and also selects the page-mode time-out keys.
     */
    public boolean noRetry = false;
    public CloudConfig cloudConfig = null;
    public PowerScanWrapper(final Context context,final PowerScanConfig config,final CloudConfigSource source,final  boolean noRetry){
        // All three arguments are required; the source is also the only source for the CloudConfig
        // built below.
        if(null == context || null == config || null == source){
            throw new RuntimeException("power wrapper scan, args invalid");
        }
        this.context = context;
        this.config = config;
        this.source = source;
        this.noRetry = noRetry;
        this.cloudConfig  = new CloudConfig(context,source);
    }
    /**
     * Builds the settings on first use and returns null only if building fails. Each call makes a
     * new engine, but all of them share one ProcessScanSetting, whose task callback is replaced by
     * the latest taskCallback.
     */
    public BoostScanEngine startScan(final BoostScanEngine.IScanEngineCallback  engineCallback,final BoostScanTask.IScanTaskCallback  taskCallback){
        if(!this.built) {
            if(null == this.buildScanSetting()) {
                return null;
            }
        }
        BoostScanSetting boostScanSetting  = new BoostScanSetting();
        boostScanSetting.taskType = this.scanSetting.taskType;
        this.scanSetting.miCloudScanCallBack = taskCallback;
        // The engine's settings map holds the single ProcessScanSetting under its own task type.
        boostScanSetting.mSettings.put(boostScanSetting.taskType,this.scanSetting);
        BoostScanEngine engine =  new BoostScanEngine(this.context,boostScanSetting);
        // The scan starts before the engine is returned, so the callbacks may fire while the
        // caller still holds the returned reference.
        engine.scan(engineCallback);
        return engine;
    }

    /**
     * Once true, buildScanSetting returns the cached settings, so cloud values that change after
     * the first build are not seen by this wrapper.
     */
    public boolean built = false;
    public ProcessScanSetting scanSetting = null;
    /**
     * Fields are public and can be cleared after construction, so a null config or source is
     * checked again here.
     */
    public ProcessScanSetting buildScanSetting() {
        if(null == this.config || null == this.source) {
            return null;
        }
        if(this.built) {
            return this.scanSetting;
        }
        if(null == this.scanSetting) {
            this.scanSetting = new ProcessScanSetting();
        }
        this.scanSetting.isUseDataManager = this.config.isUseDataManager();
        this.scanSetting.taskType = this.config.getTaskType();
        this.scanSetting.mbIgnoreLastCleanTime = this.config.isIgnoreLastCleanTime();
        this.scanSetting.mbGetMemoryBeforePreFinish = this.config.isGetMemoryBeforePreFinish();
        this.scanSetting.checkLastApp = this.config.isCheckLastApp();
        this.scanSetting.mbSupportCtrlRule = this.config.isSupportCtrlRule();
        this.scanSetting.mnCloudQueryType = this.config.getCloudQueryType();
        this.scanSetting.mbGetAppName = this.config.isGetAppName();
        // The retry flag is the inverse of noRetry.
        this.scanSetting.mbRetryIfTimeOut = !this.noRetry;
        this.scanSetting.recentUseCheckTime = this.cloudConfig.getRecentUseHour();
        this.scanSetting.userAppDefaultCleanStrategy = this.cloudConfig.getCleanStrategy(false);
        this.scanSetting.preinstAppDefaultCleanStratety = this.cloudConfig.getCleanStrategy(true);
        //no account data
        this.scanSetting.accountScan = null;
        this.scanSetting.mnCloudScanDataCollectionType = this.cloudConfig.getQueryDataType();
        // noRetry is passed as page mode, so a no-retry wrapper reads the page time-out keys and a
        // retrying one reads the cloud keys.
        this.scanSetting.mnConnectTimeOutMS = this.cloudConfig.getTimeOutMs(this.noRetry,true);
        this.scanSetting.mnReadDatTimeOutMS = this.cloudConfig.getTimeOutMs(this.noRetry,false);

        // Task type 32 is treated as an auto scan and selects the auto cache keys; by default its
        // regular cache time is 0 ms and its died time is 24 h.
        final boolean isAutoScan = (this.scanSetting.taskType == 32);
        this.scanSetting.mlCloudCacheTimeOutMS = this.cloudConfig.getCacheTimeOutMs(false,isAutoScan);
        this.scanSetting.mlCloudCacheDiedTimeMS = this.cloudConfig.getCacheTimeOutMs(true,isAutoScan);
        this.scanSetting.mbWhiteCacheDependAppStart = this.cloudConfig.isWcacheDependAppStart(false);
        this.scanSetting.mbBlackCacheDependAppStart = this.cloudConfig.isBcacheDependAppStart(false);
        this.scanSetting.mbCheckDynamicWhite = true;

        this.scanSetting.mlistCloudAppFilter = this.cloudConfig.getAppFilters();
        // These three flags start false on every build and are set to true only by the
        // no-running-app rules below.
        this.scanSetting.mbScanNoRunningUsrInstPkg = false;
        this.scanSetting.mbScanNoRunningPreInstPkg = false;
        this.scanSetting.mbScanStoppedPkg          = false;
        this.scanSetting.mbDefaultCheckNoRunningUsrApp = this.cloudConfig.isCheckNoRunningUsrApp(false);
        this.scanSetting.mbDefaultCheckNoRunningSysApp = this.cloudConfig.isCheckNoRunningPreinstApp(false);


        final boolean isNotAutoScan = (this.scanSetting.taskType != 32);
        //skip the not running scan only when it is limited to network and there is none
        boolean shouldScanNoRunningApp = true;
        // The default is true for every task type except 32. When the option is on, apps that are
        // not running are scanned only if a network is available; for example, task 16 with the
        // key absent checks the network.
        if(this.cloudConfig.isScanNoRunningOnlyNetwork(isNotAutoScan)) {
            shouldScanNoRunningApp = NetworkUtil.IsNetworkAvailable(context);
        }
        if(shouldScanNoRunningApp) {
            //need scan not running app
            if(scanSetting.taskType ==  16 ||
                     scanSetting.taskType == 32) {
                String[] types = null;
                if(scanSetting.taskType ==  16) {
                    types = cloudConfig.getScanNoRunningAppTypes();
                }else if(scanSetting.taskType == 32) {
                    types = cloudConfig.getAutoScanNoRunningAppTypes();
                }
                if(null != types && types.length > 0) {
                    // The preinstalled-app filter list starts with both system filters, and the
                    // type tokens in the loop may remove either one.
                    this.scanSetting.mlistScanNoRunningPreInstFilter = new ArrayList<ProcCloudDefine.CLOUD_APP_FILTER>();
                    this.scanSetting.mlistScanNoRunningPreInstFilter.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP);
                    this.scanSetting.mlistScanNoRunningPreInstFilter.add(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSUPDATE_APP);
                    for(String it : types) {
                        if(!TextUtils.isEmpty(it)) {
                            if(it.equals("")) {
                                this.scanSetting.mbScanNoRunningUsrInstPkg = true;
                            }else  if(it.equals("")) {
                                this.scanSetting.mbScanNoRunningPreInstPkg = true;
                                this.scanSetting.mlistScanNoRunningPreInstFilter.remove(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP);
                            }else  if(it.equals("")) {
                                this.scanSetting.mbScanNoRunningPreInstPkg = true;
                                this.scanSetting.mlistScanNoRunningPreInstFilter.remove(ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSUPDATE_APP);
                            }else  if(it.equals("")) {
                                this.scanSetting.mbScanStoppedPkg = true;
                            }
                        }
                    }
                }else{
                    // With no configured types, an auto scan scans user-installed and stopped
                    // packages. Task 16 leaves everything off, and the preinstalled filter list is
                    // not assigned in that case.
                    if(this.scanSetting.taskType ==  32) {
                        //default scan both user installed and stopped pkgs
                        this.scanSetting.mbScanNoRunningUsrInstPkg = true;
                        this.scanSetting.mbScanStoppedPkg = true;
                    }
                }
            }
        }
        this.scanSetting.wrapper = this.config.getWrapper();
        this.scanSetting.checker = this.config.getChecker();
        this.scanSetting.detectAppOpenClient = this.config.getDetectAppOpenClient();
        this.scanSetting.launcherProcFilter = new LauncherProcFilteImpl(this.context);    //laucher filter
        // The helper keeps this wrapper and reads config and cloudConfig through the static
        // getters for each engine query.
        this.scanSetting.processHelper = new ProcessHelperImpl(this);                    //process helper
        this.scanSetting.reportData = this.config.getReportData();
        //default rt api manager
        this.scanSetting.mRTApiClient  =  RTApiManager.getInstance();
        // An empty string is used as the uuid if the lookup throws.
        this.scanSetting.uuid = getAndroidId();
        this.scanSetting.versionCode = this.config.getVersionCode();
        this.scanSetting.uriString = this.config.getUriString();
        this.scanSetting.localLibName = this.config.getLocalLibName();
        this.scanSetting.localLibPath = this.config.getLocalLibPath();
        this.scanSetting.channelId = this.config.getChannelId();
        this.scanSetting.channelKey = this.config.getChannelKey();
        // built is set only after every field is filled, so a build that throws partway runs again
        // on the next call.
        this.built = true;
        return this.scanSetting;
    }
    /**
     * get android id as for uuid
     *
     */
    public final String getAndroidId() {
        String androidId = "";
        try {
            androidId = Settings.System.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
        }
        // Returns an empty string on any exception; it does not return null because of an
        // exception.
        return androidId;
    }

    /**
     * Static access for ProcessHelperImpl, which holds only the wrapper.
     */
    public static PowerScanConfig getConfig(final PowerScanWrapper wrapper) {
        return wrapper.config;
    }
    public static CloudConfig getCloudConfig(final  PowerScanWrapper wrapper) {
        return  wrapper.cloudConfig;
    }
}

/*
 * Holds the options and inputs of one cloud process query as public fields that callers set
 * directly, and collects the process models to be queried. addModels reads the package CRC list
 * from processHelper once per call. It passes each model, that list and
 * mnCloudScanDataCollectionType to ProcCloudUtil.isCloudQuery. Models that check accepts are
 * appended to mlistModels while holding that list's lock.
 */
package com.alterel.boost.talvadex.process.clond;

import android.app.ActivityManager;
import android.util.Log;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.deps.IReportData;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.batterystats.BatteryStatsHelper;
import com.alterel.boost.talvadex.scan.BaseScanSetting;
import com.alterel.utilext.AppInfo;
import com.alterel.utilext.DownloadScanUtil;

import power.rtapi.RTApiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 应用云查询相关设置 ; cloud process query setting
 */
public class ProcCloudScanSetting extends BaseScanSetting {
    // 超时后是否重试
    public boolean mbRetryIfTimeOut = true;
    // 重试次數
    public int mnRetryCount = 1;
    // 是否异步执行规则
    public boolean mbAsyncExcuteRules = false;
    // 是否使用查询缓存
    public boolean mbUseCache = true;
    // 是否应用缓存的规则结果
    public boolean mbApplyCacheRule = true;
    // 白名单缓存是否依赖应用启动
    public boolean mbWhiteCacheDependAppStart = false;
    // 黑名单缓存是否依赖应用启动
    public boolean mbBlackCacheDependAppStart = false;
    // 是否支持管控规则
    public boolean mbSupportCtrlRule = false;
    // 是否设置自动处理完成标示
    public boolean mbAutoProcess = false;
    // 是否仅仅保存cache
    public boolean mbOnlySaveCache = false;

    // 云查询执行方式
    public ProcCloudDefine.EXECUTE_TYPE mQueryCloud = ProcCloudDefine.EXECUTE_TYPE.SYNC;
    // 应用信息
    public Map<String, AppInfo> mmapAppInfo = null;

    public String uuid = null;
    public int versionCode = 0;

    // 服务器url
    public String uriString = null;
    // 需要查询云的模型
    public final List<ProcessModel> mlistModels = new ArrayList<ProcessModel>();
    // 运行中进程信息；
    public List<RunningAppProcessInfo> mlistRunningAppProcInfos = null;
    // 运行中服务信息；
    public List<ActivityManager.RunningServiceInfo> mlistRunningSvcInfos = null;
    // 数据采集类型
    public int mnCloudScanDataCollectionType = 6;
    // 已有缓存数据提供
    public DownloadScanUtil mDownloadScanUtil = null;
    // 设置超时时间(10秒)
    public int mnConnectTimeOutMS = 10000;
    /**
     * Read timeout in milliseconds, with the same 10000 ms (10 s) default as the connect timeout
     * above.
     */
    public int mnReadDatTimeOutMS = 10000;

    public short channelId = 0;
    public String channelKey = "";

    // 缓存数据有效期
    public long mlCloudCacheTimeOutMS = 86400000L;
    // 缓存数据死亡时间
    public long mlCloudCacheDiedTimeMS = 604800000L;

    // 云查询应用过滤
    public List<ProcCloudDefine.CLOUD_APP_FILTER> mlistCloudAppFilter = null;
    // 特征变量提供器
    public IProcessHelper processHelper = null;
    // 云查询结果上报接口
    public IReportData reportData = null;
    // 获取BatteryStats的助手类
    public BatteryStatsHelper mBatteryStatsHelper = null;

    // RT API
    public RTApiManager mRTApiClient = null;

    /**
     * Appends pm only when ProcCloudUtil.isCloudQuery accepts it for the current collection type
     * and CRC list. The add holds the monitor of mlistModels, a plain ArrayList, so code that
     * locks the same list sees whole updates.
     */
    private boolean addModel(ProcessModel pm, List<Long> crcs) {
        if (ProcCloudUtil.isCloudQuery(pm, mnCloudScanDataCollectionType, crcs)) {
            synchronized (mlistModels) {
                mlistModels.add(pm);
            }
            return true;
        }
        return false;
    }

    /**
     * 添加模型
     * 
     * @return true if at least one model was added, false otherwise.
     */
    public boolean addModels(Collection<ProcessModel> models) {
        // Fetched once and shared by every model in this call. Without a processHelper, null is
        // passed on to isCloudQuery.
        List<Long> pkgCrcList = processHelper != null ? processHelper
                .getQueryCloudPkgCrcList() : null;
        boolean result = false;
        // A null collection adds nothing and returns false.
        if (models != null) {
            for (ProcessModel pm : models) {
                boolean bret = addModel(pm, pkgCrcList);
                if (ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "    addmodel:" + bret + "," + pm.toStringX() + ", qtype:"
                            + mnCloudScanDataCollectionType + ", sysup:"
                            + ((pm.getAppFlags() & 0x80) != 0));
                }
                // OR-accumulates, so one accepted model is enough to return true: results false,
                // true, false give true. A rejected model does not stop the loop.
                result |= bret;
            }
        }
        return result;
    }

}

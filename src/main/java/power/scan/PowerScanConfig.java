/*
 * Host-supplied settings and callbacks for a power scan. PowerScanWrapper.buildScanSetting copies
 * most of the values, such as task type, feature flags, version, library and channel data,
 * wrapper, checker and reporter, into a ProcessScanSetting once, so later changes are not seen by
 * that wrapper. ProcessHelperImpl calls the rest on demand while scanning: clean protection,
 * scenes, scan-time tracking, available memory, black-box support and the default sign list. Task
 * types 16 and 32 turn on scanning of apps that are not running.
 */
package power.scan;

import com.alterel.boost.talvadex.deps.IDetectAppOpenClient;
import com.alterel.boost.talvadex.deps.IReportData;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker;

import java.util.List;

public abstract  class PowerScanConfig {
    public abstract IWhiteListsWrapper getWrapper();
    public abstract IWhiteListsWrapperChecker getChecker();
    public abstract IReportData getReportData();
    public abstract boolean isIgnoreLastCleanTime();
    public abstract boolean isGetMemoryBeforePreFinish();
    public abstract boolean isCheckLastApp();
    public abstract boolean isSupportCtrlRule();
    public abstract int getTaskType();
    public abstract boolean isSupportBlackBox();
    public abstract boolean isUseDefaultSignList();
    public abstract int getCloudQueryType();
    public abstract boolean isGetAppName();
    public abstract boolean isUseDataManager();
    public abstract List<String> getCurrentScenes();
    public abstract boolean isCleanProtect(final int cleanType);
    public abstract List<String>  getCleanProtectPkgNames(final int cleanType);
    public abstract IDetectAppOpenClient getDetectAppOpenClient() ;
    public abstract void updateLastScanTime(final int taskType);
    public abstract boolean isScanDataValid(final int taskType);
    public abstract long getAvailableMemory();
    public abstract int getVersionCode();
    public abstract String getUriString();
    public abstract String getLocalLibName();
    public abstract String getLocalLibPath();
    public abstract short getChannelId();
    public abstract String getChannelKey();
 }

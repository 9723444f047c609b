package com.alterel.boost.talvadex.process.pkgscan;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BaseScanSetting;
import com.alterel.utilext.AppInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Which installed packages that do not run the package scan lists, and whether it ticks them. */
public class PackageScanSetting extends BaseScanSetting {
    public int taskType;
    public boolean mbScanUserApp;
    public boolean mbScanPreInstApp;
    public boolean mbScanStoppedApp;
    public boolean mbCheckUserApp;
    public boolean mbCheckSysApp;
    public boolean mbGetAppName;
    public List<ProcCloudDefine.CLOUD_APP_FILTER> mlistPreInstFilter;
    public Map<String, AppInfo> mmapAppInfo;
    public Set<String> mRunningPkgs;
    public IProcessHelper processHelper;
}

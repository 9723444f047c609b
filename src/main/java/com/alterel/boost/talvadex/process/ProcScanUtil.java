package com.alterel.boost.talvadex.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.sceneengine.autorule.IAutoRule;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.pkgscan.PackageScanSetting;
import com.alterel.utilext.AppInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Helpers the process scan and the cloud scan share. */
public class ProcScanUtil {
    /**
     * The check reason of a model left unticked by the local rules: 5 recently used, 6 kept by a
     * filter's advice, 7 kept as the rules suggest, 4 for any other.
     */
    public static int keepReasonToCheckReason(ProcessModel model) {
        switch (model.getKeepReason()) {
            case 5:
                return 5;
            case 7:
                return 7;
            case 1:
            case 2:
            case 3:
            case 4:
                return 6;
            default:
                return 4;
        }
    }

    /**
     * The settings of the scan of packages that do not run, or null when the scan takes none of
     * them. bScanAll passes every running package on as running, so none is listed twice.
     */
    public static PackageScanSetting generalPackageScanSetting(Context context, ProcessScanSetting setting,
            List<RunningAppProcessInfo> running, Map<String, AppInfo> appInfos, boolean bScanAll) {
        if (!setting.mbScanNoRunningUsrInstPkg && !setting.mbScanNoRunningPreInstPkg && !setting.mbScanStoppedPkg) {
            return null;
        }
        PackageScanSetting pkgSetting = new PackageScanSetting();
        pkgSetting.taskType = setting.taskType;
        pkgSetting.mbScanUserApp = setting.mbScanNoRunningUsrInstPkg;
        pkgSetting.mbScanPreInstApp = setting.mbScanNoRunningPreInstPkg;
        pkgSetting.mbScanStoppedApp = setting.mbScanStoppedPkg;
        pkgSetting.mbCheckUserApp = setting.mbDefaultCheckNoRunningUsrApp;
        pkgSetting.mbCheckSysApp = setting.mbDefaultCheckNoRunningSysApp;
        pkgSetting.mlistPreInstFilter = setting.mlistScanNoRunningPreInstFilter;
        pkgSetting.mbGetAppName = setting.mbGetAppName;
        pkgSetting.mmapAppInfo = appInfos;
        pkgSetting.processHelper = setting.processHelper;
        if (bScanAll && running != null) {
            pkgSetting.mRunningPkgs = new HashSet<String>();
            for (RunningAppProcessInfo info : running) {
                if (info.pkgList != null) {
                    for (String pkg : info.pkgList) {
                        pkgSetting.mRunningPkgs.add(pkg);
                    }
                }
            }
        }
        return pkgSetting;
    }

    /** Whether a package is of a kind the filters leave out. */
    public static boolean isFilter(String pkgName, List<ProcCloudDefine.CLOUD_APP_FILTER> filters, int type,
            int appFlags, boolean hide, boolean systemSignatures) {
        if (TextUtils.isEmpty(pkgName) || filters == null) {
            return false;
        }
        boolean system = type == 4;
        boolean updated = (appFlags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        for (ProcCloudDefine.CLOUD_APP_FILTER filter : filters) {
            if (filter == ProcCloudDefine.CLOUD_APP_FILTER.FILTER_HIDE_APP && hide
                    || filter == ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSTEM_APP && system
                    || filter == ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSCORE_APP && systemSignatures
                    || filter == ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSUPDATE_APP && system && updated
                    || filter == ProcCloudDefine.CLOUD_APP_FILTER.FILTER_SYSNOUPDATE_APP && system && !updated) {
                return true;
            }
        }
        return false;
    }

    /** The control-rule signs: the given list split at the separator, or the built-in black-box rules. */
    public static String[] getSignList(String signList, String separator) {
        String list = TextUtils.isEmpty(signList)
                ? IAutoRule.BLACKBOX_JSON + separator + IAutoRule.BLACKBOX_NOCTRL_JSON : signList;
        return list.split(java.util.regex.Pattern.quote(separator));
    }
}

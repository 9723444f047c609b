package com.alterel.boost.talvadex.process.pkgscan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.boost.talvadex.data.BoostResult;
import com.alterel.boost.talvadex.process.ProcScanUtil;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.ProcessResult;
import com.alterel.boost.talvadex.scan.BoostScanTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed packages that do not run: installed apps, pre-installed apps (less those
 * the filters leave out) and stopped apps, as the setting asks, each as a model with status 2
 * (not running) or 3 (stopped).
 */
public class PackageScanTask extends BoostScanTask<PackageScanSetting> {
    public PackageScanTask(Context context, PackageScanSetting setting) {
        super(context, setting);
    }

    @Override
    public int getType() {
        return mSetting.taskType;
    }

    @Override
    public void scan(IScanTaskCallback callback) {
        if (callback != null) {
            callback.onScanStart();
        }
        ProcessResult result = new ProcessResult(mSetting.processHelper);
        result.setScanTaskType(getType());
        List<ProcessModel> models = new ArrayList<ProcessModel>();
        PackageManager pm = mContext.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ProcessModel model = toModel(pm, info);
            if (model != null) {
                models.add(model);
                if (callback != null) {
                    callback.onScanProgress(model);
                }
            }
        }
        result.updateData(models);
        if (callback != null) {
            callback.onScanPreFinish(result);
            callback.onScanFinish(result);
        }
    }

    private ProcessModel toModel(PackageManager pm, PackageInfo info) {
        ApplicationInfo app = info.applicationInfo;
        if (app == null || info.packageName.equals(mContext.getPackageName())
                || (mSetting.mRunningPkgs != null && mSetting.mRunningPkgs.contains(info.packageName))) {
            return null;
        }
        boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        boolean stopped = (app.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        boolean take = (stopped && mSetting.mbScanStoppedApp)
                || (!system && mSetting.mbScanUserApp)
                || (system && mSetting.mbScanPreInstApp
                    && !ProcScanUtil.isFilter(info.packageName, mSetting.mlistPreInstFilter, 4, app.flags, false, false));
        if (!take) {
            return null;
        }
        ProcessModel model = new ProcessModel();
        model.setPkgName(info.packageName);
        model.setUid(app.uid);
        model.setAppFlags(app.flags);
        model.type = system ? 4 : 2;
        model.setPkgStatus(stopped ? 3 : 2);
        model.setAppLastUpdateTime(info.lastUpdateTime);
        model.setVersionCode(info.versionCode);
        if (mSetting.mbGetAppName) {
            model.setTitle(String.valueOf(app.loadLabel(pm)));
        }
        boolean check = system ? mSetting.mbCheckSysApp : mSetting.mbCheckUserApp;
        model.setChecked(check);
        model.setPkgResult(check ? ProcessModel.ENUM_PKG_RESULT.ENUM_BLACK : ProcessModel.ENUM_PKG_RESULT.ENUM_GRAY);
        model.setCheckReason(check ? 0 : 22);
        return model;
    }

    @Override
    public BoostResult scanSync() {
        return null;
    }
}

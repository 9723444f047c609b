package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.utilext.AppInfo;

import java.util.HashMap;
import java.util.Map;

/** "lut": seconds since the package was last opened (0 when unknown). */
public class ProcCloudExtLastUseTimeDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final Map<String, AppInfo> mAppInfos;
    public final HashMap<String, String> mMd5PkgNames;

    public ProcCloudExtLastUseTimeDetector(Map<String, AppInfo> appInfos, HashMap<String, String> md5PkgNames) {
        mAppInfos = appInfos;
        mMd5PkgNames = md5PkgNames;
    }

    @Override
    public String getKey() {
        return "lut";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        String pkg = mMd5PkgNames == null ? null : mMd5PkgNames.get(result.mstrPkgNameMd5);
        AppInfo info = pkg == null || mAppInfos == null ? null : mAppInfos.get(pkg);
        long seconds = info == null || info.getLastOpenTime() <= 0 ? 0
                : (System.currentTimeMillis() - info.getLastOpenTime()) / 1000;
        return item.compare(seconds);
    }
}

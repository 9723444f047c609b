package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.HashMap;

/** "fsvc": whether the package runs a foreground service. */
public class ProcCloudForegroudSvcDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mQueried;

    public ProcCloudForegroudSvcDetector(HashMap<String, ProcCloudDefine.InnerCloudQueryData> queried) {
        mQueried = queried;
    }

    @Override
    public String getKey() {
        return "fsvc";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        ProcCloudDefine.InnerCloudQueryData data = mQueried == null ? null : mQueried.get(result.mstrPkgNameMd5);
        return data != null && data.mModel != null && item.compare(data.mModel.isExistForcegroundService());
    }
}

package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.HashMap;

/** "dw": whether the local scan kept the package as white (in use now). */
public class ProcCloudDynamicWhiteDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mQueried;

    public ProcCloudDynamicWhiteDetector(HashMap<String, ProcCloudDefine.InnerCloudQueryData> queried) {
        mQueried = queried;
    }

    @Override
    public String getKey() {
        return "dw";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        ProcCloudDefine.InnerCloudQueryData data = mQueried == null ? null : mQueried.get(result.mstrPkgNameMd5);
        return data != null && data.mModel != null && item.compare(data.mModel.mIsHide);
    }
}

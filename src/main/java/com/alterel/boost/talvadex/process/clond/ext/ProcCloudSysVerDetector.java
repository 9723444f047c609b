package com.alterel.boost.talvadex.process.clond.ext;

import android.os.Build;

/** "sdk": the device's Android level. */
public class ProcCloudSysVerDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    @Override
    public String getKey() {
        return "sdk";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        return item.compare(Build.VERSION.SDK_INT);
    }
}

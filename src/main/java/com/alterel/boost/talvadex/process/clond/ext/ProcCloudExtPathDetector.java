package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.io.File;
import java.util.HashMap;

/** "path": whether the file s exists, for a package that was queried. */
public class ProcCloudExtPathDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mQueried;

    public ProcCloudExtPathDetector(HashMap<String, ProcCloudDefine.InnerCloudQueryData> queried) {
        mQueried = queried;
    }

    @Override
    public String getKey() {
        return "path";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        if (mQueried == null || !mQueried.containsKey(result.mstrPkgNameMd5) || item.s == null) {
            return false;
        }
        return item.compare(new File(item.s).exists());
    }
}

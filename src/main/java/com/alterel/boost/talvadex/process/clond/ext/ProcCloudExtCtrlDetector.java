package com.alterel.boost.talvadex.process.clond.ext;

/** Control actions ("c_..."): they hold always; the matching group's actions become the rule. */
public class ProcCloudExtCtrlDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    @Override
    public String getKey() {
        return ProcCloudRuleDefine.CTRL_PREFIX;
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        return true;
    }
}

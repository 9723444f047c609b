package com.alterel.boost.talvadex.process.clond.ext;

/**
 * "noti": whether the package shows a notification now. The app cannot read other apps'
 * notifications without the listener permission, so it counts none.
 */
public class ProcCloudExtNotiDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    @Override
    public String getKey() {
        return "noti";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        return item.compare(false);
    }
}

package com.alterel.boost.talvadex.process.clond.ext;

import java.util.List;

/** Runs rule groups through the detectors. */
public class ProcCloudRuleUtil {
    /**
     * True when some group holds. A condition holds when a detector of its key says so; a
     * condition no detector knows fails its group. For control groups the matching group's
     * actions go to the result.
     */
    public static boolean matchRuleGroupList(List<ProcCloudRuleDefine.IProcCloudRuleDetector> detectors,
            List<ProcCloudRuleDefine.RuleGroup> groups, ProcCloudRuleDefine.RuleResult result, boolean ctrl) {
        if (groups == null || detectors == null) {
            return false;
        }
        for (int i = 0; i < groups.size(); i++) {
            ProcCloudRuleDefine.RuleGroup group = groups.get(i);
            if (matchGroup(detectors, group, result)) {
                if (ctrl) {
                    result.mlistCtrlRuleGroups.add(ProcCloudRuleParser.toCtrlRuleGroup(group));
                } else {
                    result.mCloudReason = "g" + i;
                }
                return true;
            }
        }
        return false;
    }

    private static boolean matchGroup(List<ProcCloudRuleDefine.IProcCloudRuleDetector> detectors,
            ProcCloudRuleDefine.RuleGroup group, ProcCloudRuleDefine.RuleResult result) {
        for (ProcCloudRuleDefine.RuleItem item : group.mItems) {
            boolean known = false;
            for (ProcCloudRuleDefine.IProcCloudRuleDetector detector : detectors) {
                String key = detector.getKey();
                if (key.equals(item.o) || (key.equals(ProcCloudRuleDefine.CTRL_PREFIX) && item.isCtrl())) {
                    known = true;
                    if (!detector.detect(item, result)) {
                        return false;
                    }
                }
            }
            if (!known) {
                return false;
            }
        }
        return !group.mItems.isEmpty();
    }

    public static boolean isProtectAfterCloudRule(List<ProcCloudRuleDefine.IAppProtector> protectors,
            ProcCloudRuleDefine.RuleResult result) {
        for (ProcCloudRuleDefine.IAppProtector protector : protectors) {
            if (protector.isProtect(result)) {
                return true;
            }
        }
        return false;
    }
}

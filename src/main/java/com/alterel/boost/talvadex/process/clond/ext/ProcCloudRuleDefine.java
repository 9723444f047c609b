package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's package rules. A rule holds groups ("e"), a group holds conditions ("r"): o names
 * what is tested, s its subject, c the comparison and e the value compared with. A group holds
 * when all its conditions do. Conditions whose o starts with "c_" are control actions.
 */
public class ProcCloudRuleDefine {
    public static final String CTRL_PREFIX = "c_";

    public static class RuleItem {
        public String o;
        public String s;
        public String t;
        public String c;
        public String e;

        public boolean isCtrl() {
            return o != null && o.startsWith(CTRL_PREFIX);
        }

        /** Compares a number with e by c ("=", "!=", ">", ">=", "<", "<="). */
        public boolean compare(long actual) {
            long expected;
            try {
                expected = Long.parseLong(e == null ? "0" : e.trim());
            } catch (NumberFormatException ex) {
                return false;
            }
            if (">".equals(c)) return actual > expected;
            if (">=".equals(c)) return actual >= expected;
            if ("<".equals(c)) return actual < expected;
            if ("<=".equals(c)) return actual <= expected;
            if ("!=".equals(c)) return actual != expected;
            return actual == expected;
        }

        public boolean compare(boolean actual) {
            return compare(actual ? 1 : 0);
        }
    }

    public static class RuleGroup {
        public final List<RuleItem> mItems = new ArrayList<RuleItem>();
    }

    /** What the rules decided for one package. */
    public static class RuleResult {
        public String mstrPkgNameMd5;
        public int mnPCode;
        public int mnAppType;
        public boolean mbRuleValid;
        public boolean mbResult;
        public boolean mbProtect;
        /** Which group decided, for the reports. */
        public String mCloudReason;
        public final List<CtrlRuleDefine.CtrlRuleGroup> mlistCtrlRuleGroups = new ArrayList<CtrlRuleDefine.CtrlRuleGroup>();
    }

    /** Tests the conditions named by one key. */
    public interface IProcCloudRuleDetector {
        String getKey();

        boolean detect(RuleItem item, RuleResult result);
    }

    /** Keeps a package the cloud would let go. */
    public interface IAppProtector {
        boolean isProtect(RuleResult result);
    }
}

package com.alterel.boost.talvadex.process.ctrlrule;

import com.britenor.power.CMPolicyItem;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.List;

/**
 * Control rules: what a package may do in the background (start itself, take broadcasts, wake
 * the device, use the network or location), by scene, as the power service enforces them.
 */
public class CtrlRuleDefine {
    public enum CTRL_RULE_TYPE {
        enum_autostart, enum_sysbroadcast, enum_wakeupalarm, enum_accessnetwork, enum_accesslocation,
        enum_wakelock, enum_wifiscan
    }

    /** Scene bits: 1 screen off, 2 screen on. */
    public static class CtrlScence {
        public int mnCtrlScence;
    }

    /** One restriction: in which scenes, under which app condition (bit 1 background, bit 2 stopped), on which actions. */
    public static class CtrlRuleItem {
        public final List<CtrlScence> mlistCtrlScence = new ArrayList<CtrlScence>();
        public int mnCtrlAppCondition;
        public final BitSet mBitSetCtrlSysActions = new BitSet();
    }

    /** A package's restrictions by kind. */
    public static class CtrlRuleGroup {
        public final EnumMap<CTRL_RULE_TYPE, List<CtrlRuleItem>> mRules =
                new EnumMap<CTRL_RULE_TYPE, List<CtrlRuleItem>>(CTRL_RULE_TYPE.class);

        public List<CtrlRuleItem> getRuleList(CTRL_RULE_TYPE type) {
            return mRules.get(type);
        }

        public void addRule(CTRL_RULE_TYPE type, CtrlRuleItem item) {
            List<CtrlRuleItem> list = mRules.get(type);
            if (list == null) {
                list = new ArrayList<CtrlRuleItem>();
                mRules.put(type, list);
            }
            list.add(item);
        }

        public boolean isEmpty() {
            return mRules.isEmpty();
        }
    }

    /** A package's rule group with what the power service needs to apply it. */
    public static class PkgCtrlRuleData {
        public final CtrlRuleGroup mGroup;
        public final int mnUid;
        public final String mstrPkgName;

        public PkgCtrlRuleData(CtrlRuleGroup group, int uid, String pkgName) {
            mGroup = group;
            mnUid = uid;
            mstrPkgName = pkgName;
        }

        public CMPolicyItem toCMPolicyItem() {
            return new ToCMPolicyItem().toCMPolicyItem(mGroup, mnUid, 0, mstrPkgName);
        }
    }

    /** The control rule a model carries. */
    public interface IPkgCtrlRule {
        /** Whether the rule restricts anything. */
        boolean containCtrlSign();

        PkgCtrlRuleData getPkgCtrlRule();
    }
}

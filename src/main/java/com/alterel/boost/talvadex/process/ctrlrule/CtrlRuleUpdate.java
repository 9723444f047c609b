package com.alterel.boost.talvadex.process.ctrlrule;

import android.content.Context;

import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.ProcScanUtil;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.clond.ProcCloudUtil;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleParser;

import java.util.List;

/**
 * Gives models their control rules: the cloud's rule groups, or, for a package the cloud did not
 * decide, the black-box rules the host supplies.
 */
public class CtrlRuleUpdate {
    public final Context mContext;
    public final IProcessHelper mHelper;
    public final boolean mbAutoProcess;

    public CtrlRuleUpdate(Context context, IProcessHelper helper, boolean autoProcess) {
        mContext = context;
        mHelper = helper;
        mbAutoProcess = autoProcess;
    }

    /** A model's rule, over a merged group. */
    public static class PkgCtrlRule implements CtrlRuleDefine.IPkgCtrlRule {
        public final CtrlRuleDefine.PkgCtrlRuleData mData;

        public PkgCtrlRule(CtrlRuleDefine.PkgCtrlRuleData data) {
            mData = data;
        }

        @Override
        public boolean containCtrlSign() {
            return mData != null && mData.mGroup != null && !mData.mGroup.isEmpty();
        }

        @Override
        public CtrlRuleDefine.PkgCtrlRuleData getPkgCtrlRule() {
            return mData;
        }
    }

    /** Apps below the host's lowest uid (system ones) get no rule. */
    public boolean updateCtrlRules(ProcessModel model, List<CtrlRuleDefine.CtrlRuleGroup> groups) {
        if (model == null || groups == null || groups.isEmpty() || model.getUid() < mHelper.getCtrlRuleMinUid()) {
            return false;
        }
        CtrlRuleDefine.CtrlRuleGroup merged = new CtrlRuleDefine.CtrlRuleGroup();
        for (CtrlRuleDefine.CtrlRuleGroup group : groups) {
            for (CtrlRuleDefine.CTRL_RULE_TYPE type : group.mRules.keySet()) {
                for (CtrlRuleDefine.CtrlRuleItem item : group.getRuleList(type)) {
                    merged.addRule(type, item);
                }
            }
        }
        model.setPkgCtrlRule(new PkgCtrlRule(new CtrlRuleDefine.PkgCtrlRuleData(merged, model.getUid(), model.getPkgName())));
        return true;
    }

    /** A package the cloud left undecided gets the host's black-box rules, unless a filter leaves it out. */
    public boolean updateBlockboxCtrlRules(ProcessModel model) {
        if (model == null || model.getPkgCtrlRule() != null) {
            return false;
        }
        List<Long> crcs = mHelper.getBlackBoxCtrlRuleFilterPkgCrcList();
        if (crcs != null && crcs.contains(ProcCloudUtil.crc(model.getPkgName()))) {
            return false;
        }
        if (ProcScanUtil.isFilter(model.getPkgName(), mHelper.getBlackBoxCtrlRuleFilterTypeList(), model.type,
                model.getAppFlags(), model.mIsHide, model.mbSystemSignaturesApp)) {
            return false;
        }
        String[] jsons = mHelper.getBlackBoxCtrlRuleJsons();
        if (jsons == null) {
            return false;
        }
        for (String json : jsons) {
            ProcCloudRuleParser parser = new ProcCloudRuleParser(json);
            if (parser.mbRuleValid && parser.mnPCode == 5) {
                return updateCtrlRules(model, parser.toCtrlRuleGroups());
            }
        }
        return false;
    }
}

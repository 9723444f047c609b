package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleDefine;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads a package rule ({"m","p","t","e":[{"r":[{"o","s","t","c","e"}]}]}) into groups. */
public class ProcCloudRuleParser {
    public String mstrPkgNameMd5;
    public int mnPCode;
    public int mnAppType;
    public boolean mbRuleValid;
    public final List<ProcCloudRuleDefine.RuleGroup> mlistProcessRuleGroups = new ArrayList<ProcCloudRuleDefine.RuleGroup>();
    public final List<ProcCloudRuleDefine.RuleGroup> mlistCtrlRuleGroups = new ArrayList<ProcCloudRuleDefine.RuleGroup>();

    public ProcCloudRuleParser(CmPackageRule rule) {
        parse(rule == null ? null : rule.getInnerJSONObject());
    }

    public ProcCloudRuleParser(String json) {
        try {
            parse(new JSONObject(json));
        } catch (JSONException e) {
            mbRuleValid = false;
        }
    }

    private void parse(JSONObject json) {
        if (json == null || !json.has("m") || !json.has("p")) {
            return;
        }
        mstrPkgNameMd5 = json.optString("m");
        mnPCode = json.optInt("p");
        mnAppType = json.optInt("t");
        JSONArray groups = json.optJSONArray("e");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONArray items = groups.optJSONObject(i) == null ? null : groups.optJSONObject(i).optJSONArray("r");
            ProcCloudRuleDefine.RuleGroup group = new ProcCloudRuleDefine.RuleGroup();
            boolean ctrl = false;
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject o = items.optJSONObject(j);
                if (o == null) {
                    continue;
                }
                ProcCloudRuleDefine.RuleItem item = new ProcCloudRuleDefine.RuleItem();
                item.o = o.optString("o");
                item.s = o.optString("s");
                item.t = o.optString("t");
                item.c = o.optString("c");
                item.e = o.optString("e");
                ctrl |= item.isCtrl();
                group.mItems.add(item);
            }
            (ctrl ? mlistCtrlRuleGroups : mlistProcessRuleGroups).add(group);
        }
        mbRuleValid = true;
    }

    public List<CtrlRuleDefine.CtrlRuleGroup> toCtrlRuleGroups() {
        List<CtrlRuleDefine.CtrlRuleGroup> list = new ArrayList<CtrlRuleDefine.CtrlRuleGroup>();
        for (ProcCloudRuleDefine.RuleGroup group : mlistCtrlRuleGroups) {
            list.add(toCtrlRuleGroup(group));
        }
        return list;
    }

    /**
     * A control group: its "c_sc" item gives the scene bits, each "c_tp" item the kinds it
     * restricts (c_as autostart, c_sb broadcasts, c_al alarms, c_nw network, c_lc location,
     * c_wl wake locks, c_ws Wi-Fi scans), fully when "disable", in the background otherwise.
     */
    public static CtrlRuleDefine.CtrlRuleGroup toCtrlRuleGroup(ProcCloudRuleDefine.RuleGroup group) {
        CtrlRuleDefine.CtrlRuleGroup result = new CtrlRuleDefine.CtrlRuleGroup();
        CtrlRuleDefine.CtrlScence scene = new CtrlRuleDefine.CtrlScence();
        for (ProcCloudRuleDefine.RuleItem item : group.mItems) {
            if ("c_sc".equals(item.o)) {
                try {
                    scene.mnCtrlScence = Integer.parseInt(item.s);
                } catch (NumberFormatException e) {
                    scene.mnCtrlScence = 0;
                }
            }
        }
        for (ProcCloudRuleDefine.RuleItem item : group.mItems) {
            if (!"c_tp".equals(item.o) || item.s == null) {
                continue;
            }
            for (String code : item.s.split(";")) {
                CtrlRuleDefine.CTRL_RULE_TYPE type = toType(code.trim());
                if (type == null) {
                    continue;
                }
                CtrlRuleDefine.CtrlRuleItem rule = new CtrlRuleDefine.CtrlRuleItem();
                if (scene.mnCtrlScence != 0) {
                    rule.mlistCtrlScence.add(scene);
                }
                rule.mnCtrlAppCondition = "disable".equals(item.t) ? 3 : 1;
                result.addRule(type, rule);
            }
        }
        return result;
    }

    private static CtrlRuleDefine.CTRL_RULE_TYPE toType(String code) {
        if ("c_as".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_autostart;
        if ("c_sb".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_sysbroadcast;
        if ("c_al".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_wakeupalarm;
        if ("c_nw".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_accessnetwork;
        if ("c_lc".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_accesslocation;
        if ("c_wl".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_wakelock;
        if ("c_ws".equals(code)) return CtrlRuleDefine.CTRL_RULE_TYPE.enum_wifiscan;
        return null;
    }
}

/*
 * Converts one package's control rule group into a CMPolicyItem. For each of seven rule types it
 * builds rule codes by OR-ing a per-type bit, a scene bit and app-condition bits. Items that share
 * a code have their system-action BitSets merged in a map keyed by that code. toCMPolicyItem
 * writes the distinct codes into intValues, with the uid as priority. longValues gets the action
 * bits common to every code carrying the system-broadcast bit. The two BitSet helpers do in-place
 * AND and OR on their first argument.
 */
package com.alterel.boost.talvadex.process.ctrlrule;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.britenor.power.CMPolicyItem;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ToCMPolicyItem {

    /**
     * In-place AND that keeps in bitsSrc only the bits also set in bitsDest. A null or empty dest
     * clears src, and src bits past dest's length are cleared after the loop. Example: src {0,2,5}
     * and dest {2,3} have lengths 6 and 4; bits 0..3 give {2}, then bits 4..5 are cleared, leaving
     * {2}.
     */
    private void intersectBitSet(BitSet bitsSrc, BitSet bitsDest) {
        int srcLen = bitsSrc == null ? 0 : bitsSrc.length();
        if(srcLen <= 0)
            return;
        int destLen = bitsDest == null ? 0 : bitsDest.length();
        if(destLen <= 0) {
            bitsSrc.clear();
            return;
        }

        int minLen = Math.min(srcLen, destLen);
        int i = 0;
        for(i = 0; i < minLen; i++) {
            boolean bTmp = bitsSrc.get(i) == bitsDest.get(i) ? bitsSrc.get(i) : false;
            if(bTmp != bitsSrc.get(i)) {
                bitsSrc.set(i, bTmp);
            }
        }
        if(i < srcLen) {
            bitsSrc.clear(i, srcLen);
        }
    }

    /**
     * In-place OR of bitsDest into bitsSrc. A null argument or an empty dest leaves src unchanged.
     * Up to the shorter length, only clear src bits take dest's value; past it, dest's bits are
     * copied. Example: src {1}, dest {0,3}: bit 0 becomes true, bit 1 stays, bits 2 and 3 are
     * copied, giving {0,1,3}.
     */
    private void mergeBitSet(BitSet bitsSrc, BitSet bitsDest) {
        if(bitsDest == null || bitsSrc == null) {
            return;
        }
        
        int destLen = bitsDest.length();
        if(destLen <= 0)
            return;

        int i = 0;
        final int minLen = Math.min(bitsSrc.length(), destLen);

        for(; i < minLen; i++) {
            boolean bTmp = bitsSrc.get(i);
            if(!bTmp) {
                bitsSrc.set(i, bitsDest.get(i));
            }
        }
        for(; i < destLen; i++) {
            bitsSrc.set(i, bitsDest.get(i));
        }
    }

    /**
     * Maps each entry's flags to scene codes: flag bit 1 adds 524288 (1<<19) and flag bit 2 adds
     * 262144 (1<<18). A null or empty list means both scenes. Repeated flags give duplicates,
     * which the caller folds into one map key. If no entry sets either flag, the list is empty and
     * the caller skips that rule item.
     */
    private List<Integer> toScence(List<CtrlRuleDefine.CtrlScence> listScenceInfos) {
        List<Integer> listScence = new ArrayList<Integer>();
        
        if(null != listScenceInfos && listScenceInfos.size() > 0) {
            for(CtrlRuleDefine.CtrlScence scenceInfo : listScenceInfos) {
                if((scenceInfo.mnCtrlScence & 1) != 0) {
                    listScence.add(524288);
                }
                
                if((scenceInfo.mnCtrlScence & 2) != 0) {
                    listScence.add(262144);
                }
            }
        }
        else {
            listScence.add(524288);
            listScence.add(262144);
        }
        
        return listScence;
    }
    
    /**
     * Folds one rule type's items into mapCodes and returns false only for bad arguments: no
     * items, a non-positive type code, or a null map. Items are first grouped by scene, so items
     * sharing a scene but with different conditions merge into one code whose status holds both
     * bits. Each resulting code is then added to mapCodes; if the map already holds that code,
     * only the action bits are OR-ed into the stored entry.
     */
    private boolean updateCMPolicyCtrlCodes(String strPkgName, int nPkgUid, List<CtrlRuleDefine.CtrlRuleItem> ruleItems, long lRuleCode, HashMap<Integer, RuleCodeEntry> mapCodes) {
        if(null == ruleItems || ruleItems.size() <= 0 || lRuleCode <= 0 || null == mapCodes) {
            if(ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "sync ctrl rules, *toRuleCode invalid args, pkg:" + (null == strPkgName ? "" : strPkgName) + ", uid:" + nPkgUid + ", rule_flag:" + lRuleCode);
            }
            return false;
        }
        
        // ruleCode -> RuleCodeEntry
        HashMap<Integer, RuleCodeEntry> mapRuleCodeEntry = new HashMap<Integer, RuleCodeEntry>();

        for(CtrlRuleDefine.CtrlRuleItem ruleItem : ruleItems) {
            // 扫描ruleInfo集合
            if(null == ruleItem) {
                continue;
            }

            final List<Integer> listScence = toScence(ruleItem.mlistCtrlScence);
            if(null == listScence || listScence.size() <= 0) {
                if(ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "sync ctrl rules, *toRuleCode error!!! scence invalid");
                }
                continue;
            }

            final int nStatus = toStatus(ruleItem.mnCtrlAppCondition);
            if(0 == nStatus) {
                if(ProcCloudDefine.DEBUG) {
                    Log.d("cm_power_cloud", "sync ctrl rules, *toRuleCode error!!! status=0");
                }
                continue;
            }
            
            for(Integer objScence : listScence) {
                if(null == objScence) {
                    continue;
                }
                final int nScence = objScence.intValue();
                if(0 == nScence) {
                    continue;
                }
                RuleCodeEntry entry = mapRuleCodeEntry.get(nScence);
                if(null == entry) {
                    entry = new RuleCodeEntry();
                    mapRuleCodeEntry.put(nScence, entry);
                }
                // 做bit位或运算(state & scence & condition)
                mergeBitSet(entry.sysActionBits, ruleItem.mBitSetCtrlSysActions);
                // The compound |= narrows the long lRuleCode to int implicitly, and the type codes
                // used here, 1 to 64, fit. Example: scene 524288, condition 1 (status 0x20000 =
                // 131072) and type 2 give 655362.
                entry.ruleCode |= nScence;
                entry.ruleCode |= nStatus;
                entry.ruleCode |= lRuleCode;
            }
        }

        String strCodes = "";
        if(ProcCloudDefine.DEBUG) {
            strCodes += "pkg:" + (null == strPkgName ? "" : strPkgName) + ", uid:" + nPkgUid + ", codes:";
        }
        final Collection<RuleCodeEntry> entries = mapRuleCodeEntry.values();
        if(null != entries) {
            for(RuleCodeEntry entry : entries) {
                if(null == entry) {
                    continue;
                }
                RuleCodeEntry destEntry = mapCodes.get(entry.ruleCode);
                if(null == destEntry) {
                    mapCodes.put(entry.ruleCode, entry);
                    if(ProcCloudDefine.DEBUG) {
                        strCodes += entry.ruleCode + ";";
                    }
                }
                else {
                    mergeBitSet(destEntry.sysActionBits, entry.sysActionBits);
                }
            }
        }
        if(ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "sync ctrl rules, *toRuleCode succeed, " + strCodes);
        }
        
        return true;
    }

    public CMPolicyItem toCMPolicyItem(CtrlRuleDefine.CtrlRuleGroup serviceInfoRules, int nPkgUid, int nScence, String strPkgName) {
        // Returns null for a missing rule group, an empty package name, or a uid of 1000 or less.
        if(null == serviceInfoRules || nPkgUid <= 1000 || TextUtils.isEmpty(strPkgName)) {
            if(ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "sync ctrl rules, **[invalid] AutoRule_toPolicyItem:" + (null == strPkgName ? "" : strPkgName) + ", uid:" + nPkgUid);
            }
            return null;
        }

        // 按规则码归类: ruleCode -> RuleCodeEntry
        HashMap<Integer, RuleCodeEntry> mapCodes = new HashMap<Integer, RuleCodeEntry>();

        // Each rule type has its own single-bit code (16, 1, 2, 4, 64, 8, 32), so codes from
        // different types never coincide and stay separate entries in mapCodes.
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_accesslocation), 16L, mapCodes);
        
        // 自启动
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_autostart), 1L, mapCodes);

        // 系统广播Action
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_sysbroadcast), 2L, mapCodes);
        
        // 闹钟唤醒
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_wakeupalarm), 4L, mapCodes);
        
        // wifi扫描
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_wifiscan), 64L, mapCodes); 

        // 拦截网络
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_accessnetwork), 8L, mapCodes);

        // wakelock
        updateCMPolicyCtrlCodes(strPkgName, nPkgUid, serviceInfoRules.getRuleList(CtrlRuleDefine.CTRL_RULE_TYPE.enum_wakelock), 32L, mapCodes);
        
        // One intValues slot per distinct code, in HashMap iteration order, so the order is not
        // fixed. With no codes, the method returns null.
        final Collection<RuleCodeEntry> entries = mapCodes.values();
        final int nCount = entries == null ? 0 : entries.size();
        CMPolicyItem item = null;
        String strCodes = "";
        if(nCount > 0) {
            item = new CMPolicyItem();
            item.priority = nPkgUid;
            item.intValues = new int[nCount];
            int nIdx = 0;
            BitSet lastBitSet = null;
            for(RuleCodeEntry entry : entries) {
                if(null == entry) {
                    // A null entry yields 0, which has no type-2 bit and so skips the action step
                    // below.
                    item.intValues[nIdx] = 0;
                }
                else {
                    item.intValues[nIdx] = entry.ruleCode;
                }
                // 系统广播的Action位取交集
                if(0 != (item.intValues[nIdx] & 2L)) {
                    if(null == lastBitSet) {
                        lastBitSet = new BitSet();
                        mergeBitSet(lastBitSet, entry.sysActionBits);
                    }
                    else {
                        intersectBitSet(lastBitSet, entry.sysActionBits);
                    }
                }

                if(ProcCloudDefine.DEBUG) {
                    strCodes += item.intValues[nIdx] + ";";
                }
                nIdx++;
            }
            // Set only when some code carried the broadcast bit; otherwise longValues keeps
            // CMPolicyItem's default.
            if(null != lastBitSet) {
                // BitSet -> long[]
                item.longValues = lastBitSet.toLongArray();
            }
        }
        
        if(ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "sync ctrl rules, **AutoRule_toPolicyItem:" + (null == strPkgName ? "" : strPkgName) + ", uid:" + nPkgUid + ", rule:" + strCodes + ", sysbroadcast_intent:" + CtrlRuleSysActionBitParser.toBitString((null == item || null == item.longValues) ? null : BitSet.valueOf(item.longValues)));
        }

        return item;
    }

    /**
     * Condition bit 2 gives 65536 (1<<16) and condition bit 1 gives 0x20000 (1<<17), so condition
     * 3 gives 196608. With neither bit set the result is 0, and the caller skips the item.
     */
    private int toStatus(int condition) {
        int nStatus = 0;
        if((condition & 2) != 0) {
            nStatus |= 65536;
        }

        if((condition & 1) != 0) {
            nStatus |= 0x20000;
        }
        return nStatus;
    }

    // Entry of CMPolicyItem :int[] ruleCode, long[] sys_action
    private static final class RuleCodeEntry {
        /**
         * Combined code of type, scene and status bits; it becomes the entry's key in mapCodes
         * once stored there.
         */
        public int ruleCode = 0;
        /**
         * Final and changed in place by mergeBitSet, so an entry already stored in mapCodes keeps
         * collecting actions from later merges.
         */
        public final BitSet sysActionBits = new BitSet();

        public RuleCodeEntry() {
        }
    }

}

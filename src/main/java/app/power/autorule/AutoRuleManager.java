/*
 * Turns a scanned list of process models into two kinds of action: per-package control policies
 * pushed through the external dependency, and a list of processes to kill in the background or
 * force-stop. applyRuleUpdate walks the models and collects policies together with a
 * package-to-uid map. It hands them to updatePolicyToServer, then passes the clean list to
 * cleanProcesses, and reports each step to an optional callback between onStart and onFinish. The
 * last accepted policies and their uid map live in fields guarded by the uidByPkg monitor, so
 * removeRule can later drop one package and resend the rest. Models picked in auto mode are kept
 * in modelsByPkg, under its own monitor, and read back sorted by getLastAutoProcessModels.
 */
package app.power.autorule;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleDefine;
import com.alterel.boost.sceneengine.autorule.IAutoRule;
import com.britenor.power.CMPolicyItem;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能省电规则管理
 * 统一完成规则形成，下发，数据清理，回调等
 */
public class AutoRuleManager implements IAutoRule.IAutoRuleManager  {
    /**
     * Package names that applyRuleUpdate skips; the constructor adds this app's own package, so
     * the manager never adds its own models to the policy or clean lists.
     */
    public final List<String> whitelistPkgs = new ArrayList<String>();
    public final IAutoRule.IAutoProcDependency dependency; //外部依赖
    public final Context context;
    /**
     * Package-to-uid map for the policies last accepted by the dependency. Its monitor also guards
     * policies, and removeRule uses it to find which item to drop.
     */
    public final HashMap<String, Integer> uidByPkg = new HashMap<String, Integer>();
    /**
     * Models remembered from the latest auto-mode pass, keyed by package so a repeat replaces the
     * earlier model; guarded by its own monitor.
     */
    public final HashMap<String, ProcessModel> modelsByPkg = new HashMap<String, ProcessModel>();
    /**
     * Copy of the policy list the dependency last accepted; null before any push and after a
     * failed one, empty when an empty list was accepted.
     */
    public List<CMPolicyItem> policies = null;
    
    public AutoRuleManager(Context context, IAutoRule.IAutoProcDependency mIAutoProcDependency) {
        this.context = context;
        //排除当前app进程，防止杀死自己
        if (context!=null){
        	String myName=context.getPackageName();
        	if (!TextUtils.isEmpty(myName))
        		whitelistPkgs.add(myName);
        }
        this.dependency = mIAutoProcDependency;
    }

    @Override
    public void onRuleUpdate(List<ProcessModel> list, int procCtrl, boolean screenOff, IAutoRule.IAutoRuleUpdateCallBack callback) {
        // The screen-off flag arrives as onlyAutoTrigger, so models are remembered for
        // getLastAutoProcessModels only when the caller passes true here.
        applyRuleUpdate(list, procCtrl, screenOff, callback);
    }
    
    /**
     * 解除云控规则
     * @param pkgName 包名
     */
    @Override
    public void onRuleRemove(String pkgName){
        removeRule(pkgName);
    }

    @Override
    public List<ProcessModel> getLastAutoProcessModels() {
        List<ProcessModel> list = null;
        // Copies the values under the lock, so sorting and logging work on a snapshot that later
        // updates cannot change; each call returns a new list.
        synchronized (modelsByPkg) {
            list = new ArrayList<ProcessModel>(modelsByPkg.values());
        }
    	// Collections.sort is stable, so models equal under the comparator keep the HashMap
    	// iteration order.
    	Collections.sort(list, new ProcessModelComparator(this));
        if (ProcCloudDefine.DEBUG) {
            int i = 0;
            Log.d("cm_power_cloud_lastauto", "getLastAutoProcessModels:" + list.size());
            for (ProcessModel model : list) {
                i ++;
                Log.d("cm_power_cloud_lastauto", i  + ":" + model.toStringX());
            }
        }

        return list;
    }

    @Override
    public void onDataClear() {
        // need only decides whether the clear is worth logging; the map is cleared either way.
        boolean need = false;
        synchronized (modelsByPkg) {
            if (modelsByPkg.size() > 0) {
                need = true;
            }
            modelsByPkg.clear();
        }
        if (need && ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_onDataClear");
        }
    }

    @Override
    public boolean isCtrlRuleClear() {
        // Reads the field once into a local, so the null check and the size check see the same
        // list. Null counts as not clear; only an accepted empty list counts as clear.
        List<CMPolicyItem> current = this.policies;
        if (current == null) {
            return false;
        }
        return (current.size() > 0) ? false : true;
    }

    public final void applyRuleUpdate(List<ProcessModel> list, int procCtrl, boolean onlyAutoTrigger,
            IAutoRule.IAutoRuleUpdateCallBack callback) {
        // Runs one rule pass. A procCtrl of 0 skips all work but still calls onStart and onFinish,
        // so the callback always gets a matched pair.
        if (callback != null) {
            callback.onStart();
        }

        if (0 != procCtrl) {
            // procCtrl is a flag set; these helpers decide which actions this pass may take:
            // background kill, force-stop, control-policy push, and whether it is auto mode.
            boolean support_kb = IAutoRule.PROCESS_DEFINE.canKillBackground(procCtrl);
            boolean support_fstop = IAutoRule.PROCESS_DEFINE.canForcestop(procCtrl);
            boolean support_ctrl = IAutoRule.PROCESS_DEFINE.canCtrlUpdate(procCtrl);
            boolean auto = IAutoRule.PROCESS_DEFINE.isAutoMode(procCtrl);
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_ruleUpdate, support_kb:" 
                        + support_kb + ", support_fstop:" + support_fstop + ", support_ctrl:" + support_ctrl 
                        + ", auto:" + auto + ", process_ctrl:" + procCtrl);
            }
            // Auto mode rebuilds the remembered model set from this pass, so earlier entries are
            // dropped first.
            if (auto) {
                onDataClear();
            }

            // Locals, not the fields: the fields change only after the dependency accepts the new
            // policies in updatePolicyToServer.
            List<CMPolicyItem> policies = new ArrayList<CMPolicyItem>();
            HashMap<String, Integer> uidByPkg = new HashMap<String, Integer>();

            // Models chosen for cleaning; they are handled only after the whole list is scanned
            // and the policies are sent.
            List<ProcessModel> autoList = new ArrayList<ProcessModel>();
            
            if (list != null) {
                int size = list.size();
                int i = 0;
                for (ProcessModel model : list) {
                    i++;
                    // Models without a package name are skipped, because the whitelist and every
                    // map here key on it.
                    if (model == null || TextUtils.isEmpty(model.getPkgName()))
                        continue;
                    
                    // 跳过白名单中的进程
                    if (whitelistPkgs.contains(model.getPkgName()))
                        continue;
                    
                    // i is the 1-based position in the full list, skipped entries included, so
                    // isLast is true only at the list's final entry.
                    boolean isLast = size == i ? true : false;

                    // Only visible and checked models get actions; the else branch just reports
                    // and maybe remembers them.
                    if (!model.mIsHide && model.isChecked()) {
                        boolean isProcess = false;
                        //ctrl, add policy
                        if (support_ctrl) {
                            CtrlRuleDefine.IPkgCtrlRule ctrlRule = model.getPkgCtrlRule();
                            // Each step may yield null; a model with no rule, no rule data or no
                            // convertible item gets no policy.
                            CtrlRuleDefine.PkgCtrlRuleData data = (null == ctrlRule) ? null : ctrlRule.getPkgCtrlRule();
                            CMPolicyItem item = (null == data) ? null : data.toCMPolicyItem();
                            if (item != null) {
                                policies.add(item);
                                // The uid is recorded per package so removeRule can later map the
                                // package back to its policy item.
                                uidByPkg.put(model.getPkgName(), model.getUid());
                                if (callback != null) {
                                    callback.onCtrlRule(model, true);
                                }
                                if (ProcCloudDefine.DEBUG) {
                                    Log.d("cm_power_cloud__auto", "sync ctrl rules, " +
                                            "AutoRule_ruleUpdate, addCtrlRule:" + model.getPkgName()
                                            + ", uid:" + model.getUid() + ", apptype:" + model.getAppType()
                                            + ", sys_app:" + (model.type == 4));
                                }
                                isProcess = true;
                                //日志
                                if (dependency != null) {
                                    dependency.recordLog("power", "  ctrl, " + model.toStringSimple());
                                }
                            }
                        }

                        //cleanBg,
                        int stategy_old = model.getCleanStrategy();
                        int status = model.getPkgStatus();
                        // Strategy 1 needs background-kill support and status 1; strategy 2 needs
                        // force-stop support and any status but 2. Example: strategy 2, status 1,
                        // force-stop allowed adds the model; strategy 1 with status 2 does not.
                        boolean addCleanList = false;
                        if (stategy_old == 1 && status == 1 
                                && support_kb) {
                            addCleanList = true;
                        }
                        else if (stategy_old == 2 && support_fstop) {
                            if (status != 2) {
                                addCleanList = true;
                            }
                        }
                        if (addCleanList) {
                            isProcess = true;
                            autoList.add(model);
                            if (ProcCloudDefine.DEBUG) {
                                Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_ruleUpdate, " 
                                        + "addRule:" + model.getPkgName() 
                                        + ", " + (stategy_old == 1 ? "kb" : "fstop") 
                                        + ", sys_app:" + (model.type == 4));
                            }
                        }

                        // A model is remembered for getLastAutoProcessModels only in auto mode
                        // with onlyAutoTrigger set.
                        if (auto && onlyAutoTrigger) {
                            addAutoProcessModel(model);
                        }
                        if (callback != null) {
                            // The second argument is false for models handled here and true for
                            // hidden or unchecked ones in the else branch.
                            callback.onPreProcess(model, false, isLast);
                        }
                        
                        if (!isProcess && ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_ruleUpdate, warning!!!not process, " + model.toStringX());
                        }
                    }

                    else {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_ruleUpdate, uncheck," + model.toStringX());
                        }
                        // Hidden or unchecked models are still remembered when their result is
                        // ENUM_GRAY and their status is not 2, so the last-auto list can also show
                        // gray candidates.
                        if (auto && onlyAutoTrigger && ProcessModel.ENUM_PKG_RESULT.ENUM_GRAY == model.getPkgResult() &&
                                2 != model.getPkgStatus()) {
                            addAutoProcessModel(model);
                        }

                        if (callback != null) {
                            callback.onPreProcess(model, true, isLast);
                        }
                    }

                }
            }

            // Policies are sent only when control updates are allowed; with support_ctrl false the
            // stored policies stay as they were.
            if (support_ctrl) {
                updatePolicyToServer(policies, uidByPkg);
            }

            // Cleaning runs even with an empty list, so the dependency's onCleanFinish is called
            // in every pass with a nonzero procCtrl.
            cleanProcesses(autoList, callback);
            if (dependency != null) {
                dependency.recordLog("power", "auto process end");
            }
        }//end if (0 != procCtrl) {

        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Stores the model under its package name, replacing any earlier one; models without a name
     * are ignored.
     */
    public final void addAutoProcessModel(ProcessModel model) {
        if (model == null || TextUtils.isEmpty(model.getPkgName()))
            return;
        synchronized (modelsByPkg) {
            modelsByPkg.put(model.getPkgName(), model);
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_addAutoProcessModel, " + model.toStringX());
            }
        }
    }

    /**
     * 更新到服务端
     * @param policies
     * @param uidByPkgs
     */
    public final boolean updatePolicyToServer(List<CMPolicyItem> policies, HashMap<String, Integer> uidByPkgs) {
        // Pushes policies through the dependency and, on success, makes them and uidByPkgs the
        // stored state; returns whether the dependency accepted them. Null policies or a null
        // dependency change nothing and return false.
        boolean ret = false;
        if (policies != null && dependency != null) {
            // Locked on the uidByPkg field, so the policy list and the uid map change together and
            // removeRule never reads one updated without the other.
            synchronized (uidByPkg) {
                boolean needSetPolicy = true;
                // A push is skipped only when an accepted empty list is stored and the new list is
                // empty too. If the stored list is null, an empty list is still sent.
                if (this.policies != null && this.policies.size() <= 0 && policies.size() <= 0) {
                    needSetPolicy = false;
                }

                if (needSetPolicy) {
                    if (ProcCloudDefine.DEBUG) {
                        // Builds and logs a readable dump of the policies, in debug builds only.
                        buildPolicyText(policies, uidByPkgs);
                    }
                    ret = dependency.setCMPolicyItems(policies);
                    if (ret) {
                        if (this.policies == null) {
                            this.policies = new ArrayList<CMPolicyItem>();
                        }
                        // Copies the items into the field's own list, so the caller's list object
                        // is not kept.
                        this.policies.clear();
                        this.policies.addAll(policies);
                        uidByPkg.clear();
                        if (uidByPkgs != null){
                            uidByPkg.putAll(uidByPkgs);
                        }
                    }
                    else {
                        // On rejection, null makes isCtrlRuleClear report false and lets the next
                        // empty list be sent.
                        this.policies = null;
                        uidByPkg.clear();
                    }
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud__auto", "sync ctrl rules, *AutoRule_UpdateToServer setCMPolicyItems return " + ret);
                    }
                }
                else {
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer, not need setPolicies");
                    }
                }
            }
        }
        else {
            if (ProcCloudDefine.DEBUG) {
                if (dependency == null){
                    Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer, error: miAutoProcDendency is null!!!");
                }
                else {
                    Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_UpdateToServer, cmpolicys is null...");
                }
            }
        }

        return ret;
    }

    /**
     * Builds a readable dump: per item the uid, package and app label, then one line per int value
     * decoding its bits. Bits 0 to 6 are function flags, bits 16 and 17 the bg and fg status, bits
     * 18 and 19 the screen-on and screen-off trigger. Example: 0x10003 gives func:autostart;idle;
     * trigger: status:bg; then, since idle is set, the set bits of longValues.
     */
    public final String buildPolicyText(List<CMPolicyItem> policies, HashMap<String, Integer> uidByPkg) {
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, *[setPolicies] start*****************************************");
        }
        String text = "\r\n[cmpolicy]\r\n";

        if (policies != null) {
            for (CMPolicyItem item : policies) {
                if (item != null) {

                    // The item's priority field holds the uid; the package comes from a reverse
                    // lookup in the given map, so an item whose uid is missing prints an empty
                    // package.
                    String pkgName = findPkgByUid(item.priority, uidByPkg);
                    String appName = getAppLabel(context, pkgName);

                    if (pkgName == null) pkgName = "";
                    if (appName == null) appName = "";

                    String content = "    ##uid:" + item.priority + ", pkg:" + pkgName + ", app:" + appName + "\r\n";
                    int[] values = item.intValues;
                    if (values != null) {
                        // Each value of the item gets its own line.
                        for (Integer value : values) {
                            if (value != null) {
                                //function
                                int tmpValue = value;
                                content += "        func:";
                                if (((1L << 0) & tmpValue) != 0) {
                                    content += "autostart;";
                                }
                                boolean bIdle = false;
                                if (((1L << 1) & tmpValue) != 0) {
                                    content += "idle;";
                                    bIdle = true;
                                }
                                if (((1L << 2) & tmpValue) != 0) {
                                    content += "alarm_rtc;";
                                }
                                if (((1L << 3) & tmpValue) != 0) {
                                    content += "network;";
                                }
                                if (((1L << 4) & tmpValue) != 0) {
                                    content += "gps;";
                                }
                                if (((1L << 5) & tmpValue) != 0) {
                                    content += "wakelock;";
                                }
                                if (((1L << 6) & tmpValue) != 0) {
                                    content += "wifiscan;";
                                }
                                //trigger
                                content += " trigger:";
                                if ((0x10000 << 2 & tmpValue) != 0) {
                                    content += "s_on;";
                                }
                                if ((0x10000 << 3 & tmpValue) != 0) {
                                    content += "s_off;";
                                }
                                //status
                                content += " status:";
                                if ((0x10000 << 0 & tmpValue) != 0) {
                                    content += "bg;";
                                }
                                if ((0x10000 << 1 & tmpValue) != 0) {
                                    content += "fg;";
                                }
                                // The system-intent bits from longValues are printed only when the
                                // idle function bit is set.
                                if (bIdle) {
                                    content += " sys_intent:";
                                    if (item.longValues != null && BitSet.valueOf(item.longValues) != null) {
                                        content += BitSet.valueOf(item.longValues).toString();
                                    }
                                }

                                content += "\r\n";
                            }
                        }
                    }
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud__auto", "sync ctrl rules, *[item]" + content);
                    }

                    text += content;
                }
            }
        }

        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, *[setPolicies] end*****************************************");
        }

        return text;
    }

    //移除前先取出包名对应的uid，然后从现有数据的副本中移除，最后更新到服务端
    public final void removeRule(String pkgName) {
        // An empty name returns at once, with nothing sent.
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, *AutoRule_ruleRemove start, pkg:" + pkgName);
        }
        // These stay null unless a matching item is found; updatePolicyToServer then sends nothing
        // and the stored state is unchanged.
        List<CMPolicyItem> policies = null;
        HashMap<String, Integer> uidByPkg = null;
        //获取uid,找到对应的item移除,更新
        synchronized (this.uidByPkg) {
            if (this.policies != null) {

                Integer uid = this.uidByPkg.get(pkgName);
                if (uid != null) {
                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud__auto", "sync ctrl rules, ****AutoRule_ruleRemove, uid: " + uid + ", pkg:" + pkgName);
                    }

                    CMPolicyItem foundItem = null;
                    for (CMPolicyItem item : this.policies) {
                        // Only the first item with this uid is removed.
                        if (item.priority == uid) {
                            foundItem = item;
                            break;
                        }
                    }

                    if (foundItem != null) {
                        // Works on copies, so the stored state changes only if the dependency
                        // accepts the reduced list.
                        uidByPkg = new HashMap<String,Integer>(this.uidByPkg);
                        uidByPkg.remove(pkgName);
                        policies = new ArrayList<CMPolicyItem>(this.policies);
                        policies.remove(foundItem);
                    }
                    else {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud__auto", "sync ctrl rules, *AutoRule_ruleRemove, not found uid, Warning!!! uid: " + uid + ", pkg:" + pkgName);
                        }
                    }
                }

            }
            //更新到服务端
            updatePolicyToServer(policies, uidByPkg);
        }

        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud__auto", "sync ctrl rules, ****AutoRule_ruleRemove end, pkg:" + pkgName);
        }
    }

    /**
     * Reverse lookup returning the first package mapped to uid, or null. If several packages share
     * a uid, which one is returned depends on HashMap iteration order.
     */
    public final String findPkgByUid(int uid, HashMap<String, Integer> uidByPkg) {
        if (uidByPkg != null) {
            for (Map.Entry<String,Integer> pkg : uidByPkg.entrySet()) {
                if (pkg != null) {
                    String key = pkg.getKey();
                    Integer value = pkg.getValue();
                    if (value != null && uid == value) {
                        return key;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the label the package manager gives for the package, or null when the package is not
     * found or any other exception is thrown.
     */
    public final String getAppLabel(Context context, String pkgName) {
        ApplicationInfo info = null;
        String ret = null;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            CharSequence cs = pm.getApplicationLabel(info);
            ret = cs.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * 根据方案清理进程
     * @param list
     * @param callback 
     */
    public final void cleanProcesses(List<ProcessModel> list, IAutoRule.IAutoRuleUpdateCallBack callback) {
        // A null or empty list or a null context skips cleaning but not the finish notice below.
        // The dependency cleans each model and decides how; its result goes to the callback, and
        // false is reported when there is no dependency.
        if (list != null && list.size() > 0) {
            Context context1 = context;
            if (context1 != null) { //kill
                for (ProcessModel model : list) {
                    if (model == null || TextUtils.isEmpty(model.getPkgName())) {
                        continue;
                    }
                    boolean ret = false;
                    if (dependency != null) {
                        ret = dependency.cleanProcess(model);
                    }
                    if (callback != null) {
                        callback.onCleanProcess(model, ret);
                    }
                    // The strategy here only picks the log line; applyRuleUpdate already used it
                    // to select the model.
                    if (2 == model.getCleanStrategy()) {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_Process, fstop:" + model.getPkgName() + ", return:" + ret);
                        }
                    }
                    else if (1 == model.getCleanStrategy()) {
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud__auto", "sync ctrl rules, AutoRule_Process, kb:" + model.getPkgName());
                        }
                    }
                }
            }
        }
        // 清理结束回调
        if (dependency != null) {
            // Called on each invocation, even when nothing was cleaned, with the same list it was
            // given.
            dependency.onCleanFinish(list) ;
        }
    }
}

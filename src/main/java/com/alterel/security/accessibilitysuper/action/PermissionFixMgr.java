package com.alterel.security.accessibilitysuper.action;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.view.accessibility.AccessibilityEvent;

import com.alterel.security.accessibilitysuper.client.AccessibilityBridge;
import com.alterel.security.accessibilitysuper.modle.rulebean.ActionBean;
import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;

import java.util.List;

/**
 * Walks the permission rules one at a time, running each rule's actions through a new
 * ActionExecutor and reporting progress to the callback.
 */
public class PermissionFixMgr{

    public List<PermissionRuleBean> mLstPsermissions = null;
    public ActionExecutor mExecutor = null;

    public Context mContext = null;

    /**
     * Each thread sees its own value in this holder. This class never reads or writes it.
     */
    public static ThreadLocal<OnPermissionFixedCallBack> sCallback = new ThreadLocal();

    public interface OnPermissionFixedCallBack {

        void onActionExecute(int type);
        void onSinglePermissionFixStart(PermissionRuleBean bean);

        void onSinglePermissionFixed(PermissionRuleBean bean, boolean bRet, int error);

        void onFixFinished(boolean isSuccess);
    }

    public PermissionFixMgr(Context ctx, List<PermissionRuleBean> lstPermissions) {
        mLstPsermissions = lstPermissions;
        mContext = ctx;
    }

    /**
     * A status counts as success when it is a multiple of 100, so 0, 100 and 200 pass and 101 or
     * 250 do not. Java's remainder keeps the sign, so -100 also passes.
     */
    public static boolean isSuccess(int status){
        if(status%100 == 0){
            return true;
        }
        return false;
    }

    /**
     * Null until a rule with an action list starts, then the executor of the latest such rule.
     */
    public ActionExecutor getExecutor(){
        return mExecutor;
    }

    /**
     * Only the current executor gets events. Earlier executors were replaced and hear nothing.
     */
    public void onAccessibilityEvent(AccessibilityService service, android.view.accessibility.AccessibilityEvent accessibilityEvent) {
        if(mExecutor != null){
            mExecutor.onAccessibilityEvent(accessibilityEvent);
        }
    }

    /**
     * Stricter than isSuccess: only exactly 0 counts.
     */
    public final boolean isFixSuccess(int status){
        return status == 0;
    }

    public void startFix(OnPermissionFixedCallBack callBack){
        fixPermissionOneByOne(0, callBack);
    }

    //  遍历所有未通过的权限,进行处理
    public final void fixPermissionOneByOne(final int index, final OnPermissionFixedCallBack callBack){

        // Ends the chain past the last index or on a null list. An empty list produces no
        // callbacks at all.
        if(index < 0 || mLstPsermissions == null || index > mLstPsermissions.size() -1 || isCancel()) {
            return;
        }

        final PermissionRuleBean bean = mLstPsermissions.get(index);
        if(callBack != null) {
            callBack.onSinglePermissionFixStart(bean);
        }
        // A rule without actions stops the whole chain here, after its start callback has already
        // fired. Later rules never start.
        if (bean.getActionBeanList()==null){
            return ;
        }
        // Replacing mExecutor makes onAccessibilityEvent feed this rule only.
        mExecutor = new ActionExecutor(mContext,
                AccessibilityBridge.getInstance().getService(),
                bean.getIntentBean(),
                bean.getActionBeanList().toArray(new ActionBean[bean.getActionBeanList().size()]),
                bean.getType());

        mExecutor.execute(2, new ActionExecutor.IActionStatusCallBack() {
            @Override
            public void onActionStatusCallBack(int status) {
                // Looks the rule up again by index, so the list must not change while fixing runs.
                PermissionRuleBean bean = mLstPsermissions.get(index);
                if(callBack != null){
                    callBack.onActionExecute(ActionExecutor.AccessibilityActionFixFor6xxResolve(status));
                }
                // The next rule starts before this one is reported, so the callback can see the
                // start of index + 1 before the result for index.
                fixPermissionOneByOne(index + 1, callBack);

                // Rules marked by isInValidType get no onSinglePermissionFixed. All other rules
                // are reported the same way in either branch.
                if(!bean.isInValidType() && isCancel()){
                    if(callBack!=null){
                        callBack.onSinglePermissionFixed(bean, isSuccess(status), status);
                    }
                }else if(!bean.isInValidType()){
                    if(callBack != null) {
                        callBack.onSinglePermissionFixed(bean, isSuccess(status), status);
                    }
                }

            }
        });

    }
    private boolean isCancel() {
        return false;
    }

}

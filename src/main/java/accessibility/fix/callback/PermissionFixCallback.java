/*
 * One step in fixing a list of permissions in order. When the permission at index finishes, the
 * callback gets that single result. It then either reports the overall outcome, if index is the
 * last position, or starts the next index through fixPermissionOneByOne. Executed-action results
 * are forwarded as they arrive; checks are ignored.
 */
package accessibility.fix.callback;

import com.alterel.security.accessibilitysuper.action.IExecuteCallback;
import com.alterel.security.accessibilitysuper.action.PermissionFixMgr;

public class PermissionFixCallback implements IExecuteCallback {
    public final   PermissionFixMgr fixMgr;
    public final   PermissionFixMgr.OnPermissionFixedCallBack callback;
    public final   int index;

    public PermissionFixCallback(PermissionFixMgr fixMgr, PermissionFixMgr.OnPermissionFixedCallBack callback, int index) {
        this.fixMgr = fixMgr;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onActionChecked(boolean checked) {

    }

    @Override
    public void onActionExecuted(int actionResult) {
        if (null != callback) {
            callback.onActionExecute(actionResult);
        }
    }

    @Override
    public void onFinish(int result) {
        boolean success = PermissionFixMgr.isSuccess(result);
        if (null != callback && !fixMgr.mLstPsermissions.isEmpty()) {
            callback.onSinglePermissionFixed(fixMgr.mLstPsermissions.get(index), success, result);
        }
        // Example: with three permissions, indexes 0 and 1 start steps 1 and 2, and index 2 calls
        // onFixFinished. An empty list takes the else branch.
        if(!fixMgr.mLstPsermissions.isEmpty() && index==(fixMgr.mLstPsermissions.size()-1) ){
            callback.onFixFinished(fixMgr.isFixSuccess(result));
        }else{
            fixMgr.fixPermissionOneByOne(index + 1, callback);
        }
    }
}

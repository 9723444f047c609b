/*
 * Runnable that, when run, asks the trigger's dependency to clear its network policy.
 */
package app.power.autorule;

import com.alterel.boost.sceneengine.autorule.AutoRuleTrigger;

/**
 * 清除网络策略的任务
 */
public class NetworkPolicyClearTask implements Runnable {
    public final AutoRuleTrigger outer;

    public NetworkPolicyClearTask(AutoRuleTrigger outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        outer.mIAutoProcDependency.clearNetworkPolicy();
    }

}

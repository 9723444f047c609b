/*
 * Runs once on the Timer thread 10 seconds after a GDT load. It asks the provider whether it has
 * already called back. If the provider has not, or no provider exists, it reports error 10 or 11
 * through the manager's callback and then clears that field.
 */
package ad.callback;

import android.util.Log;

import app.ads.sdk.debug.log.core.AdLog;
import app.ads.sdk.api.AdError;

import java.util.TimerTask;

/**
 * 专门处理广点通广告加载超时问题
 *
 */
public class TimeoutTask extends TimerTask {

    public final AdLoaderManager adManager;

    public TimeoutTask(AdLoaderManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void run() {
        // Starts as true, so if the provider query throws, the load counts as answered and no
        // failure is reported.
        boolean isAdLoadCallback=true;

        AdLog.debug("gdt ad outtime...10");

        if(adManager.gdtAd != null){
            try {
                // 查询广点通是否已经回调
                isAdLoadCallback = adManager.gdtAd.a();
            } catch (Throwable t) {
                AdLog.debug( "get callback error:" + Log.getStackTraceString(t));
            }
            AdLog.debug("gdt ad iscallback:" + isAdLoadCallback);
            if (!isAdLoadCallback){
                AdLog.debug("call ad fail callback...");
                if(adManager.callback!=null){
                    adManager.callback.onAdsFailed(new AdError(10));
                }
                // Clearing the field silences later manager-side failure reports until an init
                // sets a callback again. The providers still hold the callback they were given at
                // init.
                adManager.callback = null;
            }
            else{
                AdLog.debug("not call ad fail callback...");
            }
        }
        else{
            //没有执行广点通加载

            if(adManager.callback!=null){
                adManager.callback.onAdsFailed(new AdError(11));
            }
            // Error 11 is the same code loadGdtAd reports when no GDT provider exists.
            adManager.callback = null;
        }

    }



}

/*
 * Decides whether an incoming trigger may show the out-of-app scene, and hands accepted triggers
 * to EvmeTorTaskQueue. showEvmeTor checks network readiness and then checkSceneBlocked, reporting
 * each block with a code through VideoAdShowReport. showSceneDelayed runs the scene at once when
 * the screen is locked and otherwise 2.5 s later through ContextInitTask; both of these paths use
 * scene 1. The static lastShowTime is the shared state used to suppress repeated broadcasts.
 */
package assistant.scene;

import android.content.Context;
import android.os.Handler;

import assistant.ad.AdManager;
import assistant.provider.AssistantDataSource;
import assistant.report.VideoAdShowReport;
import app.assistant.AssistantUtils;
import app.prefs.AppPrefs;
import app.screen.Logger2;

public class SceneShowHelper {
    /**
     * Time of the last broadcast accepted by isRepeatBroadcast; it is 0 until the first one.
     */
    public static long lastShowTime;

    public static void initScene(Context context) {
        showSceneNow(context);
    }

    public static synchronized void showSceneDelayed(Context context) {
        if (AssistantDataSource.getInstance().isScreenLocked()) {
            Logger2.debug("Assistant", "不延时");
            showSceneNow(context);
            return;
        }

        Logger2.debug("Assistant", "延时");
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        ContextInitTask initTask = new ContextInitTask(context);
        handler.postDelayed(initTask, 2500L);
    }

    public static synchronized void showSceneNow(Context context) {
        showEvmeTor(context, 1);
    }

    public static boolean checkSceneBlocked(Context context, int fromScene) {
        // The checks run in this order and stop at the first block. isRepeatBroadcast is third, so
        // its timestamp is updated only when the first two checks pass.
        if (AssistantDataSource.getInstance().getLockerStatus() != 0) {
            Logger2.debug("Assistant", "点击了锁屏功能 LockerClickFuction");
            VideoAdShowReport.report(AdManager.getCurrentAdType(), 7, 800010, 0, fromScene);
            return true;
        }
        if (AppPrefs.getInstance().isWorkProcessForeground() || AppPrefs.getInstance().isForeground()) {
            Logger2.debug("Assistant", "应用在前台 IsForeground");
            VideoAdShowReport.report(AdManager.getCurrentAdType(), 7, 800011, 0, fromScene);
            return true;
        }
        if (isRepeatBroadcast(fromScene)) {
            Logger2.debug("Assistant", "重复收到广播 isRepeatReceiver");
            // The code carries the scene; for example, scene 4 reports 800104.
            VideoAdShowReport.report(AdManager.getCurrentAdType(), 7, fromScene + 800100, 0, fromScene);
            return true;
        }
        // Scene 4 is also blocked while AssistantUtils.isInCardInterval holds.
        if (fromScene == 4 && AssistantUtils.isInCardInterval()) {
            Logger2.debug("Assistant", " 接受到的是无效wifi 广播 ");
            VideoAdShowReport.report(AdManager.getCurrentAdType(), 7, 800013, 0, fromScene);
            return true;
        }
        return false;
    }

    public static void showEvmeTor(Context context, int fromScene) {
        Logger2.debug("Assistant", "showEvmeTorPage  :" + fromScene);
        if (!AssistantUtils.isNetworkReady()) {
            VideoAdShowReport.report(AdManager.getCurrentAdType(), 7, 800007, 0, fromScene);
            Logger2.debug("Assistant", "showEvmeTorPage  checkAssistantCloundShow:" + fromScene);
            return;
        }
        if (checkSceneBlocked(context, fromScene)) {
            Logger2.debug("Assistant", "showEvmeTorPage  commonCheckFailed:" + fromScene);
            return;
        }
        // The queue's own cooldown and task conditions must still pass before anything is shown.
        EvmeTorTaskQueue.getInstance().show(context, fromScene);
    }

    // A broadcast within 3 seconds of the last accepted one counts as a repeat
    public static boolean isRepeatBroadcast(int fromScene) {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastShowTime;
        // Example: if the last broadcast was accepted at 10,000 ms and now is 11,500 ms, the gap
        // of 1,500 ms is a repeat and lastShowTime stays 10,000. A gap of 0 or less, for example
        // after a clock change, is accepted.
        if (interval < 3000L && interval > 0) {
            return true;
        }

        lastShowTime = currentTimeMillis;
        return false;
    }
}

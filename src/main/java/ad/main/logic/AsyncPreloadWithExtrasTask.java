/*
 * Same flow as AsyncPreloadTask, but the stored Bundle extras are passed to preload instead of
 * null. The cache check decides whether initialization and the preload request run at all, and the
 * results arrive at fetchCallback.
 */
package ad.main.logic;

import android.os.Bundle;

public class AsyncPreloadWithExtrasTask implements Runnable {

    public final AdMainLogic mainLogic;
    public final byte type;
    public final Bundle extras;

    public AsyncPreloadWithExtrasTask(AdMainLogic mainLogic, byte type, Bundle extras) {
        this.mainLogic = mainLogic;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (mainLogic.adCache.needsPreload()) {
            mainLogic.checkInitialized();
            AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "asyncPreload", "start", null);
            mainLogic.adLoader.preload(type, mainLogic.fetchCallback, extras);
        }
    }
}

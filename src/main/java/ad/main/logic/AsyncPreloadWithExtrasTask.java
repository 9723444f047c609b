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
        // Same as AsyncPreloadTask but forwards extras to the loader; it does nothing unless the
        // cache needs a preload.
        if (AdMainLogic.getAdCache(mainLogic).needsPreload()) {
            AdMainLogic.checkInitialized(mainLogic);
            AdMainLogic.logAdEvent("AdMainLogic", AdMainLogic.getPositionId(mainLogic), "asyncPreload", "start", null);
            AdMainLogic.getAdLoader(mainLogic).preload(type, AdMainLogic.getFetchCallback(mainLogic), extras);
        }
    }
}

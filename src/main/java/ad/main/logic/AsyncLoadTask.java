/*
 * Runnable that makes sure AdMainLogic is initialized and then asks its ad loader to load ads of
 * the given type with the extras, reporting to fetchCallback.
 */
package ad.main.logic;

import android.os.Bundle;

/**
 * 异步加载广告任务
 */
public class AsyncLoadTask implements Runnable {

    public final AdMainLogic mainLogic;
    public final byte type;
    public final Bundle extras;

    public AsyncLoadTask(AdMainLogic mainLogic, byte type, Bundle extras) {
        this.mainLogic = mainLogic;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public void run() {
        mainLogic.checkInitialized();
        mainLogic.adLoader.load(type, mainLogic.fetchCallback, extras);
    }

}

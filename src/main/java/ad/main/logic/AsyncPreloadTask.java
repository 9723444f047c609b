/*
 * Runnable that preloads ads of the given type only when the shared cache says it needs
 * preloading. The initialization check sits inside that branch, so a cache that needs nothing
 * skips it too.
 */
package ad.main.logic;

public class AsyncPreloadTask implements Runnable {

    public final AdMainLogic mainLogic;
    public final byte type;

    public AsyncPreloadTask(AdMainLogic mainLogic, byte type) {
        this.mainLogic = mainLogic;
        this.type = type;
    }

    @Override
    public void run() {
        if (mainLogic.adCache.needsPreload()) {
            mainLogic.checkInitialized();
            AdMainLogic.logAdEvent("AdMainLogic", mainLogic.posId, "asyncPreload", "start", null);
            mainLogic.adLoader.preload(type, mainLogic.fetchCallback, null);
        }
    }

}

package ad.interstitial.request;

import java.util.concurrent.Future;

import app.ads.ThreadPools;
import ad.interstitial.api.IInterstitialLoader;
import ad.interstitial.api.IInterstitialLoadListener;
import app.screen.Logger2;

/**
 * Tries sources one at a time on a pool thread. Each attempt runs in another pool thread, and this
 * one blocks on its Future.
 */
public class AdLoadRunnable implements Runnable {
    private final AdLoaderHelper owner;
    private final boolean preload;
    private final IInterstitialLoadListener callback;

    public AdLoadRunnable(AdLoaderHelper owner, boolean preload, IInterstitialLoadListener callback) {
        this.owner = owner;
        this.preload = preload;
        this.callback = callback;
    }

    @Override
    public void run() {

        // 串行请求广告
        final int count = owner.getAdSources().size();
        // Count is read before reordering; moveToFront keeps the size. The reorder persists in the
        // shared list, e.g. [A,B,C] with front index 2 becomes [C,A,B], and the next load gives
        // [B,C,A]. With no sources nothing is tried and no callback fires.
        owner.moveToFront(owner.getPlaceId(), owner.getAdSources());
        for (int i = 0; i < count; i++) {
            IInterstitialLoader loader = owner.getAdSources().get(i);
            try {
                Logger2.log(owner.getPlaceId() + ": use " + loader.getClass().getSimpleName() + " load ad ");
                // 先取消之前的task
                owner.cancelCurrent();

                // With 3 sources only i == 2 is marked last, so only that attempt reports errors
                // to the callback.
                owner.setCurrentRequest(new AdRequestTask(i == count - 1, loader, owner.getPlaceId(), preload, callback, owner.getHandler()));
                Future<Boolean> future = ThreadPools.getCachedPool().submit(owner.getCurrentRequest());
                // Blocks until the attempt finishes. Any exception is logged and the loop
                // continues with the next source.
                Boolean success = future.get();
                if (success) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(owner.getPlaceId() + ":" + loader.getClass().getSimpleName() + " request reward video ad occur exception, message is " + e.toString());
            }
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger2.log(owner.getPlaceId() + ": InterstitialAdThreadPoolHelper [loadInterstitialAd] finish");
    }
}

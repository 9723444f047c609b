/*
 * Runs one load for AdLoaderHelper on a pool thread, trying the sources one after another. Each
 * source gets its own AdRequestTask, which is submitted to the cached pool, and this thread blocks
 * on its result before deciding whether to go on. A true result stops the loop. The task built for
 * the last source always returns true, and only that task reports a failure to the listener.
 */
package ad.interstitial.request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.ads.ThreadPools;
import ad.interstitial.api.IInterstitialLoader;
import ad.interstitial.api.IInterstitialLoadListener;
import app.screen.Logger2;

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
        // Count is read before reordering; moveToFront keeps the size. Each load reorders its own
        // copy, e.g. [A,B,C] with front index 2 gives [C,A,B] on every load. With no sources
        // nothing is tried and no callback fires.
        final List<IInterstitialLoader> sources = new ArrayList<>(owner.getAdSources());
        owner.moveToFront(owner.getPlaceId(), sources);
        for (int i = 0; i < count; i++) {
            IInterstitialLoader loader = sources.get(i);
            try {
                Logger2.log(owner.getPlaceId() + ": use " + loader.getClass().getSimpleName() + " load ad ");
                // 先取消之前的task
                owner.cancelCurrent();

                // lastSource is true only for the final index, e.g. i == 2 of 3 sources, and that
                // task alone may post an error.
                owner.setCurrentRequest(new AdRequestTask(i == count - 1, loader, owner.getPlaceId(), preload, callback, owner.getHandler()));
                Future<Boolean> future = ThreadPools.getCachedPool().submit(owner.getCurrentRequest());
                // Blocks until the task's call returns, which happens after a result, an error, or
                // the timeout posted 3000 ms after the task starts.
                Boolean success = future.get();
                if (success) {
                    break;
                }
            } catch (Exception e) {
                // An exception from one source is logged and the loop moves on to the next source.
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

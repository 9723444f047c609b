/*
 * Makes every load asynchronous: load queues a LoadTask on the fixed pool of app.ads ThreadPools,
 * and that task calls the subclass's doLoad on a pool thread.
 */
package ad.interstitial.aggregation;

import app.ads.ThreadPools;
import ad.interstitial.api.IInterstitialLoadListener;
import ad.interstitial.api.IInterstitialLoader;

public abstract class BaseAggregationLoader implements IInterstitialLoader {

    @Override
    public final void load(boolean preload, IInterstitialLoadListener listener) {
        ThreadPools.getFixedPool().execute(new LoadTask(this, preload, listener));
    }

    public abstract void doLoad(boolean preload, IInterstitialLoadListener listener);
}

/*
 * Runnable that carries one load request onto an executor thread and, when run, hands its preload
 * flag and listener unchanged to the loader's doLoad.
 */
package ad.interstitial.aggregation;

import ad.interstitial.api.IInterstitialLoadListener;

public class LoadTask implements Runnable {
    public final BaseAggregationLoader loader;
    public final boolean preload;
    public final IInterstitialLoadListener listener;

    public LoadTask(BaseAggregationLoader loader, boolean preload, IInterstitialLoadListener listener) {
        this.loader = loader;
        this.preload = preload;
        this.listener = listener;
    }

    @Override
    public void run() {
        loader.doLoad(preload, listener);
    }
}

package ad.interstitial.aggregation;

import app.ad.core.thread.AppExecutors;
import ad.interstitial.api.IInterstitialLoadListener;
import ad.interstitial.api.IInterstitialLoader;

public abstract class BaseAggregationLoader implements IInterstitialLoader {

    @Override
    public final void load(boolean preload, IInterstitialLoadListener listener) {
        AppExecutors.getFixedPool().execute(new LoadTask(this, preload, listener));
    }

    public abstract void doLoad(boolean preload, IInterstitialLoadListener listener);
}

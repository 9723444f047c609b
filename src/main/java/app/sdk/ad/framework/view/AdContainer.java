package app.sdk.ad.framework.view;

/** Hands out what an ad network's ad has to show (NativeAd gives the ad's own view). */
public interface AdContainer {
    Object invoke(Object... params);
}

/*
 * Receives a load's outcome: an ad loaded, an ad cached, or an error.
 */
package ad.callback2;

/** 广告加载回调 */
public interface LoadListener {

    void onAdLoaded(AdData adData);

    void onAdCached(AdData adData);

    void onError(int code, String msg);
}

/*
 * Starts one ad load and reports its outcome to the given listener.
 */
package ad.interstitial.api;

public interface IInterstitialLoader {
    void load(boolean isPreload, IInterstitialLoadListener listener);
}

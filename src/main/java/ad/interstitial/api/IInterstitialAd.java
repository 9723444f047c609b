/*
 * Read-only view of a loaded ad: whether it can show, plus its reporting identifiers.
 */
package ad.interstitial.api;

public interface IInterstitialAd {
    boolean canShow(boolean checkExpire);

    int getAdType();

    byte getAdSource();

    String getAdPlatform();

    String getPlaceId();
}

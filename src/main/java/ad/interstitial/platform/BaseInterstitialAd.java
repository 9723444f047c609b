/*
 * Common state for platform ads: identifiers, a creation time for expiry checks, and a shown flag
 * that markShown sets and nothing here clears. Both shown subclasses set the flag in show and test
 * it in canShow.
 */
package ad.interstitial.platform;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialShowListener;

public abstract class BaseInterstitialAd implements IInterstitialAd {
    public String placeId;
    public String sdkId;
    public long createTime;
    public AtomicBoolean shown = new AtomicBoolean(false);

    public BaseInterstitialAd(String placeId, String sdkId) {
        this.placeId = placeId;
        this.sdkId = sdkId;
        // Construction time is the start of the EXPIRE_MILLIS window that canShow measures.
        createTime = System.currentTimeMillis();
    }

    @Override
    public final String getPlaceId() {
        // Null or empty becomes "" and is stored, so this never returns null.
        if (TextUtils.isEmpty(placeId)) placeId = "";
        return placeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isShown() {
        return shown.get();
    }

    public void markShown() {
        shown.set(true);
    }

    public abstract void setShowListener(IInterstitialShowListener listener);

    public abstract void show(Activity context);
}

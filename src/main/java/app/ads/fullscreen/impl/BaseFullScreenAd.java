/*
 * Base for a cached full-screen ad. It records the placement, code id, type and creation time, and
 * tracks show time, clicks and whether the ad has been handed off for showing. Subclasses supply
 * showing and listener binding, and they read these fields to decide whether the ad can still be
 * served.
 */
package app.ads.fullscreen.impl;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.callback2.AdData;
import ad.callback2.DownloadCallback;
import ad.callback2.FullScreenAdListener;

public abstract class BaseFullScreenAd
        implements AdData {

    public boolean shown;
    public boolean clicked;
    public long showTime;
    /**
     * Atomic so that a flag set on one thread is seen by checks on another thread; only
     * markFetching changes it, and only to true.
     */
    public AtomicBoolean fetching = new AtomicBoolean(false);
    public String placeId;
    public int adType;
    public String codeId;
    public long createTime;

    public BaseFullScreenAd(String placeId, String codeId, int adType) {
        this.placeId = placeId;
        this.adType = adType;
        this.codeId = codeId;
        createTime = System.currentTimeMillis();
        // only types 1 and 2 are supported, anything else falls back to 1
        if (this.adType != 1 && this.adType != 2) {
            this.adType = 1;
        }
    }

    @Override
    public final String getAdTitle() {
        // Replaces a null placement with an empty string and stores it, so later reads and the
        // manager's empty-id check see "" instead of null.
        return placeId = TextUtils.isEmpty(placeId) ? "" : placeId;
    }

    @Override
    public final int getAdType() {
        return adType;
    }

    @Override
    public final boolean isVideo() {
        return shown;
    }


    @Override
    public final String getRequestId() {
        return codeId = TextUtils.isEmpty(codeId) ? "" : codeId;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isFetching() {
        return fetching.get();
    }

    /**
     * A showTime of 0 means no time has been recorded yet, so later calls keep the first recorded
     * show time.
     */
    public final void recordShowTime() {
        if (showTime != 0) {
            return;
        }
        showTime = System.currentTimeMillis();
    }

    public void markFetching() {
        fetching.set(true);
    }

    public void markClicked() {
        clicked = true;
    }

    public void markShown() {
        shown = true;
    }

    public abstract void showAd(Activity activity);

    public abstract void fetchAdWithDownload(DownloadCallback listener);

    public abstract void fetchAd(FullScreenAdListener listener);

}

package app.ads.sdk.model;

import android.view.View;

import app.ads.sdk.stat.AdTracker;

/**
 * One feed ad from an ad network, as the ad positions cache it and the screens show it. The
 * network's loader supplies the title, image and source; the position code sets how it is shown.
 * An ad is good for an hour after it was loaded.
 */
public abstract class AdData {
    public static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    public final String posId;
    public final String slotId;
    public final long createTime = System.currentTimeMillis();
    public long showTime;
    public boolean reported;
    public boolean rewarded;
    public int showType;
    public int displayMode;
    public int style;
    /** 1: ready to show; AdSlotMatcher also accepts 2. */
    public int status = 1;
    /** The position's settings (AdMainLogic.CacheConfig) or the loader's source. */
    public Object adInfo;

    protected AdData(String posId, String slotId) {
        this.posId = posId;
        this.slotId = slotId;
    }

    public abstract String getAdTitle();

    public abstract String getImageUrl();

    /** The ad network: 2 GDT, 3 Pangle, 4 Baidu, 6 Pangle mediation. */
    public abstract int getSource();

    public String getId() { return slotId; }

    public int getPriority() { return 0; }

    public int getLevel() { return getSource(); }

    public int getTemplate() { return style; }

    public int getLayoutType() { return 0; }

    /** 0 while the ad may be shown. */
    public int getState() { return isExpired() ? 1 : 0; }

    public int getStatus() { return status; }

    /** The resource to load before the ad is cached: its image when images are preloaded. */
    public String getToken(boolean loadImage) { return loadImage ? getImageUrl() : ""; }

    public boolean isRewarded() { return rewarded; }

    public boolean isExpired() { return System.currentTimeMillis() - createTime > EXPIRE_MILLIS; }

    public void markShowTime() { showTime = System.currentTimeMillis(); }

    public void resetReported() { reported = false; }

    public void setAdInfo(Object info) { adInfo = info; }

    public void setShowType(int showType) { this.showType = showType; }

    public void setDisplayMode(int displayMode) { this.displayMode = displayMode; }

    public void setStyle(int style) { this.style = style; }

    /** The ad's view is on screen: the show is reported once. */
    public void registerView(View view) {
        if (!reported) {
            reported = true;
            AdTracker.getInstance().getShowReporter().report(posId, (byte) 2, (byte) getSource(), 0, this);
        }
    }

    public void onAdClick() {
        AdTracker.getInstance().getShowReporter().report(posId, (byte) 3, (byte) getSource(), 0, this);
    }
}

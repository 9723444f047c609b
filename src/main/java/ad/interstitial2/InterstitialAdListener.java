/*
 * Full-screen ad callbacks for one shown ad, holding the position, slot, type, ad data and host
 * activity it reports against. A show records the impression in ShowRecorder and AdStats and
 * reports it to StatsReporter and EventReporter. A video-bar click and a close go to
 * EventReporter, and an error goes to StatsReporter. Error and close both finish the host activity
 * if it is still running.
 */
package ad.interstitial2;

import android.app.Activity;

import ad.interstitial2.report.EventReporter;
import ad.interstitial2.report.StatsReporter;
import ad.callback2.FullScreenAdListener;
import ad.callback2.AdData;
import ad.sdk.core.stat.ShowRecorder;

public final class InterstitialAdListener implements FullScreenAdListener {
    public final int adPosition;
    public final int adType;
    public final AdData adData;
    public final Activity activity;
    public final String slotId;

    /**
     * The parameter order differs from the field order; AdLoader.showAd passes its sourceId as
     * adPosition.
     */
    public InterstitialAdListener(int adPosition, String slotId, int adType, AdData adData, Activity activity) {
        this.adPosition = adPosition;
        this.slotId = slotId;
        this.adType = adType;
        this.adData = adData;
        this.activity = activity;
    }

    @Override
    public void onAdShow() {
        ShowRecorder.getInstance().recordShow();
        AdStats.recordShowCount(this.adPosition);
        new StatsReporter().report((byte) 1, this.slotId, (byte) 0, (byte) this.adType);
        // adData must be non-null here and in the other EventReporter calls, because its
        // interaction type is read.
        new EventReporter().report(1, this.slotId, 3, (byte) this.adType, this.adData.getInteractionType());
    }

    @Override
    public void onAdError(int code, String message) {
        new StatsReporter().report((byte) 2, this.slotId, (byte) 8, (byte) this.adType);
        Activity hostActivity = this.activity;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            this.activity.finish();
        }
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdVideoBarClick() {
        new EventReporter().report(2, this.slotId, 3, (byte) this.adType, this.adData.getInteractionType());
    }

    @Override
    public void onAdClose() {
        new EventReporter().report(4, this.slotId, 3, (byte) this.adType, this.adData.getInteractionType());
        Activity hostActivity = this.activity;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            this.activity.finish();
        }
    }
}

/*
 * Stand-in for Pangle's TTFullScreenVideoAd (see StandIn): showing opens a full-screen dialog and
 * reports the show; the "video" completes after three seconds; its bar reports a bar click; Close
 * reports a skip when it comes before completion, then the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private final String title;
    private FullScreenVideoAdInteractionListener listener;
    private boolean complete;

    TTFullScreenVideoAd(String title) {
        this.title = title;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Pangle's numbering (2 browser, 3 landing page, 4 download), set by stub.pangle.interaction. */
    public int getInteractionType() {
        return Integer.getInteger("stub.pangle.interaction", 3);
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.screen(activity, title, getInteractionType() == 4 ? "Download" : "Learn more", new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    if (!complete) {
                        listener.onSkippedVideo();
                    }
                    listener.onAdClose();
                }
            }
        }).show();
        if (listener != null) {
            listener.onAdShow();
        }
        StandIn.main().postDelayed(new Runnable() {
            @Override
            public void run() {
                complete = true;
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        }, StandIn.PLAY_MILLIS);
    }
}

/*
 * Stand-in for Pangle's TTNativeExpressAd (see StandIn), the interstitial template ad: render
 * reports success with the ad's view; showing opens a dialog and reports the show; Close reports
 * the dismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final Context context;
    private final String title;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
        void onAdDismiss();
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        final View view = StandIn.adView(context, title);
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(view, 270, 405);
                }
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        StandIn.screen(activity, title, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        }).show();
        if (listener != null) {
            listener.onAdShow(null, 3);
        }
    }
}

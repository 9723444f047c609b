/*
 * Stand-in for Pangle's TTSplashAd (see StandIn): the splash view shows the title and a Skip
 * button. Once on screen it reports the show, then the time-over after three seconds; Skip and a
 * tap on the view report themselves.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TTSplashAd {
    private final Context context;
    private final String title;
    private AdInteractionListener listener;
    private View view;
    private boolean ended;

    TTSplashAd(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onAdSkip();
        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view != null) {
            return view;
        }
        LinearLayout layout = StandIn.adView(context, title);
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended && listener != null) {
                    ended = true;
                    listener.onAdSkip();
                }
            }
        });
        layout.addView(skip);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, 3);
                }
            }
        });
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {
                if (listener != null) {
                    listener.onAdShow(v, 3);
                }
                StandIn.main().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!ended && listener != null) {
                            ended = true;
                            listener.onAdTimeOver();
                        }
                    }
                }, StandIn.PLAY_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view = layout;
        return view;
    }
}

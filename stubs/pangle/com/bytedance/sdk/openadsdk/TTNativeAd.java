/*
 * Stand-in for Pangle's TTNativeAd (see StandIn): a large-image ad that opens a page (image mode
 * 3, interaction type 3). Registering views reports the show once the container is on screen and
 * each click on a registered view.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {
    final String title;

    TTNativeAd(String title) {
        this.title = title;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() { return title; }

    public String getDescription() { return "Stand-in ad"; }

    public TTImage getIcon() { return new TTImage("standin://pangle/icon"); }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage("standin://pangle/image"));
        return images;
    }

    public int getImageMode() { return 3; }

    public int getInteractionType() { return 3; }

    public View getAdView() { return null; }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews,
            List<View> creativeViews, final AdInteractionListener listener) {
        for (View view : clickViews) {
            final boolean creative = creativeViews.contains(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (creative) {
                        listener.onAdCreativeClick(v, TTNativeAd.this);
                    } else {
                        listener.onAdClicked(v, TTNativeAd.this);
                    }
                }
            });
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }
}

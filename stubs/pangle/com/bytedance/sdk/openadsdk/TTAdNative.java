/*
 * Stand-in for Pangle's TTAdNative (see StandIn): each load answers on the main thread with a
 * stand-in ad, or with onError(20001, "no fill").
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onTimeout();
        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onError(StandIn.NO_FILL, "no fill");
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTFeedAd(StandIn.nextTitle(slot.codeId)));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onError(StandIn.NO_FILL, "no fill");
                    return;
                }
                listener.onSplashAdLoad(new TTSplashAd(context, StandIn.nextTitle(slot.codeId)));
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onError(StandIn.NO_FILL, "no fill");
                    return;
                }
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(StandIn.nextTitle(slot.codeId)));
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onError(StandIn.NO_FILL, "no fill");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(StandIn.nextTitle(slot.codeId)));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadInteractionExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.main().post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fill()) {
                    listener.onError(StandIn.NO_FILL, "no fill");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                ads.add(new TTNativeExpressAd(context, StandIn.nextTitle(slot.codeId)));
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}

/*
 * Holds the ad sources built once for a place id and runs a FullScreenLoadTask on the cached pool
 * for each load request, so the caller is not blocked. The task stores its current
 * FullScreenLoader in the loader field. cancel() marks that loader, so its pending cached-ad
 * callback is skipped.
 */
package ad.fullscreen.video;

import android.content.Context;
import android.os.Handler;

import app.ads.AdSourceBuilder;
import app.ads.ThreadPools;
import ad.callback2.AdLoader;
import ad.callback2.LoadListener;

import java.util.List;

public class FullScreenVideoAdHelper {
    public FullScreenLoader loader;
    public Handler handler;
    public String placeId;
    public List<AdLoader> adSources;

    public FullScreenVideoAdHelper(Context context, String placeId, Handler handler) {
        this.handler = handler;
        this.placeId = placeId;
        adSources = AdSourceBuilder.createAdSources(context, placeId);
    }

    public List<AdLoader> getAdSourceList() {
        return adSources;
    }

    /**
     * 预加载全屏视频广告
     *
     * @param timeout  请求超时时间
     * @param listener 回调接口
     */
    public void loadFullScreenVideoAd(boolean preload, int timeout, LoadListener listener) {
        ThreadPools.getCachedPool().execute(new FullScreenLoadTask(this, preload, timeout, listener));
    }

    public void cancel() {
        if (loader != null) {
            loader.cancel();
        }
    }
}

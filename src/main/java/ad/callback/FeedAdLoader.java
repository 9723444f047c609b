/*
 * Sets up one LogTag for a non-empty position id and sends listener, count, timeout and load-mode
 * settings to it. loadAd and loadAdWithFlag start the request, and getAds takes loaded results out
 * of it.
 */
package ad.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ad.loader.LogTag;

import app.ads.sdk.model.AdData;

import app.ads.sdk.feed.base.request.source.AdSource;
import app.ads.sdk.feed.base.loader.BaseAdLoader;
import com.adsdk.core.feed.load.manager.AdLoadManager;

import java.util.List;

public class FeedAdLoader {
    public final LogTag adProvider;
    public Context context;
    public AdLoadManager adListener;
    public FeedAdLoader(Context context, String posId) {
        if (context == null)
            throw new IllegalArgumentException("Context can't be null");
        // An Activity is swapped for its application context, so the LogTag is built with the
        // application context rather than the Activity.
        if(context instanceof Activity)
            this.context=context.getApplicationContext();
        else
            this.context = context;
        if (TextUtils.isEmpty(posId))
            throw new IllegalArgumentException("posid can't be null");
        adProvider=new LogTag(this.context,posId);
    }

    public void setAdListener(AdSource.Listener listener){
        if(adProvider!=null)
        adProvider.setAdListener(listener);
    }

    public void setAdCount(int count){
        adProvider.setAdCount(count);
    }
    public void setImageCount(int count){
        adProvider.setImageCount(count);
    }

    public void setRequestTimeout(int timeout){
        if(adProvider!=null)
            adProvider.setTimeout(timeout);
    }

    public void loadAd(){
        loadAdWithFlag(false);
    }

    public void loadAdWithFlag( boolean isLoadMoreMode){
        // If adListener was assigned, it replaces any listener set through setAdListener, and this
        // happens again on every load.
        if (adListener!=null)
            adProvider.setAdListener(adListener);
        // loadAd passes false here, so only loadAdWithFlag(true) turns on load-more mode.
        adProvider.setLoadMore(isLoadMoreMode);
        adProvider.loadAd();
    }

    /**
     * 在Listener中返回，可以缺省使用这个函数获取AdLogic
     * @param adCount 获取的广告数量
     * @return 广告列表
     */
    public List<AdData> getAds(int adCount){
        if(adProvider!=null)
            return adProvider.pullAds(adCount);
        return null;
    }

    public void requestAd(String openId,BaseAdLoader listener){
        if(adProvider!=null)
            adProvider.registerLoader(openId,listener);
    }
}

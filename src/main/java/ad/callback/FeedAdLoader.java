package ad.callback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adsdk.core.feed.load.manager.loader.CommitClickListener;

import app.ad.logic.AdLogic;

import com.adsdk.core.feed.load.source.base.AdSource;
import com.adsdk.core.feed.load.manager.AdLoadListener;
import com.adsdk.core.feed.load.manager.AdLoadManager;

import java.util.List;

public class FeedAdLoader {
    public final CommitClickListener adProvider;
    public Context context;
    public AdLoadManager adListener;
    /**
     * An Activity is replaced by its application context so the loader does not hold the Activity.
     * A null context or an empty posId throws IllegalArgumentException.
     */
    public FeedAdLoader(Context context, String posId) {
        if (context == null)
            throw new IllegalArgumentException("Context can't be null");
        if(context instanceof Activity)
            this.context=context.getApplicationContext();
        else
            this.context = context;
        if (TextUtils.isEmpty(posId))
            throw new IllegalArgumentException("posid can't be null");
        adProvider=new CommitClickListener(this.context,posId);
    }

    public void setAdListener(AdSource.Listener listener){
        if(adProvider!=null)
        adProvider.a(listener);
    }

    /**
     * adProvider is final and assigned in the constructor, so it is never null here.
     */
    public void setAdCount(int count){
        adProvider.f(count);
    }
    public void setImageCount(int count){
        adProvider.g(count);
    }

    public void setRequestTimeout(int timeout){
        if(adProvider!=null)
            adProvider.h(timeout);
    }

    public void loadAd(){
        loadAdWithFlag(false);
    }

    /**
     * adListener is attached only when set, and the mode flag is applied before loadAd so this
     * request uses it.
     */
    public void loadAdWithFlag( boolean isLoadMoreMode){
        if (adListener!=null)
            adProvider.a(adListener);
        adProvider.a(isLoadMoreMode);
        adProvider.loadAd();
    }

    /**
     * 在Listener中返回，可以缺省使用这个函数获取AdLogic
     * @param adCount 获取的广告数量
     * @return 广告列表
     */
    public List<AdLogic> getAds(int adCount){
        if(adProvider!=null)
            return adProvider.c(adCount);
        return null;
    }

    public void requestAd(String openId,AdLoadListener listener){
        if(adProvider!=null)
            adProvider.a(openId,listener);
    }
}

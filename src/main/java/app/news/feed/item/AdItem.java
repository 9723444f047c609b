/*
 * Feed row that shows an ad. create builds the item and starts a request through AdManager with an
 * AdLoadCallback, which fills the ad field and notifies the OnAdReadyListener set by
 * setAdListener. createView then builds the ad view according to the ad's layout type, or returns
 * an empty placeholder layout. The static accessors give AdLoadCallback access to the ad and
 * listener fields.
 */
package app.news.feed.item;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.ad.view.AdContainer;
import news.config.NewsItem;
import news.NewsManager;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

public class AdItem extends AbstractNewsItem {
    public AdData ad;
    public AdContainer adView;
    public OnAdReadyListener listener;

    public interface OnAdReadyListener {
        void onAdReady(AdItem adItem);
    }

    public static AdData getAdOf(AdItem item) {
        return item.ad;
    }

    public static AdData setAdOf(AdItem item, AdData data) {
        item.ad = data;
        return data;
    }

    public static OnAdReadyListener getListenerOf(AdItem item) {
        return item.listener;
    }

    // positions that may fall back to the shared position
    public final boolean isAdType(String adType) {
        return AdPosition.FEED_POSITION.equals(adType) || AdPosition.FEED_ALT_POSITION.equals(adType);
    }

    public static boolean matchesAdType(AdItem item, String adType) {
        return item.isAdType(adType);
    }

    public static AdItem create(NewsItem data, AlmeLorScenario scenario, String adType) {
        AdItem ret = new AdItem(data, scenario);
        ret.loadAd(adType);
        return ret;
    }

    public AdItem(NewsItem data, AlmeLorScenario scenario) {
        super(data, scenario);
    }

    public void loadAd(String adType) {
        // An empty or null type sends no request and leaves ad null. Otherwise ad takes whatever
        // loadAd returns, and the callback can still fill it later if that value is null.
        if (!TextUtils.isEmpty(adType)) {
            this.ad = AdManager.getInstance().loadAd(adType, new AdLoadCallback(this, adType), false);
        }
    }

    public void setAdListener(OnAdReadyListener l) {
        this.listener = l;
    }

    public AdData getAd() {
        return this.ad;
    }

    public AdContainer getAdView() {
        return this.adView;
    }

    @Override // app.news.report.ListItem
    public View createView(LayoutInflater inflater, View convertView, ViewGroup parent, boolean type) {
        // Without an ad, or when AdManager builds no view below, the placeholder layout is
        // returned.
        if (this.ad == null) {
            return inflater.inflate(R.layout.news_news_layout_ad_item_big_null, null);
        }
        // Layout type 0 uses the primary adapter and any other value the secondary one; adView is
        // replaced on every call.
        if (this.ad.getLayoutType() == 0) {
            this.adView = AdManager.getInstance().createAdView(inflater.getContext(), this.ad, NewsManager.INSTAMCE.getPrimaryAdapter(), convertView);
        } else {
            this.adView = AdManager.getInstance().createAdView(inflater.getContext(), this.ad, NewsManager.INSTAMCE.getSecondaryAdapter(), convertView);
        }
        if (this.adView != null) {
            return this.adView.getView();
        }
        return inflater.inflate(R.layout.news_news_layout_ad_item_big_null, null);
    }
}

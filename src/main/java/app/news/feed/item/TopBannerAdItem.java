/*
 * Banner ad row at the top of the list. createView loads the ad's image into a reused
 * BannerHolder, registers the row with the ad, and sends a TopBannerReport with value 1 on every
 * bind. refresh and reportAdClick each send value 2, and reportAdClick then forwards the click to
 * the ad. The ad field is not assigned in this class and must be set before createView or
 * reportAdClick run.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ads.sdk.model.AdData;
import clean.report.TopBannerReport;
import app.news.report.ListItem;
import com.cm.content.almelor.bitmapcache.AsyncImageView;
import com.special.news.R;

public class TopBannerAdItem extends ListItem {
    public AdData ad;
    public BannerHolder holder;

    @Override // app.news.report.ListItem
    public View createView(LayoutInflater inflater, View convertView, ViewGroup parent, boolean type) {
        View retView = convertView;
        // A recycled row's tag is cast to BannerHolder without a type check, so only views built
        // here may be passed back in.
        if (retView == null) {
            this.holder = new BannerHolder();
            retView = inflater.inflate(R.layout.news_almelor_list_item_top_banner_ad, parent, false);
            this.holder.bannerImage = (AsyncImageView) retView.findViewById(R.id.almelor_list_top_banner_bg);
            this.holder.closeView = (LinearLayout) retView.findViewById(R.id.almelor_list_top_banner_close);
            retView.setTag(this.holder);
        } else {
            this.holder = (BannerHolder) retView.getTag();
        }
        this.holder.bannerImage.setDefaultImageResId(R.drawable.adsdk_default_banner);
        this.holder.bannerImage.loadUrl(this.ad.getImageUrl());
        // Sent on each bind, so a row bound twice reports twice.
        TopBannerReport report = new TopBannerReport();
        report.setValue(1);
        report.report();
        AdData adData = this.ad;
        if (adData != null) {
            adData.registerView(retView);
        }
        return retView;
    }

    @Override // app.news.report.ListItem
    public void refresh() {
        TopBannerReport report = new TopBannerReport();
        report.setValue(2);
        report.report();
    }

    public void reportAdClick() {
        TopBannerReport report = new TopBannerReport();
        report.setValue(2);
        report.report();
        this.ad.onAdClick();
    }

    @Override // app.news.report.ListItem
    public String getKey() {
        return "";
    }

    @Override // app.news.report.ListItem
    public void setSelected(boolean selected) {
    }

    @Override // app.news.report.ListItem
    public void setExpanded(boolean expanded) {
    }

    @Override // app.news.report.ListItem
    public boolean isExpanded() {
        return false;
    }

    @Override // app.news.report.ListItem
    public boolean hasContent() {
        return false;
    }

    public static class BannerHolder {
        public AsyncImageView bannerImage;
        public LinearLayout closeView;
    }
}

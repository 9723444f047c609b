/*
 * Feed row with a large image, title and time, built by createView with the view-holder pattern:
 * views looked up once are kept in a BigIconHolder stored as the row's tag and reused for recycled
 * rows. With an image, the title sits in white on a bottom bar. Without one, the image is hidden,
 * a second title view is used, and colors come from the inherited fields, lighter for read items.
 * Sizing and the label come from applyLayoutSize and bindLabel in AbstractNewsItem.
 */
package app.news.feed.item;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.config.NewsItem;
import com.cm.content.almelor.bitmapcache.AsyncImageView;
import com.cm.content.almelor.ui.wave.NewsItemRootLayout;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

public class BigIconNewsItem extends AbstractNewsItem {
    /**
     * Holder of the row most recently bound by createView.
     */
    public BigIconHolder holder;

    public static class BigIconHolder {
        public AsyncImageView image;
        public NewsItemRootLayout container;
        public Button closeButton;
        public TextView label;
        public RelativeLayout bottomBar;
        public TextView source;
        public TextView title;
        public TextView titleTwo;
    }

    @Override // app.news.report.ListItem
    public View createView(LayoutInflater inflater, View convertView, ViewGroup parent, boolean showImage) {
        View retView = convertView;
        // A new layout is inflated when there is no row to reuse or isTagInvalid rejects its tag;
        // otherwise the tag is taken as this item's holder.
        if (retView == null || isTagInvalid(retView, BigIconHolder.class)) {
            this.holder = new BigIconHolder();
            retView = inflater.inflate(R.layout.news_almelor__item_bigicon, null);
            this.holder.image = (AsyncImageView) retView.findViewById(R.id.item_img);
            this.holder.title = (TextView) retView.findViewById(R.id.item_title);
            this.holder.source = (TextView) retView.findViewById(R.id.item_source);
            this.holder.container = (NewsItemRootLayout) retView.findViewById(R.id.item_container);
            this.holder.bottomBar = (RelativeLayout) retView.findViewById(R.id.news_item_bottom);
            this.holder.titleTwo = (TextView) retView.findViewById(R.id.item_title_two);
            this.holder.label = (TextView) retView.findViewById(R.id.item_label);
            this.holder.closeButton = (Button) retView.findViewById(R.id.dislike_close_btn);
            retView.setTag(this.holder);
        } else {
            this.holder = (BigIconHolder) retView.getTag();
        }
        this.holder.title.setText(getTitleText());
        // The source view shows the display time, not the source name, and bindLabel later applies
        // the label margin to it.
        this.holder.source.setText(getTimeText());
        this.holder.titleTwo.setText(getTitleText());
        if (showImage) {
            this.holder.image.setVisibility(View.VISIBLE);
            this.holder.image.setBackgroundColor(-1513240);
            this.holder.image.loadUrl(getFirstImageUrl());
            this.holder.bottomBar.setBackgroundResource(R.drawable.news_almelor_sdk_item_big_bottom);
            this.holder.title.setTextColor(Color.parseColor("#FFFFFFFF"));
            this.holder.titleTwo.setTextColor(Color.parseColor("#FFFFFFFF"));
            this.holder.source.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            this.holder.image.setVisibility(View.GONE);
            this.holder.bottomBar.setBackgroundResource(R.drawable.almelor_sdk_drawable_transparent);
            // Read items use the lighter title color so they stand apart from unread ones.
            if (getNewsItem().isRead()) {
                this.holder.title.setTextColor(this.lightTitleColor);
                this.holder.titleTwo.setTextColor(this.lightTitleColor);
            } else {
                this.holder.title.setTextColor(this.titleColor);
                this.holder.titleTwo.setTextColor(this.titleColor);
            }
            this.holder.source.setTextColor(this.grayTextColor);
        }
        // Only one title view is visible: title over the image, titleTwo when there is no image.
        if (showImage) {
            this.holder.title.setVisibility(View.VISIBLE);
            this.holder.titleTwo.setVisibility(View.GONE);
        } else {
            this.holder.title.setVisibility(View.GONE);
            this.holder.titleTwo.setVisibility(View.VISIBLE);
        }
        applyLayoutSize(this.holder.container, showImage);
        bindLabel(this.holder.label, this.holder.source);
        markTimestamp();
        return retView;
    }

    public BigIconNewsItem(NewsItem data, AlmeLorScenario scenario) {
        super(data, scenario);
        this.type = NewsItemFactory.typeTwo;
    }
}

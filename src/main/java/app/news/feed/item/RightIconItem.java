/*
 * Binds a news row with a title, time text, a label and an optional image on the right. The
 * constructor sets the row type to NewsItemFactory.typeOne and records whether an image may show.
 * createView reuses the holder stored as the recycled view's tag or inflates the layout and caches
 * its views. It then binds text through the AbstractNewsItem helpers and colours the title by read
 * state. The image appears only when both showImage and picOn are true.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cm.content.almelor.bitmapcache.AsyncImageView;
import com.cm.content.almelor.ui.wave.NewsItemRootLayout;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;
import news.common.DisplayUtil;
import news.config.NewsItem;

/**
 * 主UI新闻条目
 */
public class RightIconItem extends AbstractNewsItem {
    
    /**
     * Reference size in pixels, 105 by 73 dp; only the ratio between the two values is used.
     */
    public static final int imageRatioWidth = DisplayUtil.dpToPx(105);
    public static final int imageRatioHeight = DisplayUtil.dpToPx(73);
    public static final int horizontalPadding = DisplayUtil.dpToPx(21);

    /**
     * Every constructor call overwrites this; false keeps the image hidden even when pictures are
     * on.
     */
    public boolean showImage = true;
    
    public static class RightIconHolder {
        public AsyncImageView image;
        public TextView source;
        public TextView title;
        public TextView label;
        public NewsItemRootLayout container;

        public Button dislikeButton;
    }
    
    
    public RightIconHolder holder;

    public RightIconItem(NewsItem item, AlmeLorScenario scenario, boolean showImages) {
        super(item, scenario);
        type = NewsItemFactory.typeOne;
        showImage = showImages;
    }
    
    @Override
    public View createView(LayoutInflater inflator, View convertView, ViewGroup parent, boolean picOn) {
        initColors();
        if (convertView != null && !isTagInvalid(convertView, RightIconHolder.class)) {
            holder = (RightIconHolder) convertView.getTag();
        } else {
            holder = new RightIconHolder();
            convertView = inflator.inflate(R.layout.news_almelor__item_righticon, null);
            holder.image = (AsyncImageView) convertView.findViewById(R.id.item_img);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.source = (TextView) convertView.findViewById(R.id.item_source);
            holder.container = (NewsItemRootLayout) convertView.findViewById(R.id.item_container);
            holder.label = (TextView) convertView.findViewById(R.id.item_label);

            holder.dislikeButton = (Button) convertView.findViewById(R.id.dislike_close_btn);

            convertView.setTag(holder);
        }
        holder.title.setText(getTitleText());
        holder.source.setText(getTimeText());
        bindLabel(holder.label, holder.source);

        if(getNewsItem().isRead()){
            holder.title.setTextColor(lightTitleColor);
        } else{
            holder.title.setTextColor(titleColor);
        }
        holder.source.setTextColor(grayTextColor);

        if (showImage) {
            if (picOn) {
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setBackgroundColor(0xffe8e8e8);
                holder.image.loadUrl(getFirstImageUrl());
                
                // The width is one third of the screen width after the padding, and the height
                // keeps the 73:105 ratio. On a 1080 px screen at density 3 the padding is 63 px,
                // so the width is 339 and the height is 219 * 339 / 315, truncated to 235.
                int itemWidth = (DisplayUtil.getScreenWidth() - horizontalPadding) / 3;
                // The int product is turned into a float by 1.0F, so the division keeps its
                // fraction until the cast truncates it.
                int itemHeight = (int) (imageRatioHeight * itemWidth * 1.0F / imageRatioWidth);
                DisplayUtil.setLayoutSize(holder.image, itemWidth, itemHeight);
            } else {
                // GONE also removes the space the image would take in the row.
                holder.image.setVisibility(View.GONE);
            }
        }else {
            holder.image.setVisibility(View.GONE);
        }
        markTimestamp();
        return convertView;
    }
}

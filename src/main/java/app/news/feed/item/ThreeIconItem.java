/*
 * Binds a news row with a title, time text, a label and three images side by side. The constructor
 * sets the row type to NewsItemFactory.typeSeven. createView reuses or inflates the view with its
 * holder, binds the text, and colours the title by read state. It loads up to three image URLs
 * when picOn is true, then always calls bindImages to size the three image views, giving them zero
 * height when pictures are off.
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

import java.util.List;

/**
 * 多图新闻条目
 */
public class ThreeIconItem extends AbstractNewsItem {

    /**
     * Used only for the aspect ratio; bindImages scales heights by 73:105 of these pixel values.
     */
    public static final int imageRatioWidth = DisplayUtil.dpToPx(105);
    public static final int imageRatioHeight = DisplayUtil.dpToPx(73);
    public static final int horizontalPadding = DisplayUtil.dpToPx(21);

    public static class ThreeIconHolder {
        public AsyncImageView leftImage;
        public AsyncImageView centerImage;
        public AsyncImageView rightImage;

        public TextView source;
        public TextView title;
        public TextView label;
        public NewsItemRootLayout container;

        public Button dislikeButton;
    }
    
    public ThreeIconHolder holder;

    public ThreeIconItem(NewsItem item, AlmeLorScenario scenario) {
        super(item, scenario);
        type = NewsItemFactory.typeSeven;
    }

    @Override
    public View createView(LayoutInflater inflator, View convertView, ViewGroup parent, boolean picOn) {

        initColors();
        if (convertView != null && !isTagInvalid(convertView, ThreeIconHolder.class)) {
            holder = (ThreeIconHolder) convertView.getTag();
        } else {
            holder = new ThreeIconHolder();
            convertView = inflator.inflate(R.layout.news_almelor__item_threeicon, null);
            holder.container = (NewsItemRootLayout) convertView.findViewById(R.id.item_container);
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.source = (TextView) convertView.findViewById(R.id.item_source);
            holder.label = (TextView) convertView.findViewById(R.id.item_label);
            holder.leftImage = (AsyncImageView) convertView.findViewById(R.id.item_three_left);
            holder.centerImage = (AsyncImageView) convertView.findViewById(R.id.item_three_center);
            holder.rightImage = (AsyncImageView) convertView.findViewById(R.id.item_three_right);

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

        if (picOn) {
            // Each image gets the same fixed opaque background before its URL is loaded.
            holder.leftImage.setBackgroundColor(0xffe8e8e8);
            holder.centerImage.setBackgroundColor(0xffe8e8e8);
            holder.rightImage.setBackgroundColor(0xffe8e8e8);
            // The list is raw, so each element is cast to String; a null list loads nothing.
            List imgUrls = getNewsItem().getImageUrls();
            if (imgUrls != null) {
                // Only indexes 0, 1 and 2 load an image, from left to right. Further URLs are
                // ignored, and a list shorter than three leaves the remaining views without a new
                // load.
                for (int i = 0; i < imgUrls.size(); i++) {
                    if (i == 0) {
                        holder.leftImage.loadUrl((String) imgUrls.get(0));
                    } else if (i == 1) {
                        holder.centerImage.loadUrl((String) imgUrls.get(1));
                    } else if (i == 2) {
                        holder.rightImage.loadUrl((String) imgUrls.get(2));
                    }
                }
            }
        }

        // Runs on every bind, so a recycled view is resized even when picOn is false.
        bindImages(holder.leftImage, holder.centerImage, holder.rightImage, picOn);
        markTimestamp();
        return convertView;
    }
    
    
    
    /**
     * Gives all three views the same width, one third of the screen width minus padding: (1080 -
     * 63) / 3 = 339 px at density 3. The height follows the 73:105 ratio (235 px in that case)
     * when showImage is true, and is 0 otherwise. Null views are skipped.
     */
    public final void bindImages(AsyncImageView left, AsyncImageView center, AsyncImageView right, boolean showImage) {
        int itemWidth = (DisplayUtil.getScreenWidth() - horizontalPadding) / 3;
        int itemHeight = 0;
        
        if (showImage) {
            itemHeight = (int) (imageRatioHeight * itemWidth * 1.0F / imageRatioWidth);
        }
        
        if (left != null) {
            DisplayUtil.setLayoutSize(left, itemWidth, itemHeight);
        }
        
        if (center != null) {
            DisplayUtil.setLayoutSize(center, itemWidth, itemHeight);
        }
        
        if (right != null) {
            DisplayUtil.setLayoutSize(right, itemWidth, itemHeight);
        }
    }
}

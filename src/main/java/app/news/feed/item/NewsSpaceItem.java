/*
 * Supplies a spacer row for the news list and binds no data. createView reuses a recycled view
 * whose tag passes the SpaceHolder check, or inflates the space layout and stores a new
 * SpaceHolder holding its container as the tag. Every other ListItem override is empty or returns
 * a fixed value: an empty key, never expanded, no content.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.report.ListItem;
import com.cm.content.almelor.ui.wave.NewsItemRootLayout;
import com.special.news.R;

/**
 * 新闻间隔条目
 */
public class NewsSpaceItem extends ListItem {
    /**
     * Reassigned on each createView call to the holder of the returned view.
     */
    public SpaceHolder holder = null;

    @Override
    public View createView(LayoutInflater inflator, View convertView, ViewGroup parent, boolean picOn) {
        if (convertView != null && !isTagInvalid(convertView, SpaceHolder.class)) {
            holder = (SpaceHolder) convertView.getTag();
        } else {
            convertView = inflator.inflate(R.layout.news_almelor__item_space, null);
            holder = new SpaceHolder();
            holder.container = (NewsItemRootLayout) convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        }

        return convertView;
    }

    @Override
    public void refresh() {
    }

    @Override
    public String getKey() {
        return "";
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    public static class SpaceHolder {
        public NewsItemRootLayout container;
    }
}

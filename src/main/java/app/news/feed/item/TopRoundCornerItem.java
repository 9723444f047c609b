/*
 * Decorative row that inflates a rounded-corner top layout and carries no data; each ListItem hook
 * does nothing or returns an empty or false value.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.report.ListItem;
import com.special.news.R;

public class TopRoundCornerItem extends ListItem {
    @Override // app.news.report.ListItem
    public boolean hasContent() {
        return false;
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
    public void refresh() {
    }

    @Override // app.news.report.ListItem
    public View createView(LayoutInflater inflater, View convertView, ViewGroup parent, boolean type) {
        // A fresh view is inflated on every call and convertView is ignored, so recycled rows are
        // never reused.
        return inflater.inflate(R.layout.news_item_news_top_round_corner_layout, null);
    }
}

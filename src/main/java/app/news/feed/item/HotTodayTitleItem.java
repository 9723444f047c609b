/*
 * Fixed title row whose layout carries no news data. createView inflates the layout once and
 * reuses it through a HotTodayHolder kept as the view's tag. The key is empty, the selection,
 * expand and refresh hooks do nothing, and hasContent and isExpanded report false.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.report.ListItem;
import com.cm.content.almelor.ui.wave.NewsItemRootLayout;
import com.special.news.R;

public class HotTodayTitleItem extends ListItem {
    public HotTodayHolder holder = null;

    public static class HotTodayHolder {
        public NewsItemRootLayout container;
    }

    @Override // app.news.report.ListItem
    public View createView(LayoutInflater inflater, View convertView, ViewGroup parent, boolean type) {
        View retView = convertView;
        // A row with a missing or foreign tag is inflated anew; otherwise its tag is read back as
        // the holder.
        if (retView == null || isTagInvalid(retView, HotTodayHolder.class)) {
            retView = inflater.inflate(R.layout.news_almelor__item_hot_today_title, null);
            this.holder = new HotTodayHolder();
            this.holder.container = (NewsItemRootLayout) retView.findViewById(R.id.item_container);
            retView.setTag(this.holder);
        } else {
            this.holder = (HotTodayHolder) convertView.getTag();
        }
        return retView;
    }

    @Override // app.news.report.ListItem
    public String getKey() {
        // Empty key, since the row has no content id.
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

    @Override // app.news.report.ListItem
    public void refresh() {
    }
}

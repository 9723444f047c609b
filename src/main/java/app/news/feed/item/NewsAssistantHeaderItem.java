/*
 * Fixed header row. createView inflates the header layout once and reuses it through a
 * HeaderHolder kept as the view's tag. All list hooks do nothing, and hasContent and isExpanded
 * report false.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.news.report.ListItem;
import com.cm.content.almelor.ui.wave.NewsItemRootLayout;
import com.special.news.R;

public class NewsAssistantHeaderItem extends ListItem {
    public HeaderHolder holder = null;

    public static class HeaderHolder {
        public NewsItemRootLayout container;
    }

    @Override
    public View createView(LayoutInflater inflater, View convertView, ViewGroup parent, boolean type) {
        View retView = convertView;
        // Rows without a matching holder tag are inflated again.
        if (retView == null || isTagInvalid(retView, HeaderHolder.class)) {
            retView = inflater.inflate(R.layout.news_assistant_info_flow_header, null);
            this.holder = new HeaderHolder();
            this.holder.container = (NewsItemRootLayout) retView.findViewById(R.id.item_container);
            retView.setTag(this.holder);
        } else {
            this.holder = (HeaderHolder) retView.getTag();
        }
        return retView;
    }

    @Override
    public String getKey() {
        // Returns null rather than the empty string used by the other fixed rows here, so any code
        // calling methods on the key must allow for null.
        return null;
    }

    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public void refresh() {
    }
}

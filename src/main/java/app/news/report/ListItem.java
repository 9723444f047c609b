/*
 * Base for list rows that build their own views and track expansion, selection, position and a
 * first-seen timestamp. Subclasses supply the view and state methods, while this class keeps the
 * shared fields.
 */
package app.news.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListItem {
    public boolean expanded = false;
    public int position = 0;
    public long timestamp = 0;
    public int type;

    public abstract View createView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup, boolean flag);

    public abstract String getKey();

    public abstract boolean hasContent();

    public abstract boolean isExpanded();

    public abstract void refresh();

    public abstract void setExpanded(boolean expanded);

    public abstract void setSelected(boolean selected);

    public boolean isEnabled() {
        return true;
    }

    public int getType() {
        return this.type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns true when the view has no tag or its tag is not an instance of cls; for example, a
     * String tag checked against Integer gives true.
     */
    public boolean isTagInvalid(View view, Class<?> cls) {
        Object tag = view.getTag();
        if (tag != null) {
            return tag != null && !cls.isInstance(tag);
        }
        return true;
    }

    /**
     * Stores the current time in seconds only while timestamp is zero or negative, so later calls
     * keep the first value.
     */
    public void markTimestamp() {
        long current = this.timestamp;
        if (current <= 0) {
            this.timestamp = System.currentTimeMillis() / 1000;
        }
    }
}

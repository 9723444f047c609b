/*
 * Base for news rows that wrap a NewsItem and its scenario, answering the ListItem hooks from the
 * item's tag type, top flag and expiry fields. Subclasses build their views and call the text
 * getters, applyLayoutSize and bindLabel. bindLabel picks one label from hasContent, isHotItem and
 * isExpanded, in that order, then sets the time view's margin through applyLabelMargin. Colors are
 * read once in the constructor through initColors, and each getter here returns "" or false when
 * no NewsItem is held. The static matchers compare items by content id plus scenario hex id.
 */
package app.news.feed.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import news.config.NewsItem;
import app.background3.AppUtils;
import news.common.DisplayUtil;
import app.news.report.NewsListItem;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class AbstractNewsItem extends NewsListItem {
    /**
     * Filled by initColors from the constructor and used by subclasses to color title and time
     * text.
     */
    public int grayTextColor = 0;
    public boolean hidden = false;
    /**
     * Starts at 3; the first refresh call sets it to 1.
     */
    public int labelType = 3;
    public int lightTitleColor = 0;
    public int titleColor = 0;

    public AbstractNewsItem(NewsItem data, AlmeLorScenario scenario) {
        super(data, scenario);
        initColors();
    }

    @Override // app.news.report.ListItem
    public String getKey() {
        if (getNewsItem() != null) {
            return getNewsItem().getContentId();
        }
        return "";
    }

    @Override // app.news.report.ListItem
    public void setSelected(boolean selected) {
        if (getNewsItem() != null) {
            // Deselecting clears tag type 1, so isExpanded then returns false and bindLabel stops
            // showing the new label; other tag types, such as the hot type 2, are kept.
            if (!selected && getNewsItem().getTagType() == 1) {
                getNewsItem().setTagType(0);
            }
        }
    }

    @Override // app.news.report.ListItem
    public void setExpanded(boolean expanded) {
        // Only collapsing does anything: it resets the expand state to 0, while expanding leaves
        // that state alone.
        if (!expanded && getNewsItem() != null) {
            getNewsItem().setExpandState(0);
        }
    }

    @Override // app.news.report.ListItem
    public boolean isExpanded() {
        boolean result = false;
        if (getNewsItem() == null) {
            return false;
        }
        // True only for tag type 1 near the top of the list: position 10 gives true, position 11
        // gives false.
        if (getNewsItem().getTagType() == 1 && this.position <= 10) {
            result = true;
        }
        return result;
    }

    @Override // app.news.report.ListItem
    public boolean hasContent() {
        if (getNewsItem() == null) {
            return false;
        }
        // pinned to top until the expiry time, given in seconds
        if (getNewsItem().getTopFlag() == 1 && System.currentTimeMillis() / 1000 <= getNewsItem().getExpireTime()) {
            // Reached only when the item is pinned and not expired; the check is inclusive, so
            // with expireTime 1000 a clock reading of exactly 1000 s still counts.
            return true;
        }
        return false;
    }

    @Override // app.news.report.ListItem
    public void refresh() {
        // Runs once per item: later calls return early because expanded stays true.
        if (!this.expanded) {
            // The flag is set before calling out, so a refresh re-entered from onExposed returns
            // at once instead of running twice.
            this.expanded = true;
            setLabelType(1);
            onExposed(true);
        }
    }

    /**
     * Empty hook for subclasses, called once from refresh with true.
     */
    public void onExposed(boolean isExpanded) {
    }

    public String getTitleText() {
        if (getNewsItem() == null) {
            return "";
        }
        return getNewsItem().getTitle();
    }

    public String getTimeText() {
        if (getNewsItem() != null) {
            return getNewsItem().getDisplayTime();
        }
        return "";
    }

    public String getSourceName() {
        if (getNewsItem() != null) {
            return getNewsItem().getSource();
        }
        return "";
    }

    public String getFirstImageUrl() {
        if (getNewsItem() == null) {
            return "";
        }
        // images holds JSON array text, and the first element is returned as a string:
        // ["a.jpg","b.jpg"] gives a.jpg, while empty text, an empty array or malformed JSON all
        // give "".
        String arrayStrs = getNewsItem().getImages();
        if (TextUtils.isEmpty(arrayStrs)) {
            return "";
        }
        try {
            JSONArray array = new JSONArray(arrayStrs);
            if (array.length() > 0) {
                return array.get(0).toString();
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean isHotItem() {
        if (getNewsItem() == null) {
            return false;
        }
        // Tag type 2 marks a hot item; bindLabel shows the hot label for it unless the item is
        // pinned.
        if (getNewsItem().getTagType() == 2) {
            return true;
        }
        return false;
    }

    public void initColors() {
        // Reads resource colors through the application context; if that throws, each field gets
        // the resource id instead and the error is printed.
        try {
            this.grayTextColor = AppUtils.getContext().getResources().getColor(R.color.news_almelor_sdk_font_big_gray);
            this.titleColor = AppUtils.getContext().getResources().getColor(R.color.news_almelor_sdk_font_title_black);
            this.lightTitleColor = AppUtils.getContext().getResources().getColor(R.color.news_almelor_sdk_font_title_light_black);
        } catch (Throwable e) {
            this.grayTextColor = R.color.news_almelor_sdk_font_big_gray;
            this.titleColor = R.color.news_almelor_sdk_font_title_black;
            this.lightTitleColor = R.color.news_almelor_sdk_font_title_light_black;
            e.printStackTrace();
        }
    }

    public void bindLabel(TextView label, TextView time) {
        // Label priority is pinned, then hot, then new; with none, the label is GONE and the
        // time view loses its label margin.
        if (label != null) {
            if (hasContent()) {
                label.setVisibility(View.VISIBLE);
                label.setBackgroundResource(R.drawable.news_almelor_item_label_top);
                label.setText(R.string.news_almelor_sdk_item_label_top);
                label.setTextColor(Color.parseColor("#FF1976D2"));
                applyLabelMargin(time, true);
            } else if (isHotItem()) {
                label.setVisibility(View.VISIBLE);
                label.setBackgroundResource(R.drawable.news_almelor_item_label_hot);
                label.setText(R.string.news_almelor_sdk_item_label_hot);
                label.setTextColor(Color.parseColor("#FFDC6C6C"));
                applyLabelMargin(time, true);
            } else if (isExpanded()) {
                label.setVisibility(View.VISIBLE);
                label.setBackgroundResource(R.drawable.news_almelor_item_label_new);
                label.setText(R.string.news_almelor_sdk_item_label_new);
                label.setTextColor(Color.parseColor("#FF78A800"));
                applyLabelMargin(time, true);
            } else {
                // The margin is reset before hiding, so a recycled time view does not keep the
                // spacing of a label it no longer has.
                applyLabelMargin(time, false);
                label.setVisibility(View.GONE);
            }
        }
    }

    public void setLabelType(int type) {
        this.labelType = type;
    }

    // -3 leaves the other margins as they are
    public final void applyLabelMargin(TextView time, boolean hasLabel) {
        // Only BigIconNewsItem and RightIconItem adjust the time view. Both use 6 dp when there is
        // a label; without one, BigIconNewsItem uses 12 dp and RightIconItem uses 0. Other
        // subclasses leave the view untouched.
        int leftMargin = 0;
        if (this instanceof BigIconNewsItem) {
            if (hasLabel) {
                leftMargin = DisplayUtil.dpToPx(6);
            } else {
                leftMargin = DisplayUtil.dpToPx(12);
            }
            DisplayUtil.setLayoutMargins(time, leftMargin, -3, -3, -3);
        } else if (this instanceof RightIconItem) {
            if (hasLabel) {
                leftMargin = DisplayUtil.dpToPx(6);
            }
            DisplayUtil.setLayoutMargins(time, leftMargin, -3, -3, -3);
        }
    }

    public void applyLayoutSize(RelativeLayout layout, boolean isHasImage) {
        // Wrap content is used for both sizes when there is no image.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layout != null) {
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (isHasImage) {
                // full width minus side margins, height at a fixed aspect ratio
                width = DisplayUtil.getScreenWidth() - (DisplayUtil.dpToPx(6) * 2);
                // Example: for a width of 1000 px the height is (int) 557.47 = 557.
                height = (int) (((float) width) * 0.5574713f);
            }
            DisplayUtil.setLayoutSize(layout, width, height);
        }
    }

    public static boolean isSameItem(AbstractNewsItem left, AbstractNewsItem right) {
        if (left == null || right == null) {
            return false;
        }
        // When both source names equal this fixed string, the items are never treated as the same,
        // even if their keys match.
        if (left.getSourceName().equals(right.getSourceName()) && ("0x1000000".equals(left.getSourceName()) || "0x1000000".equals(right.getSourceName()))) {
            return false;
        }
        // Otherwise two items match only when both the content key and the scenario hex id are
        // equal; a null argument gives false.
        if (!left.getKey().equals(right.getKey()) || !left.getScenario().getHexId().equals(right.getScenario().getHexId())) {
            return false;
        }
        return true;
    }

    public static boolean matchesItem(NewsItem data, AlmeLorScenario scenario, AbstractNewsItem item) {
        // Unlike isSameItem, nothing here is checked for null, so every argument must be non-null.
        return data.getContentId().equals(item.getKey()) && scenario.getHexId().equals(item.getScenario().getHexId());
    }

    /**
     * Matches against a raw content id instead of a NewsItem; the given scenario is compared with
     * the item's own scenario by hex id.
     */
    public static boolean matchesScenario(AbstractNewsItem item, AlmeLorScenario scenario, String id) {
        return item.getKey().equals(id) && scenario.getHexId().equals(item.getScenario().getHexId());
    }
}

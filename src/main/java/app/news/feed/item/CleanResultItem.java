/*
 * Binds a fixed clean-result row for the news list that shows cleaning counts read from
 * NewsPreferences. createView reuses the holder stored as the recycled view's tag, or inflates the
 * effect layout and caches its child views in a new CleanResultHolder. It then resets the layout
 * and text on every call, so a reused view never shows stale content. The other ListItem overrides
 * do nothing or return fixed values: an empty key, never expanded, no content.
 */
package app.news.feed.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.background3.AppUtils;
import app.news.report.ListItem;
import app.screen.DensityUtil;
import com.cm.content.almelor.ui.item.StyleTextView;
import com.special.news.R;
import news.common.NewsPreferences;

/**
 * 结果页帮清理写死条目
 *
 */
public class CleanResultItem extends ListItem {

    /**
     * Points at the holder of the view most recently returned by createView and is overwritten on
     * each call.
     */
    public CleanResultHolder holder;

    @Override
    public View createView(LayoutInflater inflator, View convertView, ViewGroup parent, boolean picOn) {
        // A recycled view is reused only if it exists and isTagInvalid accepts its tag for
        // CleanResultHolder; otherwise a fresh view is inflated, so the cast below is reached only
        // for an accepted tag.
        if (convertView != null && !isTagInvalid(convertView, CleanResultHolder.class)) {
            holder = (CleanResultHolder) convertView.getTag();
        } else {
            holder = new CleanResultHolder();
            convertView = inflator.inflate(R.layout.news_new_result_effect_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.cm_resultpage_header_icon);
            holder.mainText = (StyleTextView) convertView.findViewById(R.id.cm_resultpage_header_maintext);
            holder.bottomText = (TextView) convertView.findViewById(R.id.cm_resultpage_header_bottomtext);
            holder.topTextOne = (TextView) convertView.findViewById(R.id.cm_resultpage_header_toptext_one);
            holder.topTextTwo = (StyleTextView) convertView.findViewById(R.id.cm_resultpage_header_toptext_two);
            holder.topTextThree = (TextView) convertView.findViewById(R.id.cm_resultpage_header_toptext_three);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.result_content_container);
            // Storing the holder as the tag lets the next createView with this view skip inflation
            // and the findViewById lookups.
            convertView.setTag(holder);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);// 设置布局参数
        // Left and top are 0 dp and the bottom is 2 dp, each converted to pixels for the current
        // density; the right margin is 0 px.
        params.setMargins(DensityUtil.dip2px(AppUtils.getContext(), 0.0F), DensityUtil.dip2px(AppUtils.getContext(), 0.0F), 0, DensityUtil.dip2px(AppUtils.getContext(), 2.0F));// 设置间距
        params.addRule(RelativeLayout.CENTER_IN_PARENT);// 在容器内居中显示

        holder.container.setLayoutParams(params);
        // Texts that are not set below are cleared here, because a recycled view may still carry
        // text from an earlier bind.
        holder.mainText.setText("");
        holder.topTextOne.setTextSize(18);
        int currentTimeCleanCount = NewsPreferences.getInstance(AppUtils.getContext()).getCurrentCleanCount();
        int cleanCount = NewsPreferences.getInstance(AppUtils.getContext()).getCleanCount();
        holder.topTextTwo.setText("");
        holder.topTextThree.setText("");
        // A non-zero count for the current run selects the two format strings, filled with the
        // current count and the total count. Zero falls back to two fixed resource strings.
        if (0 != currentTimeCleanCount) {
            String currentTimeStr = String.format(convertView.getResources().getString(R.string.news_notification_clean_num_current_time), currentTimeCleanCount);
            holder.topTextOne.setText(currentTimeStr);
            String totalStr = String.format(convertView.getResources().getString(R.string.news_notification_clean_num_total), cleanCount);
            holder.bottomText.setText(totalStr);
        } else {
            holder.topTextOne.setText(convertView.getResources().getString(R.string.news_notification_clean_mobile));
            holder.bottomText.setText(convertView.getResources().getString(R.string.news_notification_clean_cool_features));
        }
        return convertView;
    }

    /**
     * Caches the child views found once at inflation, so rebinding a recycled view needs no
     * lookups.
     */
    private static class CleanResultHolder {
        public TextView bottomText;//底部文字描述
        public StyleTextView mainText;//中间样式文字描述
        public ImageView icon;//顶部icon
        public TextView topTextOne;//顶部第一个文字
        public StyleTextView topTextTwo;//顶部第二个文字:增加样式说明
        public TextView topTextThree;//顶部第三个文字
        public RelativeLayout container;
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
}

/*
 * List adapter that shows one tip string per row, inflating a tip row layout and reusing rows
 * through a holder stored in each view's tag.
 */
package app.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.special.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气 Tips 适配器
 * 用于展示天气提示文本列表
 */
public class WeatherTipsAdapter extends BaseAdapter {
    // Tips 数据列表
    public List<String> items = new ArrayList<>();

    /**
     * 设置适配器数据
     * @param items Tips 字符串列表
     */
    public void setItems(List<String> items) {
        // The list is kept by reference and must be non-null, since getCount calls size on it;
        // notifyDataSetChanged makes the attached list redraw with the new contents.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Rows have no stable identity, so the position doubles as the id.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        TipsViewHolder vh;
        if(view == null) {
            // 首次加载时创建视图和ViewHolder
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.wth_weather_tips_item, viewGroup, false);
            vh = new TipsViewHolder(view);
            // Storing the holder as the tag lets a recycled row skip findViewById on the next
            // bind.
            view.setTag(vh);
        } else {
            // 复用已有的ViewHolder
            vh = (TipsViewHolder)view.getTag();
        }

        // 设置Tips内容文本
        String tips = getItem(pos);
        TipsViewHolder.getDescView(vh).setText(tips);

        return view;
    }

    /**
     * Tips 列表 ViewHolder
     * 缓存条目中的视图，避免重复查找
     */
    private static class TipsViewHolder {
        // 天气提示文本 TextView
        public TextView descView;

        public TipsViewHolder(View view) {
            descView = (TextView)view.findViewById(R.id.tv_tips_desc);
        }

        /**
         * 获取描述文本 TextView
         * @param vh ViewHolder 实例
         * @return 描述文本 TextView
         */
        public static TextView getDescView(TipsViewHolder vh) {
            // Static accessor used by getView to reach the cached text view.
            return vh.descView;
        }
    }
}

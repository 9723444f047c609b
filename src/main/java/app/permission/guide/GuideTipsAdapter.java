/*
 * List adapter that shows one tip string per row. It inflates a row layout and caches the row's
 * TextView in a ViewHolder stored as the row's tag, so recycled rows skip findViewById.
 */
package app.permission.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alterel.wifi.R;

import java.util.ArrayList;
import java.util.List;

public class GuideTipsAdapter extends BaseAdapter {

    public List<String> items = new ArrayList<>();
    public Context context;

    public GuideTipsAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is swapped without notifyDataSetChanged, so a caller must call that for a list
     * already on screen to refresh. items must not be null, because getCount reads its size.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideTipsAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GuideTipsAdapter.ViewHolder();
            // Inflating with a null parent means the layout params on the row's root element are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_item_system_settings_guide, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.system_setting_guide_tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuideTipsAdapter.ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(items.get(position));
        return convertView;
    }


    class ViewHolder {
        public TextView titleView;

    }
}

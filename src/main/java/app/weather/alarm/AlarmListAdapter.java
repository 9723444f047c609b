/*
 * Feeds a ListView with one single-line row per weather alarm, showing the alarm's type, its rank
 * and a fixed suffix. Rows reuse a holder stored as the view tag, and setAlarms swaps in a new
 * list and triggers a redraw.
 */
package app.weather.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 气象预警列表适配器
 */
public class AlarmListAdapter extends BaseAdapter {

    /**
     * Starts empty so that getCount and getItem work before setAlarms is called.
     */
    public List<WeatherBean.AlarmBean> alarms = new ArrayList<>();

    /**
     * 设置气象预警列表
     */
    public void setAlarms(List<WeatherBean.AlarmBean> alarms) {
        // The given list is held by reference, so the adapter shows whatever that list contains at
        // its next redraw.
        this.alarms = alarms;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public WeatherBean.AlarmBean getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmItemHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params; the ListView attaches the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wth_weather_alarminfo_item, parent, false);
            holder = new AlarmItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlarmItemHolder) convertView.getTag();
        }
        WeatherBean.AlarmBean alarm = getItem(position);
        // Uses the same title text as the rows of the detail list.
        AlarmItemHolder.getTextView(holder).setText(alarm.getType() + alarm.getRank() + "预警");
        return convertView;
    }

    /**
     * 包装类
     */
    private static class AlarmItemHolder {
        public TextView textView;

        public AlarmItemHolder(View itemView) {
            textView = itemView.findViewById(R.id.tv_alarminfo_desc);
        }

        public static TextView getTextView(AlarmItemHolder holder) {
            return holder.textView;
        }

    }

}

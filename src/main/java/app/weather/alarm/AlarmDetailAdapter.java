/*
 * Feeds a ListView with one detail row per weather alarm. Each row shows an icon chosen by
 * AlarmIconMapper, a title built from the alarm's type and rank, its publish time and its text,
 * and a divider under every row but the last. Rows are recycled through a holder stored as the
 * view tag, so the id lookups run once per inflated view. Callers replace the whole list through
 * setAlarms, which triggers a redraw.
 */
package app.weather.alarm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.connector.weather.bean.WeatherBean;
import com.special.weather.R;

import java.util.List;

/**
 * 气象预警列表适配器
 */
public class AlarmDetailAdapter extends BaseAdapter {

    /**
     * Null until setAlarms is first called; getCount then reports zero, so the list asks for no
     * rows.
     */
    public List<WeatherBean.AlarmBean> alarms;

    /**
     * 设置气象预警列表
     */
    public void setAlarms(List<WeatherBean.AlarmBean> alarms) {
        // The caller's list is held by reference, so changes made to it later show after the next
        // notify.
        this.alarms = alarms;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms == null ? null : alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmDetailHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wth_item_weatheralarm_detailitem, null);
            holder = new AlarmDetailHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set on it when it was inflated.
            holder = (AlarmDetailHolder) convertView.getTag();
        }
        WeatherBean.AlarmBean alarm = alarms.get(position);
        String alarmType = alarm.getType();
        String alarmLevel = alarm.getRank();
        String detailInfo = alarm.getInfo();
        String alarmTime = alarm.getPubdate();
        int icoId =  AlarmIconMapper.getAlarmIcon(alarm);
        AlarmDetailHolder.getIcon(holder).setImageResource(icoId);
        // The title is the type, then the rank, then the fixed suffix; for example, type "T" and
        // rank "R" give "TR预警".
        AlarmDetailHolder.getTitle(holder).setText(alarmType + alarmLevel + "预警");
        AlarmDetailHolder.getTime(holder).setText(alarmTime);
        AlarmDetailHolder.getDesc(holder).setText(detailInfo);
        // A recycled view may have come from any position, so both branches set the divider; with
        // three alarms only position 2 hides it.
        if (position == alarms.size() - 1) {
            AlarmDetailHolder.getLine(holder).setVisibility(View.GONE);
        } else {
            AlarmDetailHolder.getLine(holder).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * wraper
     */
    private static class AlarmDetailHolder {
        public ImageView icon;
        public TextView title;
        public TextView time;
        public TextView desc;
        public View line;
        public RelativeLayout titleLayout;

        /**
         * Resolves every child view once for each inflated row, and the holder keeps them for
         * later reuse.
         */
        public AlarmDetailHolder(View itemView) {
            titleLayout = itemView.findViewById(R.id.iv_weatheralarm_titlelayout);
            icon = itemView.findViewById(R.id.iv_weatheralarm_icon);
            title = itemView.findViewById(R.id.iv_weatheralarm_title);
            time = itemView.findViewById(R.id.iv_weatheralarm_time);
            desc = itemView.findViewById(R.id.iv_weatheralarm_desc);
            line = itemView.findViewById(R.id.view_weatheralarm_line);
        }

        public static ImageView getIcon(AlarmDetailHolder holder) {
            return holder.icon;
        }

        public static TextView getTitle(AlarmDetailHolder holder) {
            return holder.title;
        }

        public static TextView getTime(AlarmDetailHolder holder) {
            return holder.time;
        }

        public static TextView getDesc(AlarmDetailHolder holder) {
            return holder.desc;
        }

        public static View getLine(AlarmDetailHolder holder) {
            return holder.line;
        }
    }

}

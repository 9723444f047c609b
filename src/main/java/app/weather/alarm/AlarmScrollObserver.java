/*
 * Relays both data-change and invalidation notifications from an adapter to
 * VerticalScrollLayout.onDataSetChanged for the layout given at construction, so either event
 * triggers the same refresh.
 */
package app.weather.alarm;

import android.database.DataSetObserver;

import com.special.weather.alarm.VerticalScrollLayout;

/**
 * 天气预警页面滚动控件数据更新通知
 */
public class AlarmScrollObserver extends DataSetObserver {

    public final VerticalScrollLayout scrollLayout;

    public AlarmScrollObserver(VerticalScrollLayout scrollLayout) {
        this.scrollLayout = scrollLayout;
    }

    @Override
    public void onChanged() {
        VerticalScrollLayout.onDataSetChanged(scrollLayout);
    }

    @Override
    public void onInvalidated() {
        VerticalScrollLayout.onDataSetChanged(scrollLayout);
    }
}

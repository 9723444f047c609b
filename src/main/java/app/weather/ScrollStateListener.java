/*
 * Keeps the parent top bar transparent while the weather page is at the top and tinted with the
 * page background once scrolled, reporting a swipe when a touch moves the page.
 */
package app.weather;

import android.widget.ScrollView;

import com.special.weather.R;
import com.special.weather.view.WeatherScrollView;

import weather.shortcut.ReportHelper;
import weather.shortcut.WeatherEventReporter;

public class ScrollStateListener implements WeatherScrollView.OnScrollListener {
    public final WeatherFragment2 fragment;

    public ScrollStateListener(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(int scrollX, int scrollY, boolean horizontalScrollable, boolean verticalTouched) {
        // A scrollY of zero or less counts as the top, so overscroll also gives the transparent
        // bar.
        if(scrollY <= 0) {
            // 在顶部时使用透明背景色
            fragment.notifyParentTopBarColor(R.color.wth_color_01000000);
        } else if(fragment.scrollY != scrollY && verticalTouched) {
            // 滚动位置变化且由触摸引起时，使用背景色
            fragment.notifyParentTopBarColor(fragment.bgColor);

            // 统计天气上滑事件
            WeatherEventReporter.report((byte)1, (byte)2);
            ReportHelper.report((byte) 1, (byte) 2);
        } else {
            // 其余情况使用背景色
            fragment.notifyParentTopBarColor(fragment.bgColor);
        }
        // Saved last so the next callback compares against it; the swipe report fires on each
        // touched callback with a new position, not once per gesture.
        fragment.scrollY = scrollY;
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {

    }
}

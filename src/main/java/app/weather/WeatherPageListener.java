/*
 * Page-change listener that moves the selected dot of the host fragment's indicator to the newly
 * selected pager page.
 */
package app.weather;

import androidx.viewpager.widget.ViewPager;

/**
 * 天气页面翻页监听器
 * 用于监听 ViewPager 的页面选中事件，更新底部圆点指示器的位置
 * 不需要监听滚动和状态变化，这两个方法为空实现
 */
public class WeatherPageListener implements ViewPager.OnPageChangeListener {

    // 外部传入的天气Fragment，用于获取其底部圆点指示器
    public final WeatherFragment fragment;

    /**
     * 构造函数
     * @param fragment 天气Fragment实例
     */
    public WeatherPageListener(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动时不处理，仅监听选中事件
    }

    @Override
    public void onPageSelected(int position) {
        // 页面选中时，更新底部圆点指示器的选中位置
        if(WeatherFragment.getDotView(fragment) != null) {
            // The indicator is fetched through the static accessor and may be null if the host
            // view has not been created, hence the guard.
            WeatherFragment.getDotView(fragment).setSelectedPos(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 页面滚动状态变化时不处理
    }
}

/*
 * Click handler for the retry control of a weather page: when the page is attached and the network
 * is up, it reveals content, starts the header refresh indicator and reloads weather; otherwise
 * the click is ignored.
 */
package app.weather;

import android.view.View;

import app.screen.NetworkUtils;

public class RetryClickListener implements View.OnClickListener {
    public final WeatherFragment2 fragment;

    public RetryClickListener(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if(fragment.getActivity() != null && NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            // 显示内容视图
            fragment.showContent();
            // 显示正在刷新状态
            if(fragment.headerItem != null) {
                fragment.headerItem.startRefresh();
            }
            // 重新加载数据
            fragment.loadWeather();
        }
    }
}

/*
 * Runnable that ends a weather page's refresh and shows an error state: with no weather data it
 * swaps the content for the error view, and with earlier data it keeps that content and shows a
 * network error toast.
 */
package app.weather;

import android.view.View;

import com.special.weather.R;

import app.screen.ToastHelper;
import weather.shortcut.ReportHelper;

public class ShowResultRunnable implements Runnable {
    public final WeatherFragment2 fragment;

    public ShowResultRunnable(WeatherFragment2 fragment) {
        this.fragment = fragment;
    }

    public void run() {
        if(fragment.weatherBean == null) {
            // 没有任何天气数据的情况：显示错误视图，隐藏内容
            if(fragment.errorView != null) {
                fragment.errorView.setVisibility(View.VISIBLE);
            }
            fragment.notifyParentStatus(View.GONE);
            if(fragment.scrollView != null) {
                fragment.scrollView.setVisibility(View.GONE);
            }
            // 上报加载失败状态
            ReportHelper.reportAction((byte)4);
        } else {
            // 已有天气数据时保持内容显示
            fragment.notifyParentStatus(View.VISIBLE);
            // 显示网络错误提示
            if(fragment.getActivity() != null) {
                ToastHelper.show(fragment.getActivity(), fragment.getResources().getString(R.string.wth_cm_net_error_text));
            }
        }

        // Runs after both branches, so the refresh indicator started before loading is stopped
        // whatever the outcome.
        if(fragment.headerItem != null) {
            fragment.headerItem.stopRefresh();
        }
    }
}

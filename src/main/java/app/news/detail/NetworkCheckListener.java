/*
 * On each check, shows a throttled toast when the device has no network connection, provided the
 * fragment's networkToastEnabled flag is set. When connected, it does nothing.
 */
package app.news.detail;

import android.content.Context;

import news.common.NetworkUtil2;
import news.fontdialog.ToastUtil;
import app.news.refresh.NetworkChecker;
import com.special.news.R;
import app.background3.AppUtils;

/**
 * 网络无连接
 */
public class NetworkCheckListener implements NetworkChecker {
    public final NewsFragment fragment;

    public NetworkCheckListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void checkNetwork() {
        if (!NetworkUtil2.isNetworkConnected(AppUtils.getContext())) {
            Context context = AppUtils.getContext();
            // This built-in text is kept when no context or resources are available to read the
            // string resource.
            String message = "未连接网络，请稍后重试";
            if (context != null && context.getResources() != null) {
                message = context.getResources().getString(R.string.news_nv_error_net_not_connect);
            }
            // The message is resolved even when toasts are off, but it is only shown when the flag
            // is true.
            if (fragment.networkToastEnabled) {
                ToastUtil.showToastThrottled(message, System.currentTimeMillis());
            }
        }
    }
}

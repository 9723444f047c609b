/*
 * Retries a failed page in a SplashWebViewActivity when the refresh view is tapped. It hides the
 * error view, shows the loading view, then asks the activity to reload. SplashWebViewClient later
 * chooses the final view.
 */
package e.p.splash;

import android.view.View;

import com.special.splash.SplashWebViewActivity;
import com.special.widgets.view.RefreshNotifyView;

public class WebRetryListener implements RefreshNotifyView.OnNotifyClickListener {
    public final SplashWebViewActivity activity;

    public WebRetryListener(SplashWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        SplashWebViewActivity.getErrorView(activity).setVisibility(View.GONE);
        SplashWebViewActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        activity.reload();
    }
}

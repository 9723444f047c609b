/*
 * Switches a SplashWebViewActivity between its loading, error and content views as a page loads.
 * onPageStarted clears the error flag and shows loading. onReceivedError sets the flag and shows
 * the error view. onPageFinished reads the flag and network state to pick the final view.
 */
package e.p.splash;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.special.base.application.BaseApplication;
import com.special.splash.SplashWebViewActivity;

import app.net.util.NetworkUtil2;

public class SplashWebViewClient extends WebViewClient {

    public final SplashWebViewActivity activity;

    /**
     * Lives for one page load. It is reset at each start and read when the load finishes.
     */
    private boolean receivedError;

    public SplashWebViewClient(final SplashWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished also fires after failed loads, so a reported load error or connectivity
        // decides between the error and content views.
        if (receivedError || !NetworkUtil2.isNetworkConnected(BaseApplication.getContext())) {
            SplashWebViewActivity.showErrorPage(activity);
        } else {
            SplashWebViewActivity.showContentPage(activity);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every link in place instead of passing it to
        // another app.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        receivedError = true;
        SplashWebViewActivity.showErrorPage(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Resetting here keeps an error from an earlier load from hiding a later successful page.
        receivedError = false;
        SplashWebViewActivity.showLoadingPage(activity);
    }
}

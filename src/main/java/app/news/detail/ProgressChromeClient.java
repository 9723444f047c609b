/*
 * Forwards web view load progress as the current URL and a percent to the event poster, but only
 * until the fragment's delayed load fires. OnePageDetailFragment keeps the value only when the URL
 * matches its webUrl.
 */
package app.news.detail;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import event.EventPoster;

public class ProgressChromeClient extends WebChromeClient {

    public final OnePageDetailFragment fragment;

    public ProgressChromeClient(OnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (!OnePageDetailFragment.isDelayedLoadFired(fragment)) {
            EventPoster.postLoadProgress(fragment.getWebView().getUrl(), newProgress);
        }
    }

}

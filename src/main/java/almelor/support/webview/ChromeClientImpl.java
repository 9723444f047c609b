/*
 * Chrome client for the pooled detail WebView that reports each page-load progress change as an
 * event and leaves alerts to the default handling.
 */
package almelor.support.webview;

import android.webkit.JsResult;
import android.webkit.WebView;

import event.EventPoster;

public class ChromeClientImpl extends DetailWebViewPool.PoolChromeClient {

    public final DetailWebViewPool pool;

    public ChromeClientImpl(DetailWebViewPool pool) {
        pool.super();
        this.pool = pool;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The URL is read from the pool's static WebView rather than from the view argument.
        EventPoster.postLoadProgress(DetailWebViewPool.getWebView().getUrl(),newProgress);
    }
}

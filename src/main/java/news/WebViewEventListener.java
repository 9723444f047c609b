/*
 * Callback contract for WebView events: page progress, new windows, client-certificate and HTTP
 * auth requests, JavaScript alerts, prompts and confirms, geolocation prompts, load and SSL
 * errors, and URL overrides. Each method returns a boolean to its caller. NewsManager holds one in
 * webViewListener, which starts null, and hands it out through getWebViewListener.
 */
package news;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewEventListener {
    boolean onProgressChanged(WebView view, int newProgress);

    boolean onCreateWindow(WebView view, Message resultMsg, Message resultMsg2);

    boolean onReceivedClientCertRequest(WebView view, ClientCertRequest clientCertRequest);

    boolean onReceivedHttpAuthRequest(WebView view, HttpAuthHandler httpAuthHandler, String host, String realm);

    boolean onJsAlert(WebView view, String url, String message, JsResult result);

    /**
     * Geolocation receives the origin, URL and message as strings rather than a permission
     * callback.
     */
    boolean onGeolocationPrompt(WebView webView, String origin, String url, String message);

    boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    boolean onJsConfirm(WebView view, String url, String message, JsResult result);

    boolean onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    boolean onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    boolean shouldOverrideUrlLoading(WebView view, String url);
}

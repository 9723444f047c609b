/*
 * Keeps one detail WebView in a static field so it can be reused across screens. Creating the pool
 * builds that WebView and sets its view client, settings, chrome client and swipe listener. It
 * then loads the template page from the app assets and marks the page not ready. PoolViewClient
 * marks the page ready when loading finishes. takeWebView detaches the view from its current
 * parent before returning it, so the caller can attach it elsewhere. scrollState is shared with
 * ScrollStateListener, which updates it, while clearContent resets it.
 */
package almelor.support.webview;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.background3.AppUtils;

import com.cm.content.almelor.ui.DetailWebview;

import event.EventPoster;

import news.DebugLog;

/**
 * WebView复用池
 *
 */
public class DetailWebViewPool {

    public final String template = "almelor__template";

    /**
     * 无效滚动
     */
    public final int stateNone = 0;

    /**
     * 滚动前向
     */
    public final int stateForward = 1;

    /**
     * 滚动后向
     */
    public final int stateBackward = -1;

    /**
     * Last swipe direction reported; the listener posts an event only when a swipe differs from
     * this value.
     */
    public int scrollState = stateNone;

    public static DetailWebViewPool instance;

    public boolean pageReady = false;
    public static DetailWebview webView;

    public static DetailWebview getWebView() {
        return webView;
    }

    public static DetailWebViewPool getInstance() {
        if (null == instance) {
            synchronized (DetailWebViewPool.class) {
                if (null == instance) {
                    instance = new DetailWebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the scroll state, flags the title for resetting and runs the template page's
     * cleanContent script; webView must already exist.
     */
    public void clearContent() {
        resetScrollState();
        webView.setNeedReSetTitle(true);
        webView.loadUrl("javascript:cleanContent()");
    }

    public DetailWebViewPool() {

        createWebView();

    }

    public String getTemplateUrl() {
        return String.format("file:///android_asset/%s", template + ".html");
    }

    /**
     * 获取静态WebView对象
     */
    public DetailWebview takeWebView() {

        // A view can have only one parent, so the existing instance is detached and reused; a new
        // one is built only when none exists.
        if (null != webView) {

            ViewGroup parentView = (ViewGroup) webView.getParent();

            if (null != parentView) {
                parentView.removeView(webView);
            }

        } else {

            createWebView();

        }

        return webView;
    }

    public final void createWebView() {
        // If construction throws, the failure is logged and webView keeps whatever it held before.
        try {
            webView = new DetailWebview(AppUtils.getContext(), null);

            if (null != webView) {
                webView.setWebViewClient(new PoolViewClient());
                configureSettings();
                bindChromeClient();
                bindTouchListener();
                webView.loadUrl(getTemplateUrl());
                // onPageFinished in PoolViewClient later sets this back to true once the template
                // has loaded.
                webView.setPageReady(false);
            }

        } catch (Exception e) {
            DebugLog.log("init WebView Pool fail !");
            e.printStackTrace();
        }
    }

    /**
     * 重置滚动结果
     */
    public void resetScrollState() {
        scrollState = stateNone;
    }

    public final void bindTouchListener() {
        webView.setOnDetailWebviewTouchListener(new ScrollStateListener(this));
    }

    public final void bindChromeClient() {

        webView.setWebChromeClient(new ChromeClientImpl(this));
    }

    public final void configureSettings() {

        WebSettings mWebSettings = webView.getSettings();

        if (null != mWebSettings) {

            String ua = mWebSettings.getUserAgentString() + " Liebao";
            mWebSettings.setUserAgentString(ua);

            mWebSettings.setJavaScriptEnabled(true);
            // webview加载网页支持缩放处理
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setUseWideViewPort(true);

            mWebSettings.setDefaultTextEncodingName("UTF-8");

            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setAllowFileAccess(false);

            // setDisplayZoomControls exists only from API 11. Pinch zoom stays enabled while the
            // on-screen zoom buttons are hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebSettings.setDisplayZoomControls(false);
            }
        }
    }

    /**
     * Empty inner base class; ChromeClientImpl extends it and so needs a pool instance to
     * construct.
     */
    class PoolChromeClient extends WebChromeClient {
    }

    class PoolViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            DebugLog.log("[onPageFinished]");
            DetailWebViewPool.getWebView().setPageReady(true);
            EventPoster.postLoadFinish(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps every link out of this WebView; the URL is posted as an
            // open-browser event instead.
            EventPoster.postOpenBrowser(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}

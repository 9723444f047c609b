package com.special.splash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.app.IAppCfgProvider;
import com.special.home.R;
import com.special.widgets.view.RefreshNotifyView;

import e.p.splash.SplashWebViewClient;
import e.p.splash.WebRetryListener;

/**
 * Shows the privacy policy (launch=6) or the user agreement in a web page, with a loading view
 * and an error view that retries.
 */
@Route(path = "/splash/SplashWebViewActivity")
public class SplashWebViewActivity extends FragmentActivity {
    public WebView webView;
    public View loadingView;
    public RefreshNotifyView errorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_web);
        webView = findViewById(R.id.splash_web_view);
        loadingView = findViewById(R.id.splash_web_loading);
        errorView = findViewById(R.id.splash_web_error);
        errorView.setNotifyText(getString(R.string.splash_web_error));
        errorView.setOnNotifyClickListener(new WebRetryListener(this));
        webView.setWebViewClient(new SplashWebViewClient(this));
        IAppCfgProvider cfg = (IAppCfgProvider) ARouter.getInstance().build("/app/cfg").navigation();
        if (cfg != null) {
            webView.loadUrl(getIntent().getIntExtra("launch", 0) == 6
                    ? cfg.getPrivacyPolicyUrl(this) : cfg.getUserAgreementUrl(this));
        }
    }

    public void reload() {
        webView.reload();
    }

    public static View getErrorView(SplashWebViewActivity activity) {
        return activity.errorView;
    }

    public static View getLoadingView(SplashWebViewActivity activity) {
        return activity.loadingView;
    }

    public static void showLoadingPage(SplashWebViewActivity activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    public static void showContentPage(SplashWebViewActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    public static void showErrorPage(SplashWebViewActivity activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.GONE);
        activity.errorView.setVisibility(View.VISIBLE);
    }
}

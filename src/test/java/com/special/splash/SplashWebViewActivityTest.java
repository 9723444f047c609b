package com.special.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashWebViewActivityTest {

    @Test
    public void privacyPolicyPageLoadsAndRetriesAfterAnError() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/splash/SplashWebViewActivity").withInt("launch", 6).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SplashWebViewActivity page = Robolectric.buildActivity(SplashWebViewActivity.class, intent).setup().get();

        assertEquals(app.getString(com.alterel.lite_cn.R.string.privacy_policy_url), shadowOf(page.webView).getLastLoadedUrl());

        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, -2, "offline", "");
        assertEquals(View.VISIBLE, page.findViewById(R.id.splash_web_error).getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());

        page.findViewById(R.id.splash_web_error).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.splash_web_error).getVisibility());
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
    }

    @Test
    public void aPageThatFailsWhileOnlineKeepsTheErrorViewAfterItFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/splash/SplashWebViewActivity").withInt("launch", 6).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        SplashWebViewActivity page = Robolectric.buildActivity(SplashWebViewActivity.class, intent).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();

        // the device is on line, but the page's host cannot be found
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, url, null);
        client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
        client.onPageFinished(page.webView, url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.splash_web_error).getVisibility());
        assertEquals(View.GONE, page.webView.getVisibility());
    }
}

package com.cm.content.almelor.ui;

import android.content.Context;

import com.special.news.model.AlmeLorScenario;

import app.news.detail.OnePageDetailFragment;
import news.config.NewsItem;

/**
 * A web page item (action 0x01): the item's URL in a WebView, with the article bar.
 */
public class NewsWebViewDetailActivity extends NewsOnePageDetailActivity {

    public static void start(Context ctx, NewsItem item, AlmeLorScenario scenario, int flags) {
        ctx.startActivity(buildIntent(ctx, NewsWebViewDetailActivity.class, item, scenario, 0, flags));
    }

    @Override
    public void showPage() {
        showFragment(OnePageDetailFragment.newInstance(news, scenario, tab, null, null));
    }
}

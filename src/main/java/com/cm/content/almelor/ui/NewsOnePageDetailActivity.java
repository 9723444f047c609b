package com.cm.content.almelor.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import app.news.detail.NewsDetailBaseFragment;
import app.news.detail.NewsDetailFragment;
import app.news.detail.OnePageDetailFragment;
import app.news.page.AnimatorResetListener;
import app.news.page.AnimatorVisibleListener;
import app.news.page.DetailActionClickListener;
import app.news.page.DetailClickListener;
import app.news.page.DetailDialogClickListener;
import app.news.page.DetailSecondActionClickListener;
import app.news.page.DetailToggleClickListener;
import event.Event;
import event.EventOpenBrowser;
import event.EventWebViewScroll;
import news.NewsManager;
import news.config.NewsItem;

/**
 * An article (item action 0x02 or 0x08): the item's page in NewsDetailFragment (the article
 * template filled with its body), or for action 0x08 its URL in OnePageDetailFragment, over a
 * bottom bar (back, font size, night mode, share, source) that hides while the reader scrolls
 * down. Events reach the page's fragment through this activity.
 */
public class NewsOnePageDetailActivity extends NewsBaseActivity {

    public NewsItem news;
    public AlmeLorScenario scenario;
    public int tab;
    public View bottomBar;
    public boolean animating;
    public boolean barShown = true;
    public String sourceId = "";
    public String newsTime = "";
    public String currentNewsId;

    public static void start(Context ctx, NewsItem item, AlmeLorScenario scenario, int tab, int flags) {
        ctx.startActivity(buildIntent(ctx, NewsOnePageDetailActivity.class, item, scenario, tab, flags));
    }

    public static Intent buildIntent(Context ctx, Class<?> cls, NewsItem item, AlmeLorScenario scenario, int tab, int flags) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra(":news", item);
        intent.putExtra(":scenario", scenario);
        intent.putExtra(":from", tab);
        intent.addFlags(flags | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_almelor__activity_detail);
        news = (NewsItem) getIntent().getSerializableExtra(":news");
        scenario = getIntent().getParcelableExtra(":scenario");
        tab = from;
        bottomBar = findViewById(R.id.detail_bottom_bar);
        findViewById(R.id.detail_back).setOnClickListener(new DetailClickListener(this));
        findViewById(R.id.detail_font).setOnClickListener(new DetailDialogClickListener(this));
        findViewById(R.id.detail_night).setOnClickListener(new DetailToggleClickListener(this));
        findViewById(R.id.detail_share).setOnClickListener(new DetailActionClickListener(this));
        findViewById(R.id.detail_source).setOnClickListener(new DetailSecondActionClickListener(this));
        NewsManager.INSTAMCE.addActivity(this);
        if (savedInstanceState == null && news != null) {
            showPage();
        }
    }

    @Override
    public void onDestroy() {
        NewsManager.INSTAMCE.removeActivity(this);
        super.onDestroy();
    }

    /** The item's page: its URL for action 0x08, else the article. */
    public void showPage() {
        if ("0x08".equals(news.getAction())) {
            showFragment(OnePageDetailFragment.newInstance(news, scenario, tab, null, null));
        } else {
            showNews(news, scenario);
        }
    }

    public void showNews(NewsItem item, AlmeLorScenario scenario) {
        news = item;
        showFragment(NewsDetailFragment.newInstance(item, scenario, tab, null, null));
    }

    public final void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_container, fragment).commitAllowingStateLoss();
    }

    public NewsDetailBaseFragment getCurrentFragment() {
        return (NewsDetailBaseFragment) getSupportFragmentManager().findFragmentById(R.id.detail_container);
    }

    @Override
    public void onEventHandled(Event e) {
        if (e instanceof EventWebViewScroll) {
            // 1: the reader moved back up, the bar comes back; 2: reading on, the bar goes
            showBar(((EventWebViewScroll) e).getScrollY() == 1);
        } else if (e instanceof EventOpenBrowser) {
            openInBrowser(((EventOpenBrowser) e).getUrl());
        }
        NewsDetailBaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onEventInUiThread(e);
        }
    }

    public final void showBar(boolean show) {
        if (animating || barShown == show) {
            return;
        }
        animating = true;
        barShown = show;
        ObjectAnimator animator;
        if (show) {
            animator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getHeight(), 0);
            animator.addListener(new AnimatorVisibleListener(this));
        } else {
            animator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, bottomBar.getHeight());
            animator.addListener(new AnimatorResetListener(this));
        }
        animator.start();
    }

    public final void openInBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Share: the item's share link, else its URL. */
    public void performPrimaryAction() {
        String link = TextUtils.isEmpty(news.getShareUrl()) ? news.getUrl() : news.getShareUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, news.getTitle() + " " + link);
        try {
            startActivity(Intent.createChooser(intent, news.getTitle()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The item's source page, in the browser. */
    public void performSecondaryAction() {
        openInBrowser(TextUtils.isEmpty(news.getOriginalUrl()) ? news.getUrl() : news.getOriginalUrl());
    }

    /** A related item was tapped: it opens by its own action. */
    public void openRelated(NewsItem item, AlmeLorScenario scenario, String type, String channelId) {
        NewsManager.INSTAMCE.openScenarioLegacy(this, scenario, item, tab, null);
    }

    public void loadUrl(String url) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof NewsDetailFragment && ((NewsDetailFragment) fragment).getWebView() != null) {
            ((NewsDetailFragment) fragment).getWebView().loadUrl(url);
        }
    }

    public void notifyNewsId(String id) {
        currentNewsId = id;
    }

    /** This page's place among the pages shown together: one page. */
    public int getPosition() {
        return 0;
    }

    public int getTotalCount() {
        return 1;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }
}

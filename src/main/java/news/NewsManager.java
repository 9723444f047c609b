/*
 * Enum singleton that drives the news feed. initialize prepares NewsSdk, the request queue and the
 * "news_v3" cache, and posts WarmupTask and, for one app key, PushTokenTask to a background
 * thread. setupViews configures four ad channels, inflates the tab strip and view pager, and keeps
 * them only through weak references; later calls re-resolve those references and do nothing once
 * they are cleared. Settings stored before setupViews, such as scrolling, tab animation and strip
 * height, are applied to the views it builds. openScenario routes a tapped item by its open style
 * and marks it read.
 */
package news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import ad.settings.AdRequestConfig;
import app.ad.view.AdStyle;
import app.ad.model.AdRequestParams;
import app.config.DistributionGate;
import callback.Retryable;
import app.sdk.NewsSdk;
import app.background3.AppUtils;
import news.config.NewsItem;
import app.content.feed.core.ad.PrimaryAdStyle;
import app.content.feed.core.ad.SecondaryAdStyle;
import app.content.feed.core.data.NewsCache;
import app.content.feed.core.data.RequestQueueHolder;
import app.news.detail.NewsDetailBaseFragment;
import app.content.feed.core.ui.WifiScanOptimizer;
import news.common.BackgroundThread2;
import app.content.feed.support.intent.IntentHelper;
import app.adswitch.AdSwitch;
import com.cm.content.almelor.service.LocalServiceSdk;
import com.cm.content.almelor.ui.NewsOnePageDetailActivity;
import com.cm.content.almelor.ui.NewsViewPager;
import com.cm.content.almelor.ui.NewsWebViewDetailActivity;
import com.cm.content.almelor.ui.indicator.PagerSlidingTabStrip;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻管理
 */
public enum NewsManager implements Retryable {

    /**
     * Sole constant; the static instance field points to it, and openScenario reaches the activity
     * listener through it.
     */
    @Deprecated
    INSTAMCE;

    /**
     * Same object as INSTAMCE, usable without naming the deprecated constant.
     */
    public static final NewsManager instance = INSTAMCE;

    /**
     * Monitor for addActivity and removeActivity, which read and change the activities list.
     */
    public Object lock = new Object();

    /**
     * Created lazily by the getters below, but setupViews always replaces both with fresh
     * instances.
     */
    public AdStyle primaryAdapter;
    public AdStyle secondaryAdapter;

    public boolean showViewPagerChangedAnim = true;
    /**
     * Weak references keep this process-long singleton from holding inflated views alive; every
     * reader must cope with get() returning null.
     */
    public WeakReference<View> contentViewRef;
    public WeakReference<View> viewPagerRef;
    public WeakReference<View> tabStripRef;
    public WeakReference<View> tabLayoutRef;
    public WeakReference<WifiScanOptimizer> adapterRef;
    /**
     * Applied in setupViews only when positive; at the default 0 the tab strip keeps the height
     * from its layout.
     */
    public int stripHeight;

    public boolean enabled = true;
    public boolean initialized = false;
    public boolean uiReady = false;
    public boolean paused = false;

    public WebViewEventListener webViewListener;
    public Filter2 filter = null;
    /**
     * Declared before activityListener so it is already set when that field's initializer copies
     * it.
     */
    public ActivityListener defaultActivityListener = new ActivityLifecycleAdapter(this);
    public ActivityListener activityListener = defaultActivityListener;
    public List<Activity> activities = new ArrayList<>();

    /**
     * 30 * 1000 = 30000 milliseconds, returned unchanged by getTimeout.
     */
    public long timeout = 30 * 1000;
    public boolean serviceActive = false;

    public boolean scrollEnabled = true;

    /**
     * ORed into every intent that openScenario launches; 0 adds no flags.
     */
    public int intentFlags = 0;

    // 初始化sdk
    public final void initSdk(Context context) {
        // Runs first in initSdk, before the cache reset and before the background tasks are
        // queued.
        RequestQueueHolder.init(context);

        NewsCache.reset(context, "news_v3");

        // 应用启动时拉取配置
        BackgroundThread2.post(new WarmupTask(this));
        // PushTokenTask is queued only when the SDK's app key equals AdPosition.APP_KEY;
        // WarmupTask is queued on every call.
        if (AdPosition.APP_KEY.equals(NewsSdk.DEFAULT.getAppKey())) {
            BackgroundThread2.post(new PushTokenTask(this, context));
        }
    }

    public NewsManager initialize(Context context) {
        // NewsSdk.DEFAULT is initialized before initSdk reads its app key; the method returns this
        // so calls can chain.
        NewsSdk.DEFAULT.init(context);
        initSdk(context);
        return this;
    }

    public AdStyle getPrimaryAdapter() {
        // Built on first use and cached until setupViews swaps in a new one.
        if (primaryAdapter == null) {
            primaryAdapter = new PrimaryAdStyle();
            return primaryAdapter;
        }
        return primaryAdapter;
    }

    public View getContentView() {
        return contentViewRef == null ? null : contentViewRef.get();
    }

    public long getTimeout() {
        return timeout;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public ActivityListener getActivityListener() {
        return activityListener;
    }

    public WebViewEventListener getWebViewListener() {
        return webViewListener;
    }

    public boolean isUiReady() {
        return uiReady;
    }

    public boolean isServiceActive() {
        return serviceActive;
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void refreshTabStrip() {
        // Returns quietly if the strip was never built or has been collected.
        if (tabStripRef == null) {
            return;
        }

        View stripView = tabStripRef.get();
        if (stripView == null) {
            return;
        }

        ((PagerSlidingTabStrip) stripView).refresh();
    }

    public void notifyPageVisible() {
        // Set before any guard, so the flag turns true even when no pager exists yet.
        uiReady = true;

        if (viewPagerRef == null) {
            return;
        }

        NewsViewPager viewPager = (NewsViewPager) viewPagerRef.get();
        if (viewPager == null) {
            return;
        }

        WifiScanOptimizer adapter = (WifiScanOptimizer) viewPager.getAdapter();
        // The guards chain from pager to adapter to position to fragment; any missing link ends
        // the call without a refresh.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }

        int pos = viewPager.getCurrentItem();
        // A position outside 0 to count-1 is ignored; for example, position 3 with a count of 3 is
        // ignored.
        if (pos >= adapter.getCount() || pos < 0) {
            return;
        }

        NewsDetailBaseFragment fragment = adapter.getCurrentFragment();
        // Only a fragment that is currently visible gets onPageRefresh.
        if (fragment == null || !fragment.isVisible()) {
            return;
        }
        fragment.onPageRefresh();
    }

    public void setShowViewPagerChangedAnim(boolean animated) {
        // Stored first so a later setupViews applies it, even when no strip is alive now.
        this.showViewPagerChangedAnim = animated;
        if (tabStripRef == null) {
            return;
        }

        View stripView = tabStripRef.get();
        if (stripView == null) {
            return;
        }

        ((PagerSlidingTabStrip) stripView).setIsShowViewPagerChangedAnim(animated);
    }

    public View getTabLayout() {
        return tabLayoutRef == null ? null : tabLayoutRef.get();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    // 发送广播显示、隐藏新闻页
    public void sendVisibilityBroadcast(boolean visible) {
        // Sent through LocalBroadcastManager with the application context, so only receivers
        // registered in this process get it; the boolean extra carries the visibility.
        Intent intent = new Intent(
                "NEWS_UI_VISIBLE_CHANGED");
        intent.putExtra("NEWS_UI_VISIBLE_CHANGED_PARAM", visible);
        LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(intent);
    }

    @UiThread
    public void setServiceActive(boolean isActive) {
        // Only a real change is stored and reported to LocalServiceSdk; passing the current value
        // again notifies nothing.
        if (serviceActive == isActive) {
            return;
        }

        this.serviceActive = isActive;
        LocalServiceSdk.notifyModeChanged(serviceActive);
    }

    public void setUiReady(boolean uiReady) {
        this.uiReady = uiReady;
    }

    @Deprecated
    public boolean openScenarioLegacy(Context ctx, AlmeLorScenario scenario, NewsItem item, int tab, Bundle extra) {
        try {
            int openStyle = 0;
            // The action is read as hex, with an optional 0x prefix: "0x10" and "10" both give 16
            // (the deep-link style), and "2" gives 2.
            if(item.getAction().startsWith("0x")){
                openStyle = Integer.parseInt(item.getAction().substring(2), 16);
            } else {
                openStyle = Integer.parseInt(item.getAction(), 16);
            }

            return openScenario(ctx, scenario, item, openStyle, tab);
        } catch (Exception ex) {
            return false;
        }
    }

    public void removeActivity(Activity activity) {
        // Removal runs under the same lock that addActivity uses.
        synchronized (lock) {
            if(activities != null) {
                activities.remove(activity);
            }
        }
    }

    public boolean shouldFilter(String url) {
        // With no filter set, nothing is filtered; otherwise the result of the filter's accept is
        // returned as is.
        if (filter != null) {
            return filter.accept(url);
        }
        return false;
    }

    /**
     * Initializes ads
     *
     * @param position
     */
    public void initChannel(String position) {
        // Nothing is configured or preloaded when the distribution gate turns news ads off or the
        // position is empty.
        if(!DistributionGate.shouldShowNewsAd()) {
            return;
        }

        if (TextUtils.isEmpty(position)) {
            return;
        }

        // Builds the channel's request settings, serializes them to JSON for AdManager, then
        // preloads ads for that position with no extra request parameters.
        AdRequestConfig config = new AdRequestConfig(position);
        config.setPicksAdRequestVersion(23);
        config.setCacheSize(4, 10);
        config.setAdRequestCnt(10);
        config.setAdShowedCacheSize(5);

        // Only the primary position carries the click-download tip flag, which is taken from
        // AdSwitch.
        if (position.equals(AdPosition.NEWS_PRIMARY)) {
            config.setShowClickDownloadTip(AdSwitch.isShowDialogConfirmed(32));
        }

        AdManager.getInstance().setConfig(position, config.toJson());
        AdManager.getInstance().preload(position, (AdRequestParams) null);
    }

    public int getIntentFlags() {
        return intentFlags;
    }

    public boolean openScenario(Context ctx, AlmeLorScenario scenario, NewsItem item, int switchFlags, int tab) {
        // Styles are matched exactly, not as bits: a combined value such as 3 falls to default and
        // returns false without marking the item read.
        switch (switchFlags) {
            case 1:
                // Web detail needs a URL; an empty one returns false and leaves the item unread.
                if(TextUtils.isEmpty(item.getUrl())) {
                    return false;
                }

                // 加载网页
                NewsWebViewDetailActivity.start(ctx, item, scenario, intentFlags);
                break;
            // Styles 2 and 8 open the same one-page detail screen, passing the tab index.
            case 2:
                NewsOnePageDetailActivity.start(ctx, item, scenario, tab, intentFlags);
                break;
            case 8:
                NewsOnePageDetailActivity.start(ctx, item, scenario, tab, intentFlags);
                break;
            case 16:
                if(TextUtils.isEmpty(item.getUrl())) {
                    return false;
                }

                // deep link
                Uri uri = Uri.parse(item.getUrl());
                // The intent is prepared here but not started; it carries the stored flags plus
                // FLAG_ACTIVITY_NEW_TASK and is handed to the current listener's onNewIntent.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(intentFlags);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentHelper.prepare(intent);
                INSTAMCE.getActivityListener().onNewIntent(intent);
                break;
            // Opens nothing, yet still counts as handled, so the item is still marked read.
            case 512:
                // 不打开页面
                break;
            default:
                return false;
        }

        // The read flag is set and LocalServiceSdk.startNewsRead is called only the first time an
        // item is opened.
        if (!item.isRead()) {
            item.setRead(1);
            LocalServiceSdk.startNewsRead(ctx, item.getContentId(), scenario);
        }

        return true;
    }

    public AdStyle getSecondaryAdapter() {
        // Same lazy creation as getPrimaryAdapter.
        if (this.secondaryAdapter == null) {
            this.secondaryAdapter = new SecondaryAdStyle();
        }
        return this.secondaryAdapter;
    }

    /**
     * Tracks an open activity chain.
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Once more than two entries have built up, the list is emptied before adding, so it never
        // holds more than three; for example, with three stored, a fourth activity leaves a list
        // of one. Duplicates are not added.
        synchronized (lock) {
            // 若是栈中有大量累积，则清空
            if (activities.size() > 2) {
                activities.clear();
            }

            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void resetCache(int style) {
        // Resets the same "news_v3" cache that initSdk resets, through the application context.
        NewsCache.reset(AppUtils.getContext(), "news_v3");
    }

    public void setupViews(FragmentManager fm) {
        // Views are inflated from the application context, not from an Activity.
        Context context = AppUtils.getContext();

        // All four ad channels are configured and preloaded before the views are built.
        initChannel(AdPosition.NEWS_PRIMARY);
        initChannel(AdPosition.NEWS_SECONDARY);
        initChannel(AdPosition.NEWS_TERTIARY);
        initChannel(AdPosition.NEWS_QUATERNARY);

        // 初始化广告组件
        primaryAdapter = new PrimaryAdStyle();
        // This line and the one before it replace any ad styles that the lazy getters created
        // earlier.
        secondaryAdapter = new SecondaryAdStyle();

        // Inflated with no parent, so the caller has to attach getTabLayout() and getContentView()
        // to its own view hierarchy.
        View indicatorView = LayoutInflater.from(context).inflate(R.layout.news_almelor__tab_layout, null);
        View viewPagerView = LayoutInflater.from(context).inflate(R.layout.news_almelor__viewpager_layout, null);

        // If either layout fails to inflate, no new references are stored and any earlier ones
        // stay in place.
        if (viewPagerView == null || indicatorView == null) {
            return;
        }

        PagerSlidingTabStrip strip = indicatorView.findViewById(R.id.news_sdk_indicator);
        tabLayoutRef = new WeakReference<>(indicatorView);
        tabStripRef = new WeakReference<>(strip);

        NewsViewPager viewPager = viewPagerView.findViewById(R.id.news_sdk_viewpager);
        contentViewRef = new WeakReference<>(viewPagerView);
        viewPagerRef = new WeakReference<>(viewPager);

        // The pager adapter is built with the caller's FragmentManager and is also kept only
        // weakly.
        WifiScanOptimizer adapter = new WifiScanOptimizer(context, fm);
        adapterRef = new WeakReference<>(adapter);

        viewPager.setAdapter(adapter);
        strip.setViewPager(viewPager);

        // Stored settings are pushed onto the new views here, so values set before setupViews take
        // effect.
        if (stripHeight > 0) {
            strip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, stripHeight));
        }
        strip.setIsShowViewPagerChangedAnim(showViewPagerChangedAnim);
        viewPager.setEnableScroll(scrollEnabled);

    }

    public void setScrollEnabled(boolean enabled) {
        // The flag is stored even without a live pager, so setupViews applies it to the next pager
        // it builds.
        this.scrollEnabled = enabled;
        if(viewPagerRef != null) {
            NewsViewPager viewPager = (NewsViewPager) viewPagerRef.get();
            if (viewPager != null) {
                viewPager.setEnableScroll(enabled);
            }
        }
    }

    /**
     * Receives activity resume, new-intent and destroy events; openScenario sends deep-link
     * intents through onNewIntent.
     */
    public interface ActivityListener {
        void onActivityResumed(Activity activity);
        void onNewIntent(Intent intent);
        void onActivityDestroyed(Activity activity);
    }
    /**
     * Returning true from accept makes shouldFilter report the URL as filtered.
     */
    public interface Filter2 {
        boolean accept(String url);
    }
}

/*
 * Shows one news article inside NewsOnePageDetailActivity, using one static DetailWebview taken
 * from DetailWebViewPool and shared by every instance. onCreate reads the arguments. onCreateView
 * builds the views, then calls initRenderer (web view, DetailHandler, DetailWebviewHelper),
 * initNewsState and onNewsChanged, in that order, because each step uses what the one before it
 * created. UI events and DetailHandler messages 1002/1003 steer rendering, related news and ad
 * loading. Scrolling raises readProgress, which marks related items as shown. onPause saves the
 * scroll offset and reports shown and clicked items, and onDestroyView sends the detail report
 * with the final progress.
 */
package app.news.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.ad.view.AdContainer;
import app.background3.AppUtils;
import app.config.DistributionGate;
import app.context.AppContextHolder;
import app.news.NewsRequestManager;
import app.news.report.NewsReporter;
import app.news.stats.PendingStatsQueue;
import app.time.TimeUtils;
import com.cm.content.almelor.service.LocalServiceSdk;
import com.cm.content.almelor.ui.DetailWebview;
import com.cm.content.almelor.ui.NewsOnePageDetailActivity;
import com.cm.content.almelor.ui.ObservableScrollView;
import com.cm.content.almelor.ui.widget.AlmeLorSdkRelatedView;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;
import event.Event;
import event.EventDisplayAd;
import event.EventDisplayNews;
import event.EventNightModeChanged;
import event.EventPoster;
import event.EventSetWebViewHeight;
import event.EventWebViewSetFontStyle;
import event.EventWebViewSetImage;
import event.EventWebViewSetRelated;
import news.DebugLog;
import news.NewsManager;
import news.cache.LoadResult;
import news.common.DisplayUtil;
import news.common.NetworkUtil2;
import news.common.NewsPreferences;
import news.config.NewsItem;
import news.listener.ObservableScrollViewListener;
import news.theme.ResourceColors;
import almelor.support.webview.DetailWebViewPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the scroll listener of scrollView in onCreateView, so every scroll reaches
 * onScrollChanged and updates the read progress.
 */
public class NewsDetailFragment extends NewsDetailBaseFragment implements ObservableScrollViewListener {

    /**
     * Gates both the exit report in onPause and the detail report in onDestroyView.
     */
    public boolean isReportEnabled = true; // 默认进行上报
    /**
     * Set in onDestroyView; showAdView checks it so an ad that arrives late is not added to a
     * torn-down layout.
     */
    public boolean isDestroyed = false;
    /**
     * Last vertical offset from onScrollChanged; saveState stores it and restoreState scrolls back
     * to it.
     */
    public int    scrollPosition; //webView
    /**
     * Set by markAdVisible on EventDisplayAd; onResume makes adLayout visible again when it is
     * true.
     */
    public boolean isAdVisible =false;
    public RelativeLayout adLayout;
    public LinearLayout   webViewContainer, relatedLayout,relatedRootLayout;
    public LinearLayout sharedLayout;
    public ObservableScrollView scrollView;
    public View rootContainer;
    public View   spaceHolder;
    public boolean isAdShown;
    /**
     * True when fromType is 4 or the shouldShowImages preference is on; passed to the renderer's
     * image mode and to each related view.
     */
    public boolean isLiteMode;
    /**
     * Copied from news in initNewsState; renderArticle and removeAdView compare or pass it.
     */
    public String newsId;

    /**
     * Set only when the host context is a NewsOnePageDetailActivity; while null, host position and
     * total fall back to 0.
     */
    public NewsOnePageDetailActivity activity;


    public ObservableScrollView getScrollView() {
        return scrollView;
    }

    public int getHostPosition() {
        if (activity != null) {
            return activity.getPosition();
        } else {
            return 0;
        }
    }

    public int getHostTotal() {
        if (activity != null) {
            return activity.getTotalCount();
        } else {
            return 0;
        }
    }

    /**
     * Clears the pool's content only when a shared view exists; the static field itself keeps its
     * reference.
     */
    public static void releaseWebView() {
        if (webView != null) {
            DetailWebViewPool.getInstance().clearContent();
        }
    }

    /**
     * Built in initRenderer; null before onCreateView, which is why onEventInUiThread returns
     * early without it.
     */
    public DetailWebviewHelper render;



    /**
     * Static, so every fragment instance in the process uses the same view; whichever fragment
     * last called attachWebView holds it in its container.
     */
    public static DetailWebview webView;


    /**
     * 获取 detailwebview
     */
    public DetailWebview getWebView() {
        return webView;
    }

    // 设置 强引用
    public void setupWebView() {
        if (webView == null) {
            DebugLog.log("[setupWebView] get from pool");
            webView = DetailWebViewPool.getInstance().takeWebView();
        } else {
            DebugLog.log("[setupWebView] already has");
        }
    }

    /**
     * Moves the shared web view into this fragment's container. If the view already sits there,
     * nothing changes. If it sits in another fragment's container, that whole parent is emptied
     * first, because a view can have only one parent. isAttached becomes true even on the early
     * return.
     */
    public void attachWebView() {
        if (getWebView() == null || webViewContainer == null) {
            return;
        }
        isAttached = true;
        ViewGroup parent = (ViewGroup) getWebView().getParent();
        if (parent != null) {
            if (parent == webViewContainer) {
                return;
            } else {
                parent.removeAllViews();
            }
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (webViewContainer != null) {
			webViewContainer.removeAllViews();
			webViewContainer.addView(getWebView(), lp);
		}
    }

    public boolean isAttached;

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // t is the new vertical offset, the value later saved for restoreState.
        scrollPosition = t;
        updateReadProgress();

    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewsOnePageDetailActivity) {
            activity = ((NewsOnePageDetailActivity) context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromType = bundle.getInt(":from");
            news = (NewsItem) bundle.getSerializable(":news");
            scenario = bundle.getParcelable(":scenario");
            relatedNewsId = bundle.getString(":related_contentid");
            relatedUpack2 = bundle.getString(":related_upack");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.news_almelor__fragment_news_detail, container, false);
        scrollView = (ObservableScrollView) root.findViewById(R.id.root_layout);
        scrollView.setScrollViewListener(this);
        rootContainer = root.findViewById(R.id.root_container);
        webViewContainer = (LinearLayout) root.findViewById(R.id.webviewLayout);
        /*这个是广告的容器*/
        adLayout = (RelativeLayout) root.findViewById(R.id.ad_layout);

        sharedLayout = (LinearLayout) root.findViewById(R.id.shared_layout);

        relatedRootLayout = (LinearLayout)root.findViewById(R.id.relate_root_layout);

        relatedLayout = (LinearLayout) root.findViewById(R.id.relatednews_layout);
        // 页面尾巴
        spaceHolder = root.findViewById(R.id.spaceholder);

        // fromType 4 forces lite mode whatever the image preference says.
        isLiteMode = fromType == 4 || NewsPreferences.getInstance(getContext()).shouldShowImages();

        // The related block stays hidden until showRelatedNews receives a non-empty list.
        relatedRootLayout.setVisibility(View.GONE);
        sharedLayout.setVisibility(View.GONE);
        spaceHolder.setVisibility(View.GONE);

        // Must run before onNewsChanged, which calls render, and before any handler message can
        // arrive.
        initRenderer();

        initNewsState();

        // Passes this fragment's own item, so the content ids always match and the page is either
        // rendered now or re-requested through an event.
        onNewsChanged(news);



        return root;
    }

    public final void initNewsState() {
        // Throws if news is null, so the arguments must carry a news item.
        newsId =news.getContentId();
        if (getWebView() == null) {
            setupWebView();
        }
        if (getWebView() != null) {
            getWebView().setAlmeLor(news);
        }
        sourceId = "";
        // displayMode is later passed to render.setFontSize when the page renders.
        displayMode = NewsPreferences.getInstance(AppUtils.getContext()).getFontSize();
        // Start time for the seconds that onPause adds to the preference when fromType is 89.
        openTime = System.currentTimeMillis();

    }


    /**
     * detailHandler must exist before DetailWebviewHelper is constructed with it.
     */
    public final void initRenderer() {
        // The shared view is fetched and placed in the container before the helper is given it.
        setupWebView();
        attachWebView();
        detailHandler = new DetailHandler(this);
        render = new DetailWebviewHelper(getActivity(), getWebView(),detailHandler);

    }


    public boolean isReportEnabled() {
        return isReportEnabled;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;
        // release 某些操作
        try {
            if (this.readProgress < 0) {
                updateReadProgress();
            }
            render.release();
            removeAdView(); // 释放广告
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getWebView() != null) {

            if (isReportEnabled) {
                Context appContext = AppUtils.getContext();
                if (null == appContext) {
                    appContext = AppUtils.getContext();
                }
                LocalServiceSdk.startDetailReport(appContext, news, scenario
                        , fromType, readProgress, sourceId, getHostPosition(), getHostTotal(), relatedNewsId, relatedUpack2);
                // Cleared so a later report from this instance does not send the source again.
                sourceId = "";//下次就不报source了
            }
            if (webViewContainer != null) {
                webViewContainer.removeAllViews();
                webViewContainer = null;
            }
            if (getWebView().getAlmeLor().getContentId().equals(relatedNewsId)) {
                webView = null;
            }
        }

    }

    @Override
    public void onEventInUiThread(Event event) {
        if (isActivityGone()) {
            return;
        }
        if (render == null) {
            return;
        }
        if (event instanceof EventWebViewSetImage) {
            EventWebViewSetImage img = (EventWebViewSetImage) event;
            render.loadImage(img.getImageName(), img.getImageUrl());
        } else if (event instanceof EventWebViewSetFontStyle) {
            EventWebViewSetFontStyle style = (EventWebViewSetFontStyle) event;
            render.setFontSize(style.getFontStyle());
        } else if (event instanceof EventWebViewSetRelated) {
            EventWebViewSetRelated related = (EventWebViewSetRelated) event;
            render.setRelatedNews(related.getAd());
        } else if (event instanceof EventDisplayNews) {
            EventDisplayNews displayNews = (EventDisplayNews) event;
            onNewsChanged(displayNews.getNews());
        } else if (event instanceof EventDisplayAd) {
            markAdVisible();
        } else if (event instanceof EventSetWebViewHeight) {
            if (getWebView() != null) {
                EventSetWebViewHeight setHeight = (EventSetWebViewHeight) event;
                int newHeight = setHeight.getHeight();
                // The event height is in dp and is scaled by screen density, for example 500 at
                // density 3.0 gives 1500 px, with the width set to the full screen width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (newHeight * getResources().getDisplayMetrics().density));
                getWebView().setLayoutParams(params);
            }
        } else if (event instanceof EventNightModeChanged) {
            onNightModeEvent((EventNightModeChanged) event);
        }
    }

    @Override
    public void onNightModeEvent(final EventNightModeChanged event) {
        super.onNightModeEvent(event);
        setAdBackground();
        if (render != null) {
            render.setDefineMode(NewsManager.INSTAMCE.isServiceActive());
        }
        setThemeColors();
        refreshRelatedViews();
    }

    public final void setAdBackground() {
        // Also called from showAdView after an ad is added, so the ad area takes the color
        // ResourceColors returns at that moment.
        adLayout.setBackgroundColor(ResourceColors.getColor(R.color.news_almelor_sdk_background_normal_white));
    }

    public final void refreshRelatedViews() {
        if (relatedLayout != null) {
            // Only AlmeLorSdkRelatedView children are recolored; dividers and ad views are left as
            // they are.
            for (int i = 0, count = relatedLayout.getChildCount(); i < count; i++) {
                View child = relatedLayout.getChildAt(i);
                if (child instanceof AlmeLorSdkRelatedView) {
                    ((AlmeLorSdkRelatedView) child).updateTextColors();
                }
            }
        }
    }

    /**
     * 设置相关的颜色
     */
    public final void setThemeColors() {

        if (rootContainer != null) {
            rootContainer.setBackgroundColor(ResourceColors.getColor(R.color.news_almelor_sdk_background_normal_white));
            ((TextView) rootContainer.findViewById(R.id.relate_title)).setTextColor(ResourceColors.getColor(R.color.news_almelor_sdk_font_normal_black));
        }
    }

    public final void markAdVisible() {
        isAdVisible = true;
        adLayout.setVisibility(View.VISIBLE);
    }



    /**
     * Kept inside the fragment arguments, which the framework keeps when it recreates the
     * fragment, so the scroll offset survives recreation.
     */
    public Bundle saveState;
    /**
     * Holds the response upack when fromType is 4, otherwise empty; it is sent with the detail
     * report.
     */
    public String sourceId = "";
    public long openTime;

    @Override
    public void onResume() {
        super.onResume();
        attachWebView();

        if (isAdVisible) {
            adLayout.setVisibility(View.VISIBLE);
        }
        restoreState();

    }

    /**
     * Runs only when the arguments hold a state saved by saveState(), also in a recreated
     * fragment. The scroll is posted so it runs after layout; scrolling before the content has
     * height would have no effect.
     */
    public void restoreState() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBundle("saveState") != null) {
            saveState = bundle.getBundle("saveState");
            scrollPosition = saveState.getInt("webViewScrollPosition", 0);
            // Zero is skipped because a fresh scroll view already starts at the top.
            if (scrollPosition != 0) {
                scrollView.post
                        (
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollView.scrollTo(0, scrollPosition);
                                    }
                                }
                        );

            }
        }
    }

    /**
     * Writes into the arguments bundle so restoreState can read the offset back later; nothing is
     * saved when the fragment has no arguments.
     */
    public final void saveState() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (saveState == null) {
                saveState = new Bundle();
            }
            saveState.putInt("webViewScrollPosition", this.scrollPosition);
            bundle.putBundle("saveState", saveState);
        }
    }



    /**
     * Reached through message 1003, which scheduleRefresh sends one second after an article is
     * set.
     */
    public final void reloadAll() {
        // 加载广告
        loadAd();
        loadRelatedNews();
        showAdLayout();
    }

    public final void showAdLayout() {
        if (adLayout != null) {
            adLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 加载相关联
     */
    public final void loadRelatedNews() {
        // RelatedNewsListCallback receives this fragment and handles the fetched page.
        NewsRequestManager.getInstance().fetchPage(new RelatedNewsListCallback(this), scenario, news);
    }

    public void scheduleRefresh() {
        if (detailHandler != null) {
            // Message 1003 makes DetailHandler call reloadAll after 1000 ms.
            detailHandler.sendEmptyMessageDelayed(1003, 1000L);
        }
    }

    /**
     * -1 means not yet computed; updateReadProgress only raises it, up to 100.
     */
    public int   readProgress = -1;
    /**
     * Set once to contentHeight / 101, for example 2020 / 101 = 20, and used as the scale in
     * showRelatedByProgress.
     */
    public int   pageStep     = -1;
    public String channelId = "";
    public String relatedNewsId;
    public String relatedUpack2;
    public String pageSource = "";


    /**
     * Keeps the first item for each content id, but queues the id for stats on every call.
     */
    public final void recordClickedNews(NewsItem item) {
        if (item == null) {
            return;
        }
        if (!clickedNews.containsKey(item.getContentId())) {
            clickedNews.put(item.getContentId(), item);
        }
        PendingStatsQueue.getInstance().addPendingId(item.getContentId() );

    }

    /**
     * Returns the non-null values and nulls each entry while keeping its key. The next call
     * therefore skips items already reported, and containsKey still blocks re-adding them. For
     * example, a map holding A and B returns both once, then an empty list until a new id is
     * added.
     */
    public final List<NewsItem> collectNewsValues(Map<String,NewsItem> newsList){
        List<NewsItem> values = new ArrayList<>();

        for (Map.Entry<String,NewsItem> e : newsList.entrySet()) {
            if (e.getValue() instanceof NewsItem) {
                values.add(e.getValue());
                e.setValue(null);
            }
        }
        return values;
    }

    public void reportExit() {

        // Reports the shown and clicked related items against the current article id; each item is
        // reported at most once because of collectNewsValues.
        NewsReporter.reportViewsPair(scenario,collectNewsValues(shownNews),collectNewsValues(clickedNews),channelId,news.getContentId());
    }

    @Override
    public void onPause() {
        super.onPause();
        saveState();
        if (fromType == 89) {
            int time = NewsPreferences.getInstance(AppContextHolder.getAppContext()).getInt("olympic_game_await_time", 0);
            int timeThisTime = TimeUtils.toSeconds(System.currentTimeMillis() - openTime);
            NewsPreferences.getInstance(AppContextHolder.getAppContext()).putInt("olympic_game_await_time", time + timeThisTime);
        }
        if (isReportEnabled) {
            reportExit();
        }

    }

    /**
     * Holds the fragment only through a WeakReference, so a pending message does not keep it from
     * being collected; messages that arrive after collection are dropped.
     */
    public static class DetailHandler extends Handler {
        public final WeakReference<NewsDetailFragment> mOwner;

        public DetailHandler(NewsDetailFragment fragment) {
            mOwner = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsDetailFragment fragment = mOwner.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // 展示相关新闻
                case 1002:
                    if (msg.obj != null) {
                        try {
                            // msg.obj must be a List of NewsItem; any exception thrown while
                            // showing it is swallowed.
                            fragment.showRelatedNews((List<NewsItem>) msg.obj);
                        } catch (Exception e) {
                            // ClassCastException
                        }
                    }
                    break;
                // 重新加载广告和相关新闻
                case 1003:
                    fragment.reloadAll();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 展示相关联的新闻
     *
     * @param newsList
     */
    public final synchronized void showRelatedNews(List<NewsItem> newsList) {
        int size;
        if (newsList == null || 0 == (size = newsList.size())) {
            return;
        }
        relatedRootLayout.setVisibility(View.VISIBLE);

        relatedLayout.setOrientation(LinearLayout.VERTICAL);
        relatedLayout.setPadding(DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(18), DisplayUtil.dpToPx(0));
        for (int i = 0; i < size; i++) {
            final NewsItem newsItem = newsList.get(i);
            // Created with the application context rather than the activity.
            View view = new AlmeLorSdkRelatedView(AppUtils.getContext(), newsItem, isLiteMode);
            view.setOnClickListener(new DetailClickListener(this, newsItem));
            relatedLayout.addView(view);

            if (i != size - 1) {
                relatedLayout.addView(View.inflate(getContext(), R.layout.news_almelor_fragment_related_news_list_divider, null));
            }
            if (size >= 3&&  i == 2) {
                loadAdToLayout(relatedLayout);
            } else if(size >= 8 &&  i == size-1) {
                loadAdToLayout(relatedLayout);
            }
        }

    }

    /**
     * Keyed by content id; collectNewsValues nulls the values once they are reported but keeps the
     * keys.
     */
    public Map<String,NewsItem> shownNews = new HashMap<>();

    public Map<String,NewsItem> clickedNews=new HashMap<>();

    /**
     * Adds each id to the map once, but queues it in PendingStatsQueue on every call.
     */
    public final void markNewsShown(NewsItem newsItem) {
        if (newsItem == null) {
            return;
        }
        if (!shownNews.containsKey(newsItem.getContentId())) {
            shownNews.put(newsItem.getContentId(), newsItem);
            if (DebugLog.enabled) {
                DebugLog.log(String.format("关联展示新闻id  %s", newsItem.getContentId()));
            }
        }
        PendingStatsQueue.getInstance().addPendingUrl(newsItem.getContentId());
    }




    /**
     * Synchronized list that showRelatedByProgress reads to decide which related items count as
     * shown.
     */
    public List<NewsItem> relatedList = Collections.synchronizedList(new ArrayList<NewsItem>(10));



    /**
     * Only runs when DistributionGate allows news ads. Scenario byte 25 or 27 selects the media
     * placement, any other value the default, and the same rule is used in requestAd.
     */
    public final void loadAdToLayout(final LinearLayout layout) {
        if (DistributionGate.shouldShowNewsAd()) {
            if (layout == null) {
                return;
            }

            if (scenario != null && (scenario.getByteAt2() == 25 || scenario.getByteAt2() == 27)) {
                AdManager.getInstance().preload(AdPosition.RELATED_MEDIA, 0, 2, null);
            } else {
                AdManager.getInstance().preload(AdPosition.RELATED_DEFAULT, 0, 2, null);
            }

            requestAd(layout);
        }
    }

    public final void requestAd(final LinearLayout relatedLayout) {
        String placeId;
        if (scenario != null && (scenario.getByteAt2() == 25 || scenario.getByteAt2() == 27)) {
            placeId = AdPosition.RELATED_MEDIA;
        } else {
            placeId = AdPosition.RELATED_DEFAULT;
        }
        // The ad returned right away is inserted now; ContainerCallback is handed this fragment
        // and the layout.
        AdData ad = AdManager.getInstance().requestAd(placeId, new ContainerCallback(this, relatedLayout), false);
        addAdToRelated(ad, relatedLayout);
    }

    /**
     * Needs at least 6 children, because (count == 0 || count < 6) && count < 19 reduces to count
     * < 6. If the child at index 6 is already an AdContainer, the ad goes at the end after a
     * divider. Otherwise it goes at index 6 with a divider at 7. With 4 items, v0..v3 plus 3
     * dividers give 7 children, so the ad lands after the third item's divider.
     */
    public final void addAdToRelated(AdData ad, LinearLayout relatedLayout) {
        View adCardView;
        Activity activity = getActivity();
        if (activity == null||activity.isFinishing()) {
            return;
        }

        if (relatedLayout == null) {
            return;
        }

        if (ad == null) {
            return;
        }
        int count = relatedLayout.getChildCount();
        if ((count == 0 || count < 6) && count < 19) {
            return;
        }

        if ((adCardView = createAdView(ad)) == null) {
            return;
        }

        if (relatedLayout.getChildAt(6) instanceof AdContainer) {
            this.relatedLayout.addView(View.inflate(getContext(), R.layout.news_almelor_fragment_related_news_list_divider, null), count);
            relatedLayout.addView(adCardView, count + 1);
        } else {
            relatedLayout.addView(adCardView, 6);
            this.relatedLayout.addView(View.inflate(getContext(), R.layout.news_almelor_fragment_related_news_list_divider, null), 7);
        }
    }

    /**
     * Returns null when the activity is gone, the ad is null or no container can be created;
     * otherwise the container is shown before its view is returned.
     */
    public final View createAdView(AdData adData) {
        View adCardView;
        Activity activity = getActivity();
        if (activity == null||activity.isFinishing()) {
            return null;
        }
        if (adData == null) {
            return null;
        }
        adData.setDisplayMode(2);
        AdContainer adContainer = AdManager.getInstance()
                .createContainer(getContext(), adData, null, null);

        if (adContainer == null) {
            return null;
        }
        adContainer.show();
        adCardView = adContainer.getView();
        return adCardView;
    }

    /**
     * 更新阅读进度
     */
    public final void updateReadProgress() {
        if (getWebView() == null || scrollView == null) {
            return;
        }
        int contentHeight = getWebView().getContentHeight();
        float realHeight = contentHeight * getWebView().getScale();
        int scrollHeight = scrollView.getScrollY();
        int screenHeight = DisplayUtil.getScreenHeight();

        if (readProgress < 100) {
            float currentHeight = screenHeight + scrollHeight;
            // Avoids dividing by zero before the page has measured its content.
            if (realHeight == 0) {
                return;
            }
            if (pageStep <= 0) {
                pageStep = contentHeight / 101;
            }
            int progress = (int) (currentHeight * 100 / realHeight);

            if (readProgress < progress && progress <= 100) {
                readProgress = progress;
                showRelatedByProgress();
            }
        }
    }

    //  根据progress为 关联新闻展示
    public final void showRelatedByProgress() {
        int relatedSize = relatedList.size();
        int leftPages = relatedSize;
        // 根据比例来确定最小读多少新闻。读完所有的
        int currentCount = (int) (readProgress * pageStep * 1.0f / 100);
        if (currentCount < (pageStep - leftPages)) {
            return;
        }
        for (int i = 0; i < relatedSize; i++) {
            if (currentCount >= pageStep - leftPages + i) {
                markNewsShown(relatedList.get(i));
            }
        }

    }

    /**
     * 远程更新新闻
     *
     * @param item 返回的最新内容，传入为了内容的比对。
     * @param res
     */
    public final void updateNewsFromDetail(NewsItem item, LoadResult res) {
        String contentId = item.getContentId();
        if (getWebView().getAlmeLor().getContentId().equals(contentId)) {
            news.setTitle(item.getTitle());
            news.setSummary(item.getSummary());
            news.setSource(item.getSource());
            news.setPublishTime(item.getPublishTime());
            news.setHeadImage(item.getHeadImage());
            news.setAuthor(item.getAuthor());
            news.setTag(item.getTag());
            news.setType(item.getContentType());
            news.setCategory(item.getCategory());
            news.setOriginalUrl(item.getOriginalUrl());
            news.setUrl(item.getUrl());
            news.setExtra(item.getExtra());
            news.setDetail(item.getDetail());
            news.setBody(item.getBody());
            news.setPage(item.getPage());
            news.setTime(item.getTime());
            news.setCount(item.getCount());
            if (TextUtils.isEmpty(news.getHeadImage())) {
                news.setHeadImage(item.getHeadImage());
            }
            getWebView().setAlmeLor(news);
            if (fromType == 4) {
                sourceId = res.response.getHeader().getUpack();
                if (null != activity) {
                    activity.setSourceId(res.response.getHeader().getUpack());
                    activity.setNewsTime(news.getTime());
                }

                NewsReporter.uploadSingleByKey(sourceId,news);
            } else {
                sourceId = "";
            }
            // Runs DeltypeClickListener2 on the handler's thread after the item has been updated.
            detailHandler.post(new DeltypeClickListener2(this));
        } else {
            // 说明不是本页面龙。做一些通知。
            EventPoster.postNewsRefresh();
        }
    }

    /**
     * Picks the placement from the scenario: the default, scenario byte 18, or byte 25 or 27 for
     * the media placement. It stops when ads are disabled or there is no network.
     */
    public final void loadAd() {

        if (!DistributionGate.shouldShowNewsAd()) {
            return;
        }
        //获取网络
        if (!NetworkUtil2.isNetworkConnected(activity)) {
            return;
        }
        String placeId = AdPosition.DETAIL_DEFAULT; // 默认
        if (scenario != null && scenario.getByteAt2() == 18) {
            placeId = AdPosition.DETAIL_SCENARIO_18;
        }
        if (scenario != null && scenario.getByteAt2() == 25) {
            placeId = AdPosition.DETAIL_MEDIA;
        }
        if (scenario != null && scenario.getByteAt2() == 27) {
            placeId = AdPosition.DETAIL_MEDIA;
        }
        if (adLayout == null && !isLiteMode) {
            return;
        }
        // An ad returned right away is shown now; ItemsCallback is handed this fragment.
        AdData ad = AdManager.getInstance().requestAd(placeId, new ItemsCallback(this), false);
        showAdView(ad);

    }

    /**
     * Only ads whose state is 0 are shown, and only while the layout exists, the fragment is not
     * destroyed and the activity is not finishing.
     */
    public void showAdView(AdData ad) {
        if (ad == null || adLayout == null || isDestroyed) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null||activity.isFinishing()) {
            return;
        }

        int state = ad.getState();
        if (state != 0) {
            return;
        }
        AdContainer container;
        container = AdManager.getInstance().createContainer(getContext(), ad, null, null);
        if (container == null) {
            return;
        }

        adLayout.addView(container.getView());
        container.show();
        setAdBackground();

        if (adLayout.getChildCount() > 0) {
            NewsReporter.reportStrings(scenario,"1","1","1");
        } else {
            NewsReporter.reportStrings(scenario,"1","0","1");
        }
    }

    /**
     * Acts only when the item belongs to this page. If the web view is not ready, the display
     * event is posted again and comes back here through onEventInUiThread until the page is ready.
     */
    public void onNewsChanged(NewsItem item) {
        if (news.getContentId().equals(item.getContentId())) {
            if (getWebView() != null && getWebView().isPageReady()) {

                render.onNewsUpdated(news.getContentId());
                render.setFontSize(displayMode);
                renderArticle();
            } else {
                EventPoster.postDisplayNews(item);
            }
        }
    }


    public int                displayMode;
    public DetailHandler      detailHandler;

    /**
     * When the web view already holds an article, it fills the page, posts the ad display event
     * and schedules the one-second reload. Otherwise it requests the related data for newsId.
     */
    public final void renderArticle() {
        spaceHolder.setVisibility(View.GONE);
        EventPoster.postNewsRead(false);

        render.applyLanguage();
        render.displayONewDiv(true);
        render.setImageMode(isLiteMode);
        render.setDefineMode(NewsManager.INSTAMCE.isServiceActive());
        DebugLog.log("setHtml isArticleReady=" + getWebView().hasArticle());
        if (getWebView() !=null && getWebView().hasArticle()) {
            render.updateImageTitle();
            render.setArticle(newsId);
            render.updateReadSource();
            EventPoster.postDisplayAd();
            scheduleRefresh();
        } else {
            loadRelatedData(newsId, scenario);
        }
    }

    /**
     * Counts clicks only for fromType 89, adding one to the stored total.
     */
    public final void recordOlympicClick() {
        if (fromType == 89) {
            int clicks = NewsPreferences.getInstance(AppContextHolder.getAppContext()).getInt("olympic_game_news_clicks", 0);
            NewsPreferences.getInstance(AppContextHolder.getAppContext()).putInt("olympic_game_news_clicks", clicks + 1);
        }
    }

    public final void loadRelatedData(String newsId, AlmeLorScenario scenario) {
        // request post new related news
        NewsRequestManager.getInstance().fetchWithKey(new RelatedNewsCallback(this), "", scenario, fromType, newsId);
    }


    public void refreshAdState() {
        removeAdView();
    }

    /**
     * Clears isAdShown only when the web view shows this fragment's newsId; adLayout itself is not
     * changed.
     */
    public final void removeAdView() {
        if (!isAdShown) {
            return;
        }
        DetailWebview wv;
        if ((wv = getWebView()) == null || newsId == null) {
            return;
        }

        NewsItem item = wv.getAlmeLor();
        if (item == null) {
            return;
        }
        String id = item.getContentId();
        if (newsId.equals(id)) {
            DebugLog.log("remove AD view");
            isAdShown = false;

        }
    }

    /**
     * Uses the keys that onCreate reads back.
     */
    public static NewsDetailFragment newInstance(NewsItem news, AlmeLorScenario scenario,
                                                 int fromType, String relateContentId, String relateUpack) {

        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(":scenario", scenario);
        bundle.putInt(":from", fromType);
        bundle.putSerializable(":news", news);
        bundle.putString(":related_contentid", relateContentId);
        bundle.putString(":related_upack", relateUpack);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Passes the id to the host only when the activity is still alive and is a
     * NewsOnePageDetailActivity.
     */
    public final void notifyActivity(String id) {
        if (!isActivityGone()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof NewsOnePageDetailActivity) {
                NewsOnePageDetailActivity detailActivity = (NewsOnePageDetailActivity) activity;
                detailActivity.notifyNewsId(id);
            }
        }
    }

}

/*
 * Runs an Android pull-to-refresh news list. It sets up the list view and adapter, fetches pages
 * through NewsRequestManager, turns each CacheSnapshot into filtered ListItems, and posts them to
 * a main-looper Handler along with ad data. scenarioType decides the behaviour: 100 and 101 are
 * feed scenarios, 200 is the special scenario, and any other value is a result page. The choice
 * changes the scenario bytes, the header rows, the ad positions requested and how much is torn
 * down on destroy. Both constructors finish in setupListView, which builds the adapter before the
 * first onDataLoaded, because buildItems filters through that adapter. The scroll listener pauses
 * and resumes the ad and restarts a five-second auto refresh.
 */
package app.news.feed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cm.content.notifyresult.NotificationResultListView;
import com.cm.content.almelor.pulltorefresh.NewsListView;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;
import app.ad.view.AdContainer;
import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ads.sdk.model.AdData;
import app.ad.model.AdRequestParams;
import app.listener.TaskCallback;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import app.news.NewsRequestManager;
import app.background3.AppUtils;
import app.config.DistributionGate;
import news.DebugLog;
import news.EventTracker;
import news.NewsManager;
import news.common.NewsPreferences;
import app.news.request.RequestBatcher;
import app.news.report.ReportCounter;
import app.news.report.ListItem;
import app.news.page.NewsListAdapter;
import app.news.feed.item.NewsItemFactory;
import app.news.feed.item.CleanResultItem;
import app.news.feed.item.NewsSpaceItem;
import app.news.feed.item.NewsAssistantHeaderItem;
import app.news.feed.item.HotTodayTitleItem;
import app.news.feed.item.TopRoundCornerItem;
import app.stats.report.AssistantAdShowStat;
import app.stats.report.InfoFlowShowStat;
import app.stats.report.ResultPageAdShowStat;

import java.util.List;

public class NewsFeedController {
    /**
     * Base delay for LoadFinishTask in loadFeedItems; a snapshot timestamp above 1000 cuts it to
     * zero.
     */
    private static final long LOAD_THROTTLE_MS = 1000;
    public TaskCallback topListener;
    public AlmeLorScenario scenario = null;
    public int scrollDistance = 0;
    public int scenarioType = 0;
    public NewsListAdapter adapter = null;
    public RequestBatcher loadController = null;
    public ListView listView = null;
    public Activity hostActivity;
    /**
     * Stays at Integer.MIN_VALUE until recordLastKey sees a non-empty snapshot; after that it
     * holds the seq of that snapshot's last item.
     */
    public int lastItemKey = Integer.MIN_VALUE;
    public Handler handler;
    public ListItem cardSource = null;
    public CacheSnapshot feedSource;
    public AdContainer adView;
    public AdData adData;
    public boolean loadedOnStart;
    public NotificationResultListView refreshView = null;
    public volatile boolean requestPending = false;
    /**
     * Checked by requestData; once set, secondary fetches are skipped.
     */
    public volatile boolean stopped = false;
    public volatile boolean visible = false;
    public ReportCounter reportCounter = new ReportCounter();
    public boolean refreshQueued = false;
    /**
     * Posted five seconds after each idle scroll away from the top by restartAutoRefresh, and
     * removed again in destroy.
     */
    public Runnable autoRefreshTask = new DelayedLoadTask(this);

    /**
     * Shared by every buildItems call so item positions continue across pages; onDataLoaded resets
     * it to 0 for a first page.
     */
    public NewsItemFactory.PositionCounter positionCounter = new NewsItemFactory.PositionCounter(0);
    /**
     * Toggled only by onScrollStart (to true) and onScrollIdle (to false), so each method acts
     * once per change of direction.
     */
    public boolean loadingMore = false;
    public boolean sawHeader = false;
    /**
     * Guards addHeaderOnce so that at most one view is ever added through it.
     */
    public boolean headerAdded;
    /** Set while a first page is being fetched. */
    public volatile boolean isLoadingFeeds = false;
    /** Set when cached rows are shown and a fresh page should follow. */
    public boolean tryLoadParent = false;

    /**
     * adData and feedSource must be assigned before setupListView runs, because in feed scenarios
     * it posts adData and hands feedSource straight to onDataLoaded. Scenario 100 also reports an
     * assistant ad show as soon as the controller is built.
     */
    public NewsFeedController(Activity hostActivity, int scenarioType, TaskCallback topListener, CacheSnapshot cardSource, AdData adData) {
        this.handler = new Handler(Looper.getMainLooper());
        this.scenarioType = scenarioType;
        this.hostActivity = hostActivity;
        this.topListener = topListener;
        // Only 100 and 101 get their own scenario bytes here; every other value, 200 included,
        // falls back to the default bytes.
        if (this.scenarioType == 100) {
            this.scenario = AlmeLorScenario.ofBytes((byte) 1, (byte) 25, (byte) 0);
            AssistantAdShowStat.report(1);
        } else if (this.scenarioType == 101) {
            this.scenario = AlmeLorScenario.ofBytes((byte) 1, (byte) 27, (byte) 0);
        } else {
            this.scenario = AlmeLorScenario.ofBytes((byte) 1, (byte) 18, (byte) 0);
        }

        this.refreshView = new NotifyListViewA(this, hostActivity);

        this.adData = adData;
        this.feedSource = cardSource;
        if (feedSource != null) {
            this.feedSource.setScenario(scenario);
        }
        setupListView();
    }

    /**
     * Builds a controller with no snapshot or ad. If a feed value is passed, onDataLoaded receives
     * a null feedSource and returns without doing anything.
     */
    public NewsFeedController(Activity activity, int scenario) {
        this.handler = new Handler(Looper.getMainLooper());
        this.hostActivity = activity;
        this.scenarioType = scenario;
        if (isSpecialScenario()) {
            this.scenario = AlmeLorScenario.ofBytes((byte) 1, (byte) 28, (byte) 0);
        } else {
            this.scenario = AlmeLorScenario.ofBytes((byte) 1, (byte) 18, (byte) 0);
        }
        this.refreshView = new NotifyListViewB(this, activity);
        setupListView();
    }

    public final void pauseAd() {
        // Returns early while no list exists, which is the case before setupListView has run.
        if (listView == null) {
            return;
        }

        if (adView != null) {
            adView.onPause();
        }
    }

    public final void reportLaunch() {
        // Feed scenarios ask for a FEED ad, result pages ask for a RESULT_PAGE ad, and the special
        // scenario requests no ad.
        if (isFeedScenario()) {
            InfoFlowShowStat.report(6);
            AdManager.getDefault().request(AdPosition.FEED, (AdRequestParams) null);
        } else if (!isSpecialScenario()) {
            AdManager.getDefault().request(AdPosition.RESULT_PAGE, (AdRequestParams) null);
        }
    }

    public final void requestData() {
        // The tracker is paused even when stopped makes the method return before fetching.
        EventTracker.getInstance().pause();
        if (stopped) {
            return;
        }
        NewsRequestManager.getInstance().fetchSecondary(new NewsAdapterListener(this), 20, scenario);
    }

    public final void resumeAdIfTop() {
        // Resumes the ad only while one of the first four rows is at the top, which is where the
        // ad is assumed to be in view; the scroll listener calls this on every idle state.
        if (listView == null || listView.getFirstVisiblePosition() >= 4) {
            return;
        }
        if (adView != null) {
            adView.onResume();
        }
    }

    /**
     * Returns null when there is no refresh view, when it has no context, or when its context is
     * not an Activity, such as an application context.
     */
    public final Activity getActivity() {
        if (refreshView == null) {
            return null;
        }

        Context context = refreshView.getContext();
        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return null;
        }
    }

    public final Handler getHandler() {
        // Recreated lazily because destroy nulls the handler in feed scenarios; any post made
        // after that goes to a fresh handler.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public NewsListView getRefreshView() {
        return refreshView;
    }

    public final void restartAutoRefresh() {
        if (handler != null) {
            Handler handler = this.handler;
            // Removing the task before posting it keeps only one pending auto refresh, so repeated
            // idle scrolls push the five-second delay back instead of stacking refreshes.
            handler.removeCallbacks(autoRefreshTask);
            handler.postDelayed(autoRefreshTask, (long) (5 * 1000));
        }
    }

    public final void setupListView() {
        if (refreshView == null) {
            return;
        }

        refreshView.setOnLoadListener(new RefreshListener(this));
        refreshView.setOnScrollListener(new ScrollListener());

        // Every later step configures this inner ListView, not the pull-to-refresh wrapper.
        listView = refreshView.getRefreshableView();

        listView.setOnItemClickListener(new ItemClickListener());
        listView.setSelector(R.drawable.almelor_sdk_drawable_transparent);
        listView.setDivider(null);
        listView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (isFeedScenario() && feedSource != null) {
            feedSource.getItemCount();
        }

        View footer = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.news_almelor__pulltorefresh_foot_view, null);
        refreshView.setLoadMoreView(footer);
        // The batcher is handed to the adapter below, and onPauseView, onResumeView and destroy
        // work on it later.
        loadController = new RequestBatcher(scenario);
        loadController.markTime();
        adapter = new NotifyListView(this,
                AppUtils.getContext(), listView,
                NewsPreferences.getInstance(AppUtils.getContext()).shouldShowImages(),
                loadController);

        adapter.setHandler(handler);

        refreshView.setAdapter(adapter);

        NewsManager.instance.notifyPageVisible();

        // Feed scenarios show the passed snapshot immediately and record in loadedOnStart whether
        // the UI was ready. Any scenario fetches a fresh page right away only when the UI is
        // ready.
        boolean uiReady = NewsManager.instance.isUiReady();
        if (isFeedScenario()) {
            loadedOnStart = uiReady;
            postAdLoaded(adData);
            onDataLoaded(feedSource);
        }
        if (uiReady) {
            loadNextPage();
        }
        reportLaunch();
    }

    public final boolean isFeedScenario() {
        // True for 100 and 101 only. In the first constructor these are the values that select
        // their own scenario bytes.
        if (scenarioType == 100) {
            return true;
        }
        return scenarioType == 101;
    }

    public boolean isDetached() {
        return refreshView == null;
    }

    public final boolean isSpecialScenario() {
        return scenarioType == 200;
    }

    public final void onScrollChange(boolean z, long j) {
    }

    /**
     * Runs only on the switch from not loading to loading, so repeated calls while loadingMore is
     * set do nothing and leave scrollDistance alone.
     */
    public final void onScrollStart(long j) {
        if (!loadingMore) {
            loadingMore = true;
            scrollDistance = 0;
            onScrollChange(false, j);
        }
    }

    /**
     * The mirror of onScrollStart: it clears loadingMore and the scroll anchor only if they were
     * set.
     */
    public final void onScrollIdle(long j) {
        if (loadingMore) {
            loadingMore = false;
            scrollDistance = 0;
            onScrollChange(true, j);
        }
    }

    /**
     * Asks for the next page after the delay.
     */
    public final void postRefresh(long delay) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        }, delay);
    }

    public final void loadNextPage() {
        // Uses NewsPageListener and fetchByScenario, unlike requestData, which uses
        // fetchSecondary. Both ask for 20 items.
        NewsRequestManager.getInstance().fetchByScenario(new NewsPageListener(this), 20, scenario);
    }

    public void destroy() {
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }

        // Only feed scenarios drop every pending callback and message; other scenarios keep theirs
        // queued, apart from the auto refresh.
        if (!isFeedScenario() && handler != null) {
            handler.removeCallbacks(autoRefreshTask);
        }
        if (isFeedScenario() && handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (loadController != null) {
            loadController.clearTasks();
        }

        // With the batcher gone, onPauseView and onResumeView skip their flushing in feed
        // scenarios, and onResumeView also skips notifyDataSetChanged.
        loadController = null;
    }

    public void onPauseView() {
        pauseAd();
        if (isFeedScenario()) {
            if (loadController == null) {
                return;
            }
            // Only feed scenarios flush or restart the batcher's work on pause and resume.
            loadController.flushAll();
        }
    }

    public void onResumeView() {
        resumeAdIfTop();
        if (isFeedScenario()) {
            if (loadController == null) {
                return;
            }
            loadController.startFlush();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void queueRefresh() {
        // refreshQueued is never cleared in this class, so only the first call posts a RefreshTask
        // until other code resets the flag.
        if (refreshQueued) {
            return;
        }
        refreshQueued = true;
        getHandler().post(new RefreshTask(this));
    }

    public final void recordLastKey(CacheSnapshot cardSource) {
        // A null or empty snapshot leaves the previous key in place.
        if (cardSource == null || cardSource.getItems() == null || cardSource.getItems().isEmpty()) {
            return;
        }
        lastItemKey = cardSource.getItems().get(cardSource.getItems().size() - 1).getSeq();
    }

    public final void postAdLoaded(AdData ad) {
        getHandler().post(new AdDisplayTask(this, ad));
    }

    public final List<ListItem> buildItems(CacheSnapshot cardSource, boolean isSecondary) {
        // Every build shares reportCounter and positionCounter. The adapter then drops items it
        // already holds. This needs a non-null adapter.
        return adapter.filterNewItems(NewsItemFactory.buildItems(cardSource, reportCounter, isSecondary, positionCounter));
    }

    public final void postItemsDelayed(CacheSnapshot cardSource, List<ListItem> items, long delay) {
        getHandler().postDelayed(new NewsLoadTask(this, cardSource, items), delay);
    }

    public final void postAdReady(AdData adData) {
        getHandler().post(new AdShowTask(this, adData));
    }

    public void loadFeedItems(CacheSnapshot cardSource) {
        if (isDetached()) {
            return;
        }
        recordLastKey(cardSource);
        // The snapshot must really be a LoadResult, or the cast throws ClassCastException.
        LoadResult loadResult = (LoadResult) cardSource;
        // A timestamp above 1000 removes the throttle. For example, timestamp 1500 gives a delay
        // of 1000 - 1000 = 0 ms, while timestamp 800 gives the full 1000 ms.
        long elapsedTime = cardSource.getTimestamp() > 1000 ? 1000 : 0;
        List<ListItem> items = buildItems(cardSource, false);
        if (!(adapter == null || refreshView == null)) {
            getHandler().postDelayed(new LoadFinishTask(this, loadResult, items), LOAD_THROTTLE_MS - elapsedTime);
        }
    }

    public void onDataLoaded(CacheSnapshot cardSource) {
        if (isDetached()) {
            return;
        }
        // A null or empty snapshot is ignored, so the list keeps whatever it shows.
        if (cardSource != null && cardSource.getItemCount() != 0) {
            recordLastKey(cardSource);
            // Item positions restart at zero because this snapshot replaces the first page.
            positionCounter.setValue(0);
            List<ListItem> items = buildItems(cardSource, false);
            // A result page gets a title row on top. The special scenario gets a rounded-corner
            // row instead, and feed scenarios get neither.
            if (!isFeedScenario() && !isSpecialScenario()) {
                items.add(0, new HotTodayTitleItem());
            }
            if (isSpecialScenario()) {
                items.add(0, new TopRoundCornerItem());
            }
            if (adapter != null) {
                getHandler().post(new NewsResultTask(this, cardSource, items));
            }
        }
    }

    public void attachHeaders() {
        if (listView == null){
            return;
        }
        // Header rows are added only on result pages; feed and special scenarios return here.
        if(isFeedScenario()) {
            return;
        }
        if (isSpecialScenario()) {
            return;
        }
        // The clean-result view is added before the spacer, so it sits above the spacer at the top
        // of the list.
        CleanResultItem cleanResultItem = new CleanResultItem();
        LayoutInflater inflater = LayoutInflater.from(listView.getContext());
        View itemView = cleanResultItem.createView(inflater, null, null, true);
        if (itemView != null && scenarioType != 100) {
            listView.addHeaderView(itemView);
        }
        NewsSpaceItem newsSpaceItem = new NewsSpaceItem();
        View spaceView = newsSpaceItem.createView(inflater, null, null, false);
        if (spaceView != null && scenarioType != 100) {
            listView.addHeaderView(spaceView);
        }
        AdManager.getInstance().report("700012", "cm.cn.business.report", "");
        if (isFeedScenario()) {
            AdManager.getDefault().preload("700031", 0, 1, null);
        } else {
            AdManager.getDefault().preload("700012", 0, 1, null);
        }
        // The info-flow ad is loaded only when DistributionGate allows ads. Whatever load returns
        // is handed to postAdReady, which shows it on the main thread.
        if (!DistributionGate.shouldShowAd()) {
            return;
        }
        if (isFeedScenario()) {
            return;
        }
        String infoFlow = AdPosition.INFO_FLOW;
        AdManager.getDefault().preload(infoFlow, 0, 2, null);
        AdData adData = AdManager.getDefault().load(infoFlow, new AdLoadCallback(this), false);
        postAdReady(adData);
    }

    public void addPromoHeader() {
        // Assumes listView is already set, that is, setupListView found a refresh view.
        LayoutInflater inflater = LayoutInflater.from(listView.getContext());
        NewsAssistantHeaderItem newsAssistantHeaderItem = new NewsAssistantHeaderItem();
        View headerView = newsAssistantHeaderItem.createView(inflater, null, null, true);
        listView.addHeaderView(headerView);
    }

    public void addHeaderOnce(View view) {
        // Adds the view only when both the list and the view exist, and only the first time.
        if (listView != null && view != null && !headerAdded) {
            this.listView.addHeaderView(view);
            this.headerAdded = true;
        }
    }

    public final void reportAdClick(AdData ad, int itemPos) {
        ResultPageAdShowStat resultPageAdShowStat = new ResultPageAdShowStat();
        // The ad is bound with one placement code for feed scenarios and another for all other
        // scenarios.
        if (isFeedScenario()) {
            resultPageAdShowStat.bindAd(ad, 88, itemPos);
        } else {
            resultPageAdShowStat.bindAd(ad, 108, itemPos);
        }
    }

    protected class ItemClickListener implements AdapterView.OnItemClickListener {
        public ItemClickListener() {}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (DebugLog.enabled) {
                DebugLog.debug("onItemClick  " + id);
            }
            if (adapter != null) {
                // Passes the adapter's row id rather than the list position, because the position
                // also counts header views.
                adapter.onItemClick((int) id, getActivity());
                if (scenarioType == 100) {
                    InfoFlowShowStat.report(5);
                }
            }
        }
    }

    // Tracks the first visible item between callbacks to tell scroll direction.
    private class ScrollListener implements AbsListView.OnScrollListener {
        public int lastFirstVisible;

        public ScrollListener() {}

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Moving to a later first row marks scrolling as started. Arriving exactly at row 1 is
            // excluded, because row 1 is handled by the top check below.
            if (lastFirstVisible < firstVisibleItem && firstVisibleItem != 1) {
                onScrollStart(150L);
            } else {
                int previous = lastFirstVisible;
                // Scrolling back is tracked only after the list has passed row 20. scrollDistance
                // anchors at the row where the backward scroll began. For example, with an anchor
                // of 25, reaching row 24 gives 25 - 24 = 1 and nothing happens, while row 22 gives
                // 3, which is more than 2, so onScrollIdle runs and clears the anchor.
                if (previous > firstVisibleItem && previous > 20) {
                    if (scrollDistance == 0) {
                        scrollDistance = lastFirstVisible;
                    }
                    if (scrollDistance - firstVisibleItem > 2) {
                        onScrollIdle(150L);
                    } else if (scrollDistance - firstVisibleItem < 0) {
                        scrollDistance = 0;
                    }
                }
            }
            int previous = lastFirstVisible;
            // Being at or leaving row 0 or 1 always counts as started, whatever the direction.
            if (previous == 1 || previous == 0 || firstVisibleItem == 1 || firstVisibleItem == 0) {
                onScrollStart(150L);
            }
            lastFirstVisible = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Scroll state drives the ad: any movement pauses it, and settling resumes it only
            // near the top.
            if (scrollState == SCROLL_STATE_IDLE) {
                // In scenario 100, settling on row 0 or 1 tells topListener the list is back at
                // the top.
                if (scenarioType == 100 && (view.getFirstVisiblePosition() == 0 || view.getFirstVisiblePosition() == 1)) {
                    TaskCallback listener = topListener;
                    if (listener != null) {
                        listener.onScrolledToTop();
                    }
                }
                int previous = lastFirstVisible;
                // The auto refresh is restarted only when the list settles away from the top rows;
                // settling at the top calls onScrollStart instead.
                if (previous != 1 && previous != 0) {
                    restartAutoRefresh();
                } else {
                    onScrollStart(150L);
                }
                resumeAdIfTop();
            } else {
                pauseAd();
            }
        }
    }
}

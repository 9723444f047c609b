package app.news.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.cm.content.almelor.pulltorefresh.NewsListView;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;
import com.special.widgets.view.RefreshNotifyView;

import java.util.Collections;
import java.util.List;

import app.content.news.ui.refresh.RefreshCallback;
import app.news.NewsRequestManager;
import app.news.feed.item.AdItem;
import app.news.feed.item.NewsItemFactory;
import app.news.page.NewsListAdapter;
import app.news.report.ListItem;
import app.news.report.ReportCounter;
import app.news.request.RequestBatcher;
import event.Event;
import event.EventListener;
import event.EventManager;
import event.EventNewsBody;
import event.EventNewsDetail;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import news.common.NewsPreferences;

/**
 * One channel of the news tab: its list of news from almelor.db and the news server. The first
 * load shows what is cached, then asks the server (act=1); pulling the list down refreshes (act=1)
 * and reaching its end loads more (act=3). Each reply arrives through a Loader callback on a
 * loading thread and is applied to the list on the UI thread. With nothing to show, a notice
 * offers to load again.
 */
public class NewsFragment extends NewsDetailBaseFragment implements RefreshCallback, EventListener,
        AdapterView.OnItemClickListener, Handler.Callback {

    /** Items asked for per page. */
    public static final int PAGE_COUNT = 20;
    /** Message: a server answer has been applied, settle the list. */
    public static final int MSG_SETTLE = 1;

    public final Handler uiHandler = new Handler(Looper.getMainLooper(), this);
    public NewsListView listView;
    public ViewAnimator contentSwitcher;
    public RefreshNotifyView emptyView;
    public NewsListAdapter adapter;
    public RequestBatcher batcher;
    public final ReportCounter reportCounter = new ReportCounter();
    public final NewsItemFactory.PositionCounter positionCounter = new NewsItemFactory.PositionCounter(0);
    public NetworkCheckListener networkChecker;
    public RefreshStateListener refreshStateListener;

    public boolean networkToastEnabled = true;
    public boolean viewReady;
    public boolean firstLoad = true;
    public boolean loading;
    public boolean refreshLoading;
    public boolean emptyState;
    public boolean loadMoreEnabled;
    public long loadTime;
    public long loadMoreTime;
    public long refreshTime;

    public static NewsFragment newInstance(AlmeLorScenario channel) {
        return (NewsFragment) NewsDetailBaseFragment.newInstance(new NewsFragment(), channel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentSwitcher = new ViewAnimator(getContext());
        listView = new NewsListView(getContext());
        emptyView = new RefreshNotifyView(getContext());
        contentSwitcher.addView(listView);
        contentSwitcher.addView(emptyView);

        View footer = inflater.inflate(R.layout.news_almelor__pulltorefresh_foot_view, null);
        footer.setOnClickListener(new ReloadClickListener(this));
        listView.setLoadMoreView(footer);
        listView.setOnLoadListener(this);
        networkChecker = new NetworkCheckListener(this);
        listView.setNetworkChecker(networkChecker);
        refreshStateListener = new RefreshStateListener(this);
        listView.setRefreshStateObserver(refreshStateListener);
        emptyView.setOnNotifyClickListener(new NotifyClickListener(this));

        batcher = new RequestBatcher(scenario);
        adapter = new NewsListAdapter(getContext(), listView.getRefreshableView(),
                NewsPreferences.getInstance(getContext()).shouldShowImages(), batcher);
        adapter.setHandler(uiHandler);
        adapter.setDislikeEnabled(true);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        return contentSwitcher;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWithDelay(this, 0L);
    }

    @Override
    public void onDestroyView() {
        uiHandler.removeCallbacksAndMessages(null);
        if (batcher != null) {
            batcher.clearTasks();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /** The page became the visible one: load it if it has nothing yet, else refresh it. */
    @Override
    public void onPageRefresh() {
        if (!viewReady) {
            if (!loading) {
                uiHandler.post(new DelayedRetryRunnable(this));
            }
        } else {
            refreshStateListener.onRefreshDataChanged();
        }
    }

    public boolean isViewReady() {
        return viewReady;
    }

    // ---- loading ----

    /** The first page: cached rows, then the server's (act=1). */
    public final void loadFirstPage() {
        NewsRequestManager.getInstance().fetchByScenario(new LoadStartCallback(this), PAGE_COUNT, scenario);
    }

    @Override
    public void onRefresh() {
        NewsRequestManager.getInstance().fetchByScenario(new LoadErrorCallback(this), PAGE_COUNT, scenario);
    }

    /** The load-more footer came into view (act=3). */
    @Override
    public void onShow() {
        NewsRequestManager.getInstance().fetchSecondary(new LoadSuccessCallback(this), PAGE_COUNT, scenario);
    }

    @Override
    public void onHide() {
    }

    public final List<ListItem> buildItems(CacheSnapshot snapshot, boolean firstBatch) {
        if (snapshot == null || snapshot.getItems() == null) {
            return Collections.<ListItem>emptyList();
        }
        if (snapshot.getScenario() == null) {
            snapshot.setScenario(scenario);
        }
        return adapter.filterNewItems(NewsItemFactory.buildItems(snapshot, reportCounter, firstBatch, positionCounter));
    }

    /** First load: cached rows, then the server's answer (loading thread). */
    public void applyInitialSnapshot(CacheSnapshot snapshot) {
        if (snapshot != null) {
            uiHandler.post(new ListLoadedRunnable(this, snapshot, buildItems(snapshot, true)));
        }
    }

    /** Pull-to-refresh: only the server's answer counts (loading thread). */
    public void applyRefreshSnapshot(CacheSnapshot snapshot) {
        if (snapshot instanceof LoadResult) {
            uiHandler.post(new ListRefreshDoneRunnable(this, (LoadResult) snapshot, buildItems(snapshot, true)));
        }
    }

    /** Load more (loading thread). */
    public void applyLoadMoreSnapshot(CacheSnapshot snapshot) {
        if (snapshot instanceof LoadResult) {
            uiHandler.post(new ListLoadMoreRunnable(this, (LoadResult) snapshot, buildItems(snapshot, false)));
        }
    }

    /**
     * Once a server answer has been handed on (its rows are posted before this), the list settles:
     * the empty notice or the list. A first load's server rows land in a later post
     * (applyResult), so onLoadFinished settles the list again once they are in.
     */
    public static void dispatchSnapshot(NewsFragment f, int what, CacheSnapshot snapshot) {
        if (snapshot instanceof LoadResult) {
            f.uiHandler.sendMessage(f.uiHandler.obtainMessage(what, snapshot));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SETTLE && contentSwitcher != null) {
            new EmptyListUpdater(this).run();
            return true;
        }
        return false;
    }

    public static void applyResult(NewsFragment f, CacheSnapshot snapshot, List items, long delay) {
        f.uiHandler.postDelayed(new ListRefreshRunnable(f, snapshot, items), delay);
    }

    public static void loadWithDelay(final NewsFragment f, long delay) {
        f.loading = true;
        f.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                f.loadFirstPage();
            }
        }, delay);
    }

    public static void refreshFromNotify(NewsFragment f) {
        f.contentSwitcher.setDisplayedChild(0);
        loadWithDelay(f, 0L);
    }

    public static void startRefresh(NewsFragment f) {
        f.listView.startRefresh();
    }

    public static void handleRefreshFailed(NewsFragment f) {
        f.networkChecker.checkNetwork();
    }

    public static void onListEmpty(NewsFragment f) {
        f.viewReady = false;
    }

    public static void onListReady(NewsFragment f) {
        f.viewReady = true;
        f.contentSwitcher.setDisplayedChild(0);
    }

    public static void onLoadFinished(NewsFragment f) {
        f.firstLoad = false;
        f.loading = false;
        f.listView.finishRefresh();
        updateFooter(f);
        new EmptyListUpdater(f).run();
    }

    public static void showAd(NewsFragment f, AdItem item) {
        f.adapter.prependItems(Collections.<ListItem>singletonList(item));
    }

    public static void updateFooter(NewsFragment f) {
        f.listView.setCanLoadMore(f.adapter.getCount() > 0);
    }

    public static void updateRefreshState(NewsFragment f) {
        f.refreshLoading = f.listView.isRefreshing();
    }

    // ---- events (any thread) ----

    @Override
    public void onEvent(Event event) {
        uiHandler.post(new UiEventRunnable(this, event));
    }

    /** News bodies were fetched: the rows get them. */
    @Override
    public void onFontSizeEvent(EventNewsBody event) {
        if (adapter != null && event.getNewsList() != null) {
            adapter.applySimpleInfos(event.getNewsList());
        }
    }

    @Override
    public void onThemeEvent(EventNewsDetail event) {
        if (adapter != null) {
            adapter.updateItemState(event);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.onItemClick((int) id, getActivity());
    }

    // ---- state ----

    public static NewsListView getLoader(NewsFragment f) {
        return f.listView;
    }

    public static NewsListView getLoadMoreView(NewsFragment f) {
        return f.listView;
    }

    public static NewsListView getRefreshLayout(NewsFragment f) {
        return f.listView;
    }

    public static ListView getListView(NewsFragment f) {
        return f.listView.getRefreshableView();
    }

    public static ViewAnimator getContentSwitcher(NewsFragment f) {
        return f.contentSwitcher;
    }

    public static RefreshNotifyView getEmptyView(NewsFragment f) {
        return f.emptyView;
    }

    public static boolean isFirstLoad(NewsFragment f) {
        return f.firstLoad;
    }

    public static boolean isRefreshing(NewsFragment f) {
        return f.refreshLoading;
    }

    public static void setLoading(NewsFragment f, boolean loading) {
        f.loading = loading;
    }

    public static void setRefreshLoading(NewsFragment f, boolean loading) {
        f.refreshLoading = loading;
    }

    public static void setEmptyState(NewsFragment f, boolean state) {
        f.emptyState = state;
    }

    public static void setLoadMoreEnabled(NewsFragment f, boolean enabled) {
        f.loadMoreEnabled = enabled;
    }

    public static long getLoadTime(NewsFragment f) {
        return f.loadTime;
    }

    public static void setLoadTime(NewsFragment f, long time) {
        f.loadTime = time;
    }

    public static long getLoadMoreTime(NewsFragment f) {
        return f.loadMoreTime;
    }

    public static void setLoadMoreTime(NewsFragment f, long time) {
        f.loadMoreTime = time;
    }

    public static long getRefreshTime(NewsFragment f) {
        return f.refreshTime;
    }

    public static void setRefreshTime(NewsFragment f, long time) {
        f.refreshTime = time;
    }
}

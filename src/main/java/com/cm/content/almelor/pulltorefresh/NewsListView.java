package com.cm.content.almelor.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.special.news.widget.MaterialProgressDrawable;

import app.content.news.ui.refresh.RefreshCallback;
import app.news.refresh.NetworkChecker;
import app.news.refresh.RefreshStateObserver;

/**
 * A news list with pull-to-refresh at the top and load-more at the end. Pulling the list down from
 * its top shows a spinner; letting go past the threshold refreshes (listener.onRefresh) until
 * finishRefresh. When the load-more footer comes into view, listener.onShow asks for the next page;
 * setLoadingMore(false) allows the next one, setCanLoadMore(false) ends paging.
 */
public class NewsListView extends LinearLayout implements AbsListView.OnScrollListener {

    public final FrameLayout header;
    public final MaterialProgressDrawable progress;
    public final ListView listView;
    public final int threshold;
    public final int touchSlop;

    public RefreshCallback listener;
    public AbsListView.OnScrollListener scrollListener;
    public RefreshStateObserver stateObserver;
    public NetworkChecker networkChecker;
    public View loadMoreView;

    public boolean refreshing;
    public boolean loadingMore;
    public boolean canLoadMore = true;
    public boolean footerShown;
    public float downY = -1;
    public boolean dragging;

    public NewsListView(Context context) {
        this(context, null);
    }

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new FrameLayout(context);
        ImageView spinner = new ImageView(context);
        progress = new MaterialProgressDrawable(spinner);
        spinner.setImageDrawable(progress);
        header.addView(spinner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** false for lists that only page (no pull-to-refresh). */
    public boolean useDefaultBehavior() {
        return true;
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnLoadListener(RefreshCallback listener) {
        this.listener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setRefreshStateObserver(RefreshStateObserver observer) {
        this.stateObserver = observer;
    }

    public void setNetworkChecker(NetworkChecker checker) {
        this.networkChecker = checker;
    }

    public void setLoadMoreView(View view) {
        if (loadMoreView != null) {
            listView.removeFooterView(loadMoreView);
        }
        loadMoreView = view;
        listView.addFooterView(view, null, false);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** While true, the footer asks for no further page. */
    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public void setCanLoadMore(boolean can) {
        canLoadMore = can;
        if (loadMoreView != null) {
            loadMoreView.setVisibility(can ? VISIBLE : GONE);
        }
    }

    /** The list was reloaded: paging starts over. */
    public void notifyDataChanged() {
        loadingMore = false;
        setCanLoadMore(true);
    }

    /** Shows the spinner while a first page loads, without asking for a refresh. */
    public void load() {
        refreshing = true;
        setHeaderHeight(threshold);
        progress.start();
    }

    /** Refreshes as a pull would. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(threshold);
        progress.start();
        if (stateObserver != null) {
            stateObserver.onRefreshStart();
        }
        if (networkChecker != null) {
            networkChecker.checkNetwork();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void finishRefresh() {
        boolean wasRefreshing = refreshing;
        refreshing = false;
        progress.stop();
        setHeaderHeight(0);
        if (wasRefreshing && stateObserver != null) {
            stateObserver.onRefreshEnd();
        }
    }

    public final void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    public final boolean isAtTop() {
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!useDefaultBehavior() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() - downY > touchSlop && isAtTop()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float pulled = Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight((int) Math.min(pulled, threshold * 2));
                progress.setProgress(0, Math.min(0.8f, pulled / threshold * 0.8f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                downY = -1;
                if (pulled >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    progress.setProgress(0, 0);
                    setHeaderHeight(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the footer counts once rows are above it
        boolean footerVisible = loadMoreView != null
                && totalItemCount > listView.getHeaderViewsCount() + listView.getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (footerVisible && !footerShown) {
            footerShown = true;
            if (canLoadMore && !loadingMore && listener != null) {
                loadingMore = true;
                listener.onShow();
            }
        } else if (!footerVisible && footerShown) {
            footerShown = false;
            if (listener != null) {
                listener.onHide();
            }
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

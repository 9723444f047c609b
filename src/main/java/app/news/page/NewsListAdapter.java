/*
 * Backs a ListView with ListItem rows, each of which builds its own view, and records what the
 * user sees and clicks for reporting. New rows come in through setItems, appendItems or
 * prependItems. Each path reorders the list so the first row with content is on top, clears
 * selection beyond three expanded rows, and then asks the refresher to notify. getView binds the
 * click, remove and dislike handlers on every bind. It also tracks ad containers and feeds the
 * exposure and ad maps. The report methods turn those maps into lists for NewsReporter. Ad
 * containers gathered during binding are paused, resumed or destroyed later by range or all at
 * once.
 */
package app.news.page;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.cm.content.almelor.service.LocalServiceSdk;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import app.ad.view.AdContainer;
import app.category.HexUtils;
import app.news.feed.item.AbstractNewsItem;
import app.news.feed.item.AdItem;
import app.news.feed.item.NewsItemFactory;
import app.news.feed.item.RightIconItem;
import app.news.feed.item.ThreeIconItem;
import app.news.feed.item.TopBannerAdItem;
import app.news.report.ListItem;
import app.news.report.NewsListItem;
import app.news.report.NewsReporter;
import app.news.report.ReportCounter;
import app.news.request.RequestBatcher;
import app.news.stats.PendingStatsQueue;
import event.EventNewsDetail;
import news.DebugLog;
import news.NewsManager;
import news.config.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public List<ListItem> items;
    public Handler handler;
    public ListView listView;
    /**
     * When true, ad containers bound in getView are paused right away, so new rows match the
     * paused state of the ones already shown.
     */
    public boolean paused;
    public int clickCount;
    public int exposureCount;
    public boolean forceShow;
    public boolean scenarioShow = false;
    /**
     * Exposed items keyed by item key; only news items whose exposure count is zero or less are
     * added. After collectCards the keys stay but the values become null, so a card is reported
     * once and is not re-added until reportAndClear empties the map.
     */
    public Map<String, AbstractNewsItem> exposedCards = new HashMap<String, AbstractNewsItem>();
    /**
     * Clicked news items keyed by item key, filled by recordClick under the same rules as
     * exposedCards: click count must be zero or less, and values are nulled once reported.
     */
    public Map<String, AbstractNewsItem> impressionCards = new HashMap<String, AbstractNewsItem>();
    /**
     * Every item passed to recordExposure, one entry per key, including disabled items when
     * forceShow is set.
     */
    public Map<String, ListItem> allCards = new HashMap<String, ListItem>();
    public RequestBatcher batcher;

    /**
     * RightIconItem and ThreeIconItem rows seen during binding, keyed by item key; clearAds
     * empties it.
     */
    public Map<String, AbstractNewsItem> ads = new HashMap<String, AbstractNewsItem>();
    public Map<String, AbstractNewsItem> reportedAds = new HashMap<String, AbstractNewsItem>();

    public KeywordBaseTask refresher;
    /**
     * Every AdContainer returned from getView is appended here, and the list is never cleared, so
     * pauseViews and destroyViews reach every container bound so far.
     */
    public List<AdContainer> views = new ArrayList<AdContainer>(5);

    public boolean loading = false;
    public boolean dislikeEnabled;
    public KeywordPopup.PopupListener dislikeListener;

    public NewsListAdapter(Context context, ListView listView, boolean forceShow, RequestBatcher batcher) {
        this.context = context;
        this.items = new ArrayList<ListItem>();
        this.clickCount = 0;
        this.exposureCount = 0;
        this.listView = listView;
        this.inflater = LayoutInflater.from(this.context);
        this.forceShow = forceShow;
        this.batcher = batcher;
        // The refresher holds this adapter; every list change below ends with a call to its
        // notifyChanged.
        this.refresher = new KeywordRefreshTask(this);
    }

    /**
     * Static pass-throughs that let other classes reach private-use members of an adapter; they
     * add no logic of their own.
     */
    public static void accessUpdatePositions(NewsListAdapter adapter) {
        adapter.updatePositions();
    }

    public static ListView accessListView(NewsListAdapter adapter) {
        return adapter.listView;
    }

    public static List<ListItem> accessItems(NewsListAdapter adapter) {
        return adapter.items;
    }

    public static KeywordPopup.PopupListener accessDislikeListener(NewsListAdapter adapter) {
        return adapter.dislikeListener;
    }

    public static void accessShowDislikeMenu(NewsListAdapter adapter, AbstractNewsItem abstractItem, List<String> labels, Button closeButton, ListItem listItem) {
        adapter.showDislikeMenu(abstractItem, labels, closeButton, listItem);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setDislikeEnabled(boolean dislikeEnabled) {
        this.dislikeEnabled = dislikeEnabled;
    }
    public void setDislikeListener(KeywordPopup.PopupListener listener) {
        this.dislikeListener = listener;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The view type count comes from NewsItemFactory.typeTen; every value getItemViewType returns
     * must stay below it, as ListView requires.
     */
    @Override
    public int getViewTypeCount() {
        return NewsItemFactory.typeTen;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) {
            // A position past the end, or a null row, gets NewsItemFactory.counter as its type
            // instead of failing.
            return NewsItemFactory.counter;
        }

        ListItem item = items.get(position);
        if (item != null) {
            return item.getType();
        } else {
            return NewsItemFactory.counter;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView = convertView;

        final ListItem item = getItem(position);
        if (item != null) {
            // The item decides whether convertView is reused or a new view is inflated; a null
            // item leaves convertView unchanged.
            contentView = item.createView(inflater, convertView, parent, forceShow);
        }

        //如果数据为空，直接返回防止闪退
        if (contentView == null)
            return null;

        // ListView recycles row views, so animation, visibility and layout params left over from
        // an earlier row are reset before the new row is bound.
        contentView.clearAnimation();
        contentView.setVisibility(View.VISIBLE);
        contentView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        contentView.clearAnimation();

        final View contentContainer = contentView.findViewById(R.id.item_container);

        // Ad rows are shown on every bind and, if the adapter is paused, paused again immediately
        // so they don't run while the list is paused.
        if (contentView instanceof AdContainer) {
            AdContainer adContainer = (AdContainer) contentView;
            adContainer.show();
            if (paused) {
                adContainer.onPause();
            }
            views.add(adContainer);
        }

        if (contentContainer != null) {
            // The listener captures this position and item, and rebinding a recycled view replaces
            // it, so a click always refers to the row currently shown.
            contentContainer.setOnClickListener(new KeywordItemClickListener(this, position, item));
        }

        //如果有关闭按钮，绑定关闭的事件
        View unlikeContainer = contentView.findViewById(R.id.almelor_list_top_banner_close);
        if (unlikeContainer != null){
            unlikeContainer.setOnClickListener(new KeywordRemoveListener(this, item));
        }

        //不喜欢按钮
        if (dislikeEnabled) {
            // The dislike control is shown only when both the layout and its button exist in this
            // row's view; rows without them are left as they are.
            View closeLayout = contentView.findViewById(R.id.dislike_close_btn_layout);
            Button closeButton = (Button) contentView.findViewById(R.id.dislike_close_btn);
            if (closeLayout != null && closeButton != null) {
                closeLayout.setVisibility(View.VISIBLE);
                bindDislikeClose(item, closeLayout, closeButton);
            }
        }

        //记录曝光
        recordExposure(item);
        // Exposure and ad tracking run on every bind, including rebinds while scrolling; the maps
        // ignore repeated keys.
        applyDetailInfo(item);
        return contentView;
    }

    public final void bindDislikeClose(ListItem listItem, View closeLayout, Button closeButton) {
        // A tap anywhere on the close layout goes to KeywordSubmitListener with this row and its
        // button.
        closeLayout.setOnClickListener(new KeywordSubmitListener(this,listItem, closeButton));
    }

    //不喜欢按钮弹出列表
    public final void showDislikeMenu(AbstractNewsItem abstractItem, List<String> labels, Button closeButton, ListItem listItem) {
        // The popup is anchored on the row's close button and lists the given labels; dismiss and
        // submit are handled by listeners that hold this adapter.
        final KeywordPopup menu = new KeywordPopup(context, closeButton, labels);
        menu.show();
        menu.setDismissListener(new PopupDismissListener(this));
        menu.setSubmitListener(new KeywordConfirmListener(this,abstractItem, menu, listItem));
    }

    /**
     * Read-and-reset: the value is returned and zeroed, so each call yields only what piled up
     * since the previous call.
     */
    public int takeExposureCount() {
        int oldCount = exposureCount;
        exposureCount = 0;
        return oldCount;
    }

    /**
     * Read-and-reset of the count raised by handleItemClick; two calls in a row return the count
     * and then 0.
     */
    public int takeClickCount() {
        int oldCount = clickCount;
        clickCount = 0;
        return oldCount;
    }

    /**
     * Number of distinct keys recordExposure has seen; the map is never cleared in this class.
     */
    public int getAllCardCount() {
        if (allCards != null) {
            return allCards.size();
        }
        return 0;
    }

    /**
     * Returns the number of ads removed, plus 4 when that number is under 4: 0 gives 4, 3 gives 7,
     * 4 and 6 are returned as they are.
     */
    public int clearAds() {
        int count = 0;
        if (ads != null) {
            count = ads.size();
            ads.clear();
        }

        if (count < 4) {
            count += 4;
        }

        return count;
    }

    /**
     * Returns how many entries were removed.
     */
    public int clearReportedAds() {
        int count = 0;
        if (reportedAds != null) {
            count = reportedAds.size();
            reportedAds.clear();
        }

        return count;
    }

    public boolean isLoading() {
        return loading;
    }

    public void resetLoading() {
        loading = false;
    }

    // 列表位置从 1 开始编号
    public final void updatePositions() {
        // Numbering starts at 1: three rows get 1, 2 and 3. A null row would throw.
        int position = 0;
        while (position < items.size()) {
            ListItem item = items.get(position);
            position++;
            item.setPosition(position);
        }
    }

    /**
     * A null or empty list is ignored, so this cannot empty the adapter; clear does that.
     * Otherwise the rows are replaced, the first row with content is moved to the top, and
     * selection is limited.
     */
    public void setItems(List<ListItem> newItems) {
        if (newItems == null || newItems.isEmpty() || items == null) {
            return;
        }

        items.clear();
        items.addAll(newItems);
        ListItem topItem = pickFirstEligible(newItems);
        moveToTop(items, topItem);
        limitVisibleItems(items);

        refresher.notifyChanged(true);
    }

    /**
     * Adds rows at the end after collapsing each one; null or empty input is ignored.
     */
    public void appendItems(List<ListItem> newItems) {
        if (newItems == null || newItems.isEmpty() || items == null) {
            return;
        }

        updateItems(newItems, false);
    }

    /**
     * Adds rows at the front; see insertItems for which row ends up first. Null or empty input is
     * ignored.
     */
    public void prependItems(List<ListItem> newItems) {
        if (newItems == null || newItems.isEmpty() || items == null) {
            return;
        }

        updateItems(newItems, true);
    }

    public void refreshView() {
        // update data
        refresher.notifyChanged(true);
    }

    public void recordExposure(ListItem listItem) {
        if (listItem == null) {
            return;
        }

        // Disabled rows are skipped unless forceShow is on.
        if (!forceShow && !listItem.isEnabled()) {
            return;
        }

        if (!exposedCards.containsKey(listItem.getKey())) {
            if (listItem instanceof AbstractNewsItem) {
                // Only the first sighting of a key counts, and only for news items not yet exposed
                // (exposure count zero or less).
                if (isFreeToShow(listItem)) {
                    AbstractNewsItem item = (AbstractNewsItem) listItem;
                    exposedCards.put(listItem.getKey(), item);
                }
            }
        }

        if (!allCards.containsKey(listItem.getKey())) {
            allCards.put(listItem.getKey(), listItem);
        }

        // Queued on every bind, even for keys already recorded above.
        PendingStatsQueue.getInstance().addPendingTab(listItem.getKey());
    }

    public final void applyDetailInfo(ListItem listItem) {
        if (listItem == null) {
            return;
        }

        // Only RightIconItem and ThreeIconItem rows are kept, and the first item stored under a
        // key is never replaced.
        if (!ads.containsKey(listItem.getKey())) {
            if (listItem instanceof RightIconItem) {
                AbstractNewsItem item = (AbstractNewsItem) listItem;
                ads.put(listItem.getKey(), item);
            } else if (listItem instanceof ThreeIconItem) {
                AbstractNewsItem item = (AbstractNewsItem) listItem;
                ads.put(listItem.getKey(), item);
            }
        }
    }

    /**
     * Every item is applied, but changed only flips from false to true, so one match is enough to
     * trigger a single notify at the end.
     */
    public void applySimpleInfos(List<NewsItem> newsItems) {
        boolean changed = false;
        for (NewsItem newsItem : newsItems) {
            if (!changed) {
                changed = applySimpleInfo(newsItem);
            } else {
                applySimpleInfo(newsItem);
            }
        }

        if (changed) {
            refresher.notifyChanged(false);
        }
    }

    /**
     * Copies body and body extra from the item into the first row whose key equals its content id;
     * later rows with the same key are not touched. Returns false when nothing matched.
     */
    public final boolean applySimpleInfo(NewsItem item) {
        for (ListItem listItem : items) {
            if (listItem instanceof AbstractNewsItem && listItem.getKey().equals(item.getContentId())) {
                AbstractNewsItem newsItem = (AbstractNewsItem) listItem;
                newsItem.getNewsItem().setBody(item.getBody());
                newsItem.getNewsItem().setBodyExtra(item.getBodyExtra());
                if (DebugLog.enabled) {
                    DebugLog.log(item.getBody());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only the row list is emptied; no notify is sent here, and the tracking maps are kept.
     */
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Neither method removes containers from views, so a container can be paused or destroyed
     * again by a later call.
     */
    public void destroyViews() {
        if (views != null && !views.isEmpty()) {
            for (AdContainer view : views) {
                if (view != null) {
                    view.onDestroy();
                }
            }
        }
    }

    public void pauseViews() {
        if (views != null && !views.isEmpty()) {
            for (AdContainer view : views) {
                if (view != null) {
                    view.onPause();
                }
            }
        }
    }

    /**
     * Only the first AdItem between first and last is paused; later ads in the range are left
     * running.
     */
    public void pauseRange(int first, int last) {
        AdItem item = findCardInRange(first, last);
        if (item == null) {
            return;
        }
        AdContainer view = item.getAdView();
        if (view != null) {
            view.onPause();
        }
    }

    /**
     * Like pauseRange, this acts only on the first AdItem in the range.
     */
    public void resumeRange(int first, int last) {
        AdItem item = findCardInRange(first, last);
        if (item == null) {
            return;
        }
        AdContainer view = item.getAdView();
        if (view != null) {
            view.onResume();
        }
    }

    /**
     * Both ends are clamped to the list, and the item at last is checked as well. With 5 items,
     * first 2 and last 9 check indexes 2 to 4. An empty list gives null.
     */
    public AdItem findCardInRange(int first, int last) {
        int count = items.size();
        if (first >= count) {
            first = count - 1;
        }

        if (last >= count) {
            last = count - 1;
        }

        if (first < 0) {
            first = 0;
        }

        if (last < first) {
            return null;
        }

        // subList excludes its end index, hence last + 1 so the item at last is checked. If first
        // lies past the end, it is pulled to the final row: with 5 items, first 7 and last 9 check
        // only index 4.
        List<ListItem> list = items.subList(first, last + 1);
        for (ListItem item : list) {
            if (item instanceof AdItem) {
                return (AdItem) item;
            }
        }
        return null;
    }

    /**
     * Clamps both ends to 0..size-1 and checks up to and including last, so an ad at index last,
     * including the final item, is found. Matches by identity, not equals.
     */
    public boolean isAdInRange(AdItem adItem, int first, int last) {
        // With 5 items, first -3 and last 10 are clamped to 0 and 4, so every row is searched.
        if (items.isEmpty() || adItem == null) {
            return false;
        }

        if (first < 0) {
            first = 0;
        }

        int lastIndex = items.size() - 1;
        if (first >= lastIndex) {
            first = lastIndex;
        }

        if (last <= 0) {
            last = 0;
        }

        if (last >= lastIndex) {
            last = lastIndex;
        }

        if (first > last) {
            return false;
        }

        for (int i = first; i <= last; i++) {
            if (i > items.size() - 1) {
                return false;
            }
            ListItem item = items.get(i);
            if (item != null && item instanceof AdItem && item == adItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first matching row is marked read and refreshed; the loop ends there.
     */
    public void markScenarioShown(AlmeLorScenario scenario, String url) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (ListItem newsItem : items) {
            if (newsItem instanceof AbstractNewsItem) {
                AbstractNewsItem newsNewsItem = (AbstractNewsItem) newsItem;
                if (AbstractNewsItem.matchesScenario(newsNewsItem, scenario, url)) {
                    newsNewsItem.getNewsItem().setRead(1);
                    refreshView();
                    return;
                }
            }
        }
    }

    /**
     * Only the first matching row is recorded, and only in impressionCards; clickCount is not
     * raised here.
     */
    public void clickAd(NewsItem newsItem, AlmeLorScenario scenario) {
        if (items == null || items.isEmpty()) {
            return;
        }

        for (ListItem item : items) {
            if (item instanceof AbstractNewsItem) {
                AbstractNewsItem abstractNewsItem = (AbstractNewsItem) item;
                if (AbstractNewsItem.matchesItem(newsItem, scenario, abstractNewsItem)) {
                    recordClick(abstractNewsItem);
                    break;
                }
            }
        }
    }

    public void onLoadAdAndReportCard(int position, long timeout) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // Scenario and item are taken from the first news row only; if that row has no scenario,
        // nothing is reported even when later rows have one.
        AlmeLorScenario scenario = null;
        NewsItem item = null;
        for (ListItem newsItem : items) {
            if (newsItem instanceof AbstractNewsItem) {
                AbstractNewsItem abstractNewsItem = (AbstractNewsItem) newsItem;
                item = abstractNewsItem.getNewsItem();
                scenario = abstractNewsItem.getScenario();
                break;
            }
        }

        if (scenario != null) {
            // The view report is sent once per adapter, since scenarioShow is never reset here.
            // The position report is sent on every call.
            if (!scenarioShow) {
                NewsReporter.reportView(scenario, item);

                scenarioShow = true;
            }
            NewsReporter.reportPosition(scenario, item, position);
        }
    }

    /**
     * Shared by appendItems and prependItems; selection is limited across the whole list
     * afterwards, not just the new rows.
     */
    public final void updateItems(List<ListItem> newItems, boolean top) {
        if (top) {
            insertItems(items, newItems);
        } else {
            appendList(items, newItems);
        }
        limitVisibleItems(items);

        refresher.notifyChanged(true);
    }

    /**
     * With no rows yet, the new rows go in and the first one with content moves to the top. When a
     * new row has content, the old first row is collapsed and the new row leads. When no new row
     * has content but the old first row does, it stays on top: current [A], new [x, y] becomes [x,
     * y, A], then [A, x, y]. Otherwise the new rows just go in front.
     */
    public final void insertItems(List<ListItem> currentItems, List<ListItem> newItems) {
        if (currentItems.isEmpty()) {
            currentItems.addAll(0, newItems);
            moveToTop(currentItems, pickFirstEligible(newItems));
        } else {
            ListItem currentFirstItem = currentItems.get(0);
            ListItem newItem = pickFirstEligible(newItems);
            if (newItem != null) {
                currentFirstItem.setExpanded(false);
                currentItems.addAll(0, newItems);
                moveToTop(currentItems, newItem);
            } else if (newItem == null && currentFirstItem.hasContent()) {
                currentItems.addAll(0, newItems);
                moveToTop(currentItems, currentFirstItem);
            } else {
                currentItems.addAll(0, newItems);
            }
        }
    }

    /**
     * Walks the list in order: the first three expanded rows keep their selection, and every other
     * row is deselected. Expanded flags [T, F, T, T, T] leave rows 0, 2 and 3 as they were and
     * deselect 1 and 4. Nothing is ever selected here.
     */
    public final void limitVisibleItems(List<ListItem> items) {
        int expandedSize = 0;
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.isExpanded()) {
                if (expandedSize < 3) expandedSize++;
                else item.setSelected(false);
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * Keeps the new rows that have no similar row in the current list; ad rows are always kept,
     * because containsSimilar never matches them.
     */
    public List<ListItem> filterNewItems(List<ListItem> newItems) {
        List<ListItem> list = new ArrayList<ListItem>();
        for (ListItem item : newItems) {
            if (!containsSimilar(items, item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * New rows are collapsed first, so appended rows never take the top spot from rows already in
     * the list.
     */
    public final void appendList(List<ListItem> list, List<ListItem> newItems) {
        for (ListItem item : newItems) {
            item.setExpanded(false);
        }

        list.addAll(newItems);
    }

    /**
     * remove drops the first equal entry before the row is put at index 0. If the row was not in
     * the list, it is still inserted, making the list one longer.
     */
    public final void moveToTop(List<ListItem> list, ListItem item) {
        if (item == null || list == null) {
            return;
        }

        list.remove(item);
        list.add(0, item);
    }

    /**
     * Returns the first non-null row with content and collapses every other non-null row,
     * including later rows that also have content. [a (no content), b, c] returns b, with a and c
     * collapsed. Returns null when no row has content.
     */
    public final ListItem pickFirstEligible(List<ListItem> newItems) {
        ListItem returnItem = null;
        for (int i = 0; i < newItems.size(); i++) {
            ListItem item = newItems.get(i);
            if (item != null) {
                if (item.hasContent() && returnItem == null) {
                    returnItem = item;
                } else {
                    item.setExpanded(false);
                }
            }
        }
        return returnItem;
    }

    /**
     * Ads never count as similar. Other rows match only when both are news items and
     * AbstractNewsItem.isSameItem says so. The loop runs over a copy of the list.
     */
    public final boolean containsSimilar(List<ListItem> items, ListItem newItem) {
        if (!(newItem instanceof AdItem)) {
            List<ListItem> listCopy = new ArrayList<ListItem>(items);
            for (ListItem item : listCopy) {
                if (!(item instanceof AdItem) && newItem instanceof AbstractNewsItem && item instanceof AbstractNewsItem) {
                    AbstractNewsItem m1 = (AbstractNewsItem) item;
                    AbstractNewsItem m2 = (AbstractNewsItem) newItem;
                    if (AbstractNewsItem.isSameItem(m1, m2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void recordClick(ListItem listItem) {
        if (listItem == null) {
            return;
        }

        // First click per key only, and only for news items whose click count is zero or less.
        if (!impressionCards.containsKey(listItem.getKey())) {
            if (listItem instanceof AbstractNewsItem) {
                if (isUnreported(listItem)) {
                    AbstractNewsItem item = (AbstractNewsItem) listItem;
                    impressionCards.put(listItem.getKey(), item);
                }
            }
        }
    }

    public void reportShow(AlmeLorScenario scenario, ReportCounter counters) {
        // Sends the count and total as strings, with "0" as the third value.
        NewsReporter.reportStrings(scenario, "" + counters.count, "" + counters.total, "" + 0);
    }

    /**
     * collectCards nulls the map values it returns, so the same cards are not sent by the next
     * report, but their keys stay until reportAndClear.
     */
    public void reportDislike(AlmeLorScenario scenario, String content) {
        List<NewsListItem> dataList = collectCards(exposedCards);
        List<NewsListItem> clickList = collectCards(impressionCards);
        NewsReporter.reportListsTagged(scenario, dataList, clickList, content);
    }

    public void reportScenario(AlmeLorScenario scenario, String scenarioState, String failReason) {
        List<NewsListItem> dataList = collectCards(exposedCards);
        List<NewsListItem> clickList = collectCards(impressionCards);
        NewsReporter.reportLists(scenario, dataList, clickList, scenarioState, failReason);
    }

    /**
     * After reporting, both maps are emptied, so the same rows can be recorded again the next time
     * they are bound or clicked.
     */
    public void reportAndClear(AlmeLorScenario scenario) {
        List<NewsListItem> dataList = collectCards(exposedCards);
        List<NewsListItem> clickList = collectCards(impressionCards);
        NewsReporter.reportListDefault(scenario, dataList, clickList);

        exposedCards.clear();
        impressionCards.clear();
    }

    public void reportDetail(AbstractNewsItem listItem, List<String> adRequestIds, List<String> ids) {
        if (listItem == null) {
            return;
        }
        //上报
        NewsItem item = listItem.getNewsItem();
        AlmeLorScenario scenario = listItem.getScenario();

        // Nothing is sent when the row lacks a news item or a scenario.
        if (scenario != null && item != null) {
            NewsReporter.reportOneLists(item, scenario, adRequestIds, ids);
        }
    }

    /**
     * Both checks cast without testing the type; callers check instanceof AbstractNewsItem before
     * calling.
     */
    public final boolean isFreeToShow(ListItem item) {
        AbstractNewsItem newsItem = (AbstractNewsItem) item;
        return newsItem.getNewsItem().getExposureCount() <= 0;
    }

    public final boolean isUnreported(ListItem item) {
        AbstractNewsItem newsItem = (AbstractNewsItem) item;
        return newsItem.getNewsItem().getClickCount() <= 0;
    }

    /**
     * Each non-null value is added to the result and then set to null in the map, leaving its key.
     * Entries already nulled fail the instanceof test and are skipped.
     */
    public final List<NewsListItem> collectCards(Map<String, AbstractNewsItem> cards) {
        List<NewsListItem> itemList = new ArrayList<NewsListItem>();
        for (Map.Entry<String, AbstractNewsItem> entry : cards.entrySet()) {
            if (entry.getValue() instanceof AbstractNewsItem) {
                itemList.add((NewsListItem) entry.getValue());
                entry.setValue(null);
            }
        }
        return itemList;
    }

    /**
     * Out-of-range positions are ignored. News rows open their content, top banner ads report a
     * click, and every row in range queues a pending page for its key.
     */
    public void onItemClick(int position, Activity activity) {
        if (position < 0) {
            return;
        }

        if (position >= getCount()) {
            return;
        }

        ListItem item = getItem(position);
        if (item instanceof AbstractNewsItem) {
            AbstractNewsItem newsItem = (AbstractNewsItem) item;
            handleItemClick(newsItem, activity);
        } else if (item instanceof TopBannerAdItem) {
            TopBannerAdItem adItem = (TopBannerAdItem) item;
            adItem.reportAdClick();
        }
        PendingStatsQueue.getInstance().addPendingPage(item.getKey());
    }

    public final void handleItemClick(AbstractNewsItem item, Activity activity) {
        // Every click on a news row is counted, even a repeat click on a row already read.
        clickCount++;

        // An unread row is marked read, refreshed and reported to the read service, unless its
        // action equals the string HexUtils.toPaddedHex builds from 64. The scenario is opened
        // either way.
        if (!item.getNewsItem().isRead() && !HexUtils.toPaddedHex(64).equals(item.getNewsItem().getAction())) {
            item.getNewsItem().setRead(1);
            refreshView();
            LocalServiceSdk.startNewsRead(activity, item.getKey(), item.getScenario());
        }

        NewsManager.INSTAMCE.openScenarioLegacy(activity, item.getScenario(), item.getNewsItem(), 50, null);
    }

    /**
     * Sets the title on the first row whose key equals the detail URL, then stops; nothing happens
     * when no row matches.
     */
    public void updateItemState(EventNewsDetail detail) {
        for (ListItem info : items) {
            if (info instanceof AbstractNewsItem && info.getKey().equals(detail.getUrl())) {
                AbstractNewsItem listItem = (AbstractNewsItem) info;
                listItem.getNewsItem().setTitle(detail.getTitle());
                if (DebugLog.enabled) {
                    DebugLog.log(detail.getTitle());
                }
                refresher.notifyChanged(false);
                break;
            }
        }
    }
}

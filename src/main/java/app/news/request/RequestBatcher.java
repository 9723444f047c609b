/*
 * Buffers one scenario's news feed events and reports them in batches. addExposure and addClick
 * queue an item only while its count is still zero, then increase that count. flushTasks sends the
 * queued exposures and clicks through NewsReporter and empties both maps. A UsageTimer adds up
 * time between startFlush and flushAll, and flushAll also sends scenario and position reports when
 * that time is above zero.
 */
package app.news.request;

import callback.Tagged;

import com.special.news.model.AlmeLorScenario;

import app.news.feed.item.AbstractNewsItem;
import app.news.report.ListItem;
import app.news.report.NewsListItem;
import app.news.report.NewsReportStarter;
import app.news.report.NewsReporter;
import app.news.stats.PendingStatsQueue;
import news.common.UsageTimer;
import news.config.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBatcher implements Tagged {
    /**
     * Set after the first scenario report, so postScenarioReport runs once per batcher unless this
     * flag is reset.
     */
    public boolean reported = false;
    public AlmeLorScenario scenario;
    public Map<String, ListItem> requestTasks = new HashMap<>();
    public Map<String, AbstractNewsItem> exposureTasks = new HashMap<>();
    public Map<String, AbstractNewsItem> clickTasks = new HashMap<>();
    /**
     * Keeps the first instance seen for each exposed key; neither clearTasks nor flushTasks
     * empties it.
     */
    public Map<String, ListItem> allTasks = new HashMap<>();
    public UsageTimer reportBuffer = new UsageTimer();
    public long lastReportTime = 0;

    public RequestBatcher(AlmeLorScenario scenario) {
        this.scenario = scenario;
    }

    public void markTime() {
        // Stored in seconds since the epoch and later passed to the scenario report as its time.
        lastReportTime = System.currentTimeMillis() / 1000;
    }

    public void startFlush() {
        reportBuffer.start();
    }

    public void flushAll() {
        reportBuffer.pause();
        reportIfPending();
    }

    public final boolean hasNoExposure(ListItem item) {
        int exposureCount = ((AbstractNewsItem) item).getNewsItem().getExposureCount();
        return exposureCount <= 0;
    }

    public final boolean hasNoClick(ListItem item) {
        return ((AbstractNewsItem) item).getNewsItem().getClickCount() <= 0;
    }

    public final void flushTasks() {
        NewsReporter.reportListDefault(scenario, collectTasks(exposureTasks), collectTasks(clickTasks));
        exposureTasks.clear();
        clickTasks.clear();
    }

    public void reportIfPending() {
        flushTasks();
        // When the timer reports zero seconds, the scenario and position reports are skipped.
        // reset makes the next period start counting from zero.
        if (reportBuffer.getSeconds() > 0) {
            reportCounts(reportBuffer.getSeconds(), lastReportTime);
            reportBuffer.reset();
        }
    }

    @Deprecated
    public final void reportCounts(int duration, long reportTime) {
        if (scenario != null) {
            if (!reported) {
                NewsReportStarter.postScenarioReport(scenario, reportTime);
                reported = true;
            }
            NewsReportStarter.postPositionReport(this.scenario, duration);
        }
    }

    public final List<NewsListItem> collectTasks(Map<String, AbstractNewsItem> tasks) {
        List<NewsListItem> items = new ArrayList<>();
        for (Map.Entry<String, AbstractNewsItem> entry : tasks.entrySet()) {
            // instanceof also rejects null values. Each collected entry is then set to null, so
            // the same object is not collected from this map a second time.
            if (entry.getValue() instanceof AbstractNewsItem) {
                items.add((NewsListItem) entry.getValue());
                entry.setValue(null);
            }
        }
        return items;
    }

    public void addExposure(ListItem item) {
        if (item == null) {
            return;
        }
        item.markTimestamp();
        // The instanceof test runs before hasNoExposure, whose cast relies on it. Example: a fresh
        // item with exposure count 0 is queued and its count becomes 1. A second exposure finds
        // the key present and the count at 1, so nothing new is queued.
        if (!exposureTasks.containsKey(item.getKey()) && item instanceof AbstractNewsItem && hasNoExposure(item)) {
            exposureTasks.put(item.getKey(), (AbstractNewsItem) item);
        }
        if (!allTasks.containsKey(item.getKey())) {
            allTasks.put(item.getKey(), item);
        }
        NewsItem newsItem = ((AbstractNewsItem)item).getNewsItem();
        newsItem.setExposureCount(newsItem.getExposureCount() + 1);
        PendingStatsQueue.getInstance().addPendingTab(item.getKey());
    }

    public void addClick(ListItem item) {
        if (item == null) {
            return;
        }
        item.markTimestamp();
        // Uses the same first-time rule as exposures, based on the click count; clicks are not
        // recorded in allTasks.
        if (!clickTasks.containsKey(item.getKey()) && item instanceof AbstractNewsItem && hasNoClick(item)) {
            clickTasks.put(item.getKey(), (AbstractNewsItem) item);
        }
        NewsItem newsItem = ((AbstractNewsItem)item).getNewsItem();
        newsItem.setClickCount(newsItem.getClickCount() + 1);
    }

    /**
     * Drops queued events without reporting them; allTasks and the timer keep their state.
     */
    public void clearTasks() {
        exposureTasks.clear();
        clickTasks.clear();
    }
}

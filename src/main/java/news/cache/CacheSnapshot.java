/*
 * Holds one batch of news items together with its scenario, response header, timestamp and a
 * replaceExisting flag, which CacheMerger reads to choose between replacing and appending.
 * LoadResult, CacheQueryResult and CacheMerger all extend it and work through the shared items
 * list.
 */
package news.cache;

import com.special.news.model.AlmeLorScenario;

import news.config.NewsItem;
import news.config.NewsResponseHeader;

import java.util.ArrayList;
import java.util.List;

public class CacheSnapshot {

    /**
     * 时间戳
     */
    public long timestamp;

    public AlmeLorScenario scenario;

    /**
     * 是否需要全部替换
     */
    public boolean replaceExisting = false;


    /**
     * Starts as an empty list, so callers can add through getItems right away; setItems can swap
     * in another list or null.
     */
    public List<NewsItem> items = new ArrayList<>();

    public NewsResponseHeader header;


    /**
     * 设置数据源
     */
    public void setItems(List<NewsItem> items) {
        // Stores the given reference, so later changes to the caller's list show up here.
        this.items = items;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public AlmeLorScenario getScenario() {
        return scenario;
    }

    /**
     * Returns 0 for a null list, so counts and toString still work after setItems(null).
     */
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public long getTimestamp() {
        return timestamp;
    }


    /**
     * 设置时间戳
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 设置响应头
     */
    public void setHeader(NewsResponseHeader header) {
        this.header = header;
    }

    /**
     * 获取响应头
     */
    public NewsResponseHeader getHeader() {
        return this.header;
    }

    public void setScenario(AlmeLorScenario scenario) {
        this.scenario = scenario;
    }
}

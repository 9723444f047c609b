/*
 * Binds a list row to the news item and scenario it shows, so NewsReporter's card-item uploaders
 * can read both when building one event per row.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;
import news.config.NewsItem;

public abstract class NewsListItem extends ListItem {
    public final NewsItem newsItem;
    public final AlmeLorScenario scenario;

    public NewsListItem(NewsItem newsItem, AlmeLorScenario almeLorScenario) {
        this.newsItem = newsItem;
        this.scenario = almeLorScenario;
    }

    public NewsItem getNewsItem() {
        return this.newsItem;
    }

    public AlmeLorScenario getScenario() {
        return this.scenario;
    }
}

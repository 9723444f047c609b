/*
 * Captures a key, a list position and a news item. On run it passes them to
 * NewsReporter.reportNamedItem with a null refer and the default scenario, unlike
 * ScenarioLoadTask, which builds both of these.
 */
package app.news.report;

import com.special.news.model.AlmeLorScenario;

import news.config.NewsItem;

public final class ContentLoadTask implements Runnable {

    public final String key;
    public final int position;
    public final NewsItem source;

    public ContentLoadTask(String key, int position, NewsItem source) {
        this.key = key;
        this.position = position;
        this.source = source;
    }

    @Override
    public void run() {
        NewsReporter.reportNamedItem(key, position, null, source, AlmeLorScenario.defaultScenario());
    }
}

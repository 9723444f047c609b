/*
 * Holds a news count and a news type for a StatBase stat. reset sets both to zero, and each setter
 * returns this for chaining.
 */
package app.news.stats;

import e.p.o.stats.StatBase;

public class NewsCountStat extends StatBase {
    public NewsCountStat() {
        super("cm_cn_news_count");
    }

    public NewsCountStat setNewsCount(int newsCount) {
        putInt("newscount", newsCount);
        return this;
    }

    public NewsCountStat setNewsType(int newsType) {
        putInt("newstype", newsType);
        return this;
    }

    @Override
    public void reset() {
        setNewsCount(0);
        setNewsType(0);
    }
}

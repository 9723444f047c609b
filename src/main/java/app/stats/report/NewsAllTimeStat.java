package app.stats.report;

import e.p.o.stats.StatBase;

public class NewsAllTimeStat extends StatBase {
    public NewsAllTimeStat() {
        super("cm_cn_news_alltime");
        // begin() is called on construction here, so no separate begin() call precedes put().
        begin();
    }

    public NewsAllTimeStat setTime(int time) {
        put("newsalltime", time);
        return this;
    }

    @Override
    public void reset() {
        setTime(0);
    }
}

package app.stats.report;

import e.p.o.stats.StatBase;

public class NewsAllTimeStat extends StatBase {
    public NewsAllTimeStat() {
        super("cm_cn_news_alltime");
        // reset() is called on construction here, so no separate reset() call precedes put().
        reset();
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

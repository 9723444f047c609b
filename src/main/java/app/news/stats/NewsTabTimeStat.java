/*
 * Holds tab time, news type and network for a StatBase stat, filled through chained setters.
 */
package app.news.stats;

import app.background3.AppUtils;
import app.net.util.NetworkUtil2;
import e.p.o.stats.StatBase;

public class NewsTabTimeStat extends StatBase {
    public NewsTabTimeStat() {
        super("cm_cn_news_tabtime");
    }

    public NewsTabTimeStat setNewsType(int newsType) {
        putInt("newstype", newsType);
        return this;
    }

    public NewsTabTimeStat setTabTime(int tabTime) {
        putInt("newstabtime", tabTime);
        return this;
    }

    @Override
    public void reset() {
        // reset leaves network untouched. setNetwork reads the current network type each time it
        // is called.
        setTabTime(0);
        setNewsType(0);
    }

    public NewsTabTimeStat setNetwork() {
        putInt("network", NetworkUtil2.getNetworkType(AppUtils.getContext()));
        return this;
    }
}

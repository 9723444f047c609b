/*
 * Collects action, pull state, news count, news type and network for a StatBase download stat,
 * using chained setters.
 */
package app.news.stats;

import app.background3.AppUtils;
import app.net.util.NetworkUtil2;
import e.p.o.stats.StatBase;

public class NewsDownloadStat extends StatBase {
    public NewsDownloadStat() {
        super("cm_cn_news_download");
        // A new stat starts with the current network type.
        setNetwork(NetworkUtil2.getNetworkType(AppUtils.getContext()));
    }

    public NewsDownloadStat setAction(int action) {
        putInt("action", action);
        return this;
    }

    public NewsDownloadStat setNetwork(int network) {
        putInt("network", network);
        return this;
    }

    public NewsDownloadStat setNewsCount(int newsCount) {
        putInt("newscount", newsCount);
        return this;
    }

    public NewsDownloadStat setNewsType(int newsType) {
        putInt("newstype", newsType);
        return this;
    }

    public NewsDownloadStat setPullState(int pullState) {
        putInt("pullstate", pullState);
        return this;
    }

    @Override
    public void reset() {
        setAction(0);
        setPullState(0);
        setNewsCount(0);
        setNewsType(0);
        // reset sets network to 0 rather than re-reading it, so a reset stat needs setNetwork
        // again to carry a real value.
        setNetwork(0);
    }
}

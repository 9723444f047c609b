/*
 * Fills a StatBase stat through chained setters with detail time, news type, title, id, network
 * and a from value.
 */
package app.news.stats;

import app.background3.AppUtils;
import app.net.util.NetworkUtil2;
import e.p.o.stats.StatBase;

public class NewsDetailTimeStat extends StatBase {
    public NewsDetailTimeStat() {
        super("cm_cn_news_detailtime");
    }

    public NewsDetailTimeStat setDetailTime(int detailTime) {
        putInt("newsdetailtime", detailTime);
        return this;
    }

    public NewsDetailTimeStat setNewsType(int newsType) {
        putInt("newstype", newsType);
        // This is the only setter here that calls markChanged after writing its value.
        markChanged();
        return this;
    }

    public NewsDetailTimeStat setNewsTitle(String title) {
        // A null title is stored as an empty string.
        setString("newstitle", title == null ? "" : title);
        return this;
    }

    @Override
    public void reset() {
        // Only detail time and news id are reset; type, title, network and from keep whatever was
        // set.
        setDetailTime(0);
        setNewsId("");
    }

    public NewsDetailTimeStat setNetwork() {
        putInt("network", NetworkUtil2.getNetworkType(AppUtils.getContext()));
        return this;
    }

    public NewsDetailTimeStat setFrom(byte from) {
        putInt("from_", from);
        return this;
    }

    public NewsDetailTimeStat setNewsId(String newsId) {
        setString("newsid", newsId);
        return this;
    }
}

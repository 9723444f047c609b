/*
 * Fluent builder for the news channel stat, where each setter stores one field and returns this
 * for chaining. The network code is added only when reportNetwork is called, and it is read at
 * that moment from getNetworkType in NetworkUtil2.
 */
package app.stats.report;

import app.net.util.NetworkUtil2;
import app.background3.AppUtils;
import e.p.o.stats.StatBase;

public class NewsChannelStat extends StatBase {
    public NewsChannelStat() {
        super("cm_cn_news_channel");
    }

    public NewsChannelStat setChannel(byte channel) {
        put("channel", channel);
        return this;
    }

    public NewsChannelStat setNewsLookup(short newsLookup) {
        put("news_lookup", newsLookup);
        return this;
    }

    public NewsChannelStat setVideoLookup(short lookup) {
        put("video_lookup", lookup);
        return this;
    }

    public NewsChannelStat setVideoPlay(short play) {
        put("video_play", play);
        return this;
    }

    /**
     * Example: no active connection gives 0, reported as 64; the other codes 1, 2, 4, 8, 16 and 32
     * pass through and fit in a byte.
     */
    public final byte getNetwork() {
        byte network = (byte) NetworkUtil2.getNetworkType(AppUtils.getContext());
        if (network == 0) {
            return (byte) 64;
        }
        return network;
    }

    /**
     * The network is not set by the constructor, so a report without this call carries no network
     * field from here.
     */
    public NewsChannelStat reportNetwork() {
        put("network", getNetwork());
        return this;
    }

    public NewsChannelStat setTabTime(int tabTime) {
        put("newstabtime", tabTime);
        return this;
    }

    public NewsChannelStat setVideoTime(int time) {
        put("video_time", time);
        return this;
    }

    public NewsChannelStat setNewsClick(short newsClick) {
        put("news_click", newsClick);
        return this;
    }
}

/*
 * Fluent stat recording a news tab click as a channel byte and an action byte.
 */
package app.stats.report;

import e.p.o.stats.StatBase;

public class NewsTabClickStat extends StatBase {
    public NewsTabClickStat() {
        super("cm_cn_news_tabclick");
    }

    public NewsTabClickStat setChannel(byte channel) {
        put("channel", channel);
        return this;
    }

    public NewsTabClickStat setAction(byte action) {
        put("action", action);
        return this;
    }
}

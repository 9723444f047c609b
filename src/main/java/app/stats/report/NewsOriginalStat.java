/*
 * Fluent stat for detail and read clicks, where each setter stores one integer and returns this.
 * reset puts all three counters back to 0.
 */
package app.stats.report;

import e.p.o.stats.StatBase;

public class NewsOriginalStat extends StatBase {
    public NewsOriginalStat() {
        super("cm_cn_news_original");
    }

    public NewsOriginalStat setDetailClick(int click) {
        put("detail_click", click);
        return this;
    }

    public NewsOriginalStat setReadClick(int readClick) {
        put("read_click", readClick);
        return this;
    }

    public NewsOriginalStat setReadClickLb(int lbClick) {
        put("read_clicklb", lbClick);
        return this;
    }

    /**
     * Zeroes the three fields this class sets, without calling the superclass reset.
     */
    @Override
    public void reset() {
        put("detail_click", 0);
        put("read_click", 0);
        put("read_clicklb", 0);
    }
}

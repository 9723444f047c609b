/*
 * Holds three click counters for a StatBase stat, each set through a chained setter.
 */
package app.news.stats;

import e.p.o.stats.StatBase;

public class NewsOriginalStat extends StatBase {
    public NewsOriginalStat() {
        super("cm_cn_news_original");
    }

    public NewsOriginalStat setDetailClick(int detailClick) {
        putInt("detail_click", detailClick);
        return this;
    }

    public NewsOriginalStat setReadClick(int readClick) {
        putInt("read_click", readClick);
        return this;
    }

    public NewsOriginalStat setReadClickLb(int readClickLb) {
        putInt("read_clicklb", readClickLb);
        return this;
    }

    @Override
    public void reset() {
        // reset writes the keys directly instead of going through the setters, giving the same
        // zero values.
        putInt("detail_click", 0);
        putInt("read_click", 0);
        putInt("read_clicklb", 0);
    }
}

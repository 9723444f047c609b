/*
 * Fluent stat for time spent on a result-page news detail, carrying the time, news id, title and a
 * source byte; each setter returns this for chaining.
 */
package app.stats.report;

import e.p.o.stats.StatBase;

public class ResultPageDetailTimeStat extends StatBase {
    public ResultPageDetailTimeStat() {
        super("cm_cn_resultpage_detailtime");
    }

    /**
     * Stored as given; the unit is whatever the caller measures.
     */
    public ResultPageDetailTimeStat setDetailTime(int time) {
        put("newsdetailtime", time);
        return this;
    }

    public ResultPageDetailTimeStat setNewsId(String newsid) {
        put("newsid", newsid);
        return this;
    }


    public ResultPageDetailTimeStat setNewsTitle(String title) {
        put("newstitle", title);
        return this;
    }

    public ResultPageDetailTimeStat setResource(byte src) {
        put("resource", src);
        return this;
    }


}

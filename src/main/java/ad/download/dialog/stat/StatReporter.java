package ad.download.dialog.stat;

import e.p.o.stats.StatBase;

/** The ad apps' download and install events (cm_cn_ad_app_download): 7 installed, 8 started, 10 file missing. */
public class StatReporter {
    public void report(String apkId, String url, String title, String refer, int size, long time, int source, int event) {
        new StatBase("cm_cn_ad_app_download").set("apkid", apkId).set("url", url == null ? "" : url)
                .set("title", title == null ? "" : title).set("refer", refer == null ? "" : refer)
                .set("size", size).set("time", time).set("source", source).set("event", event).report();
    }
}

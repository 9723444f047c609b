package app.ads.sdk.stat;

import e.p.o.stats.StatBase;

/**
 * Ad event statistics: each reporter writes one row to its table (cm_cn_ad_load for loading,
 * cm_cn_ad_show for showing, cm_cn_ad_app for the apps that ads install) with the position, the
 * action, the ad source, a code and a count.
 */
public final class AdTracker {
    private static final AdTracker INSTANCE = new AdTracker();

    private final Reporter load = new Reporter("cm_cn_ad_load");
    private final Reporter show = new Reporter("cm_cn_ad_show");
    private final Reporter app = new Reporter("cm_cn_ad_app");

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    /** The feed loaders' load and request reports. */
    public Reporter getReporter() { return load; }

    public Reporter getLoadReporter() { return load; }

    public Reporter getLoadTracker() { return load; }

    public Reporter getShowReporter() { return show; }

    public Reporter getShowTracker() { return show; }

    /** Installs and starts of the apps that ads download. */
    public Reporter getAppReporter() { return app; }

    public static final class Reporter {
        private final String table;

        Reporter(String table) {
            this.table = table;
        }

        private void send(String posId, String slotId, int action, int source, int code, int count, int time) {
            new StatBase(table).set("posid", posId).set("slotid", slotId == null ? "" : slotId)
                    .set("action", action).set("source", source).set("code", code)
                    .set("count", count).set("time", time).report();
        }

        public void report(String posId, int action, int code) {
            send(posId, null, action, 0, code, 0, 0);
        }

        public void report(String posId, int action, int event, int code, int count) {
            send(posId, null, action * 100 + event, 0, code, count, 0);
        }

        public void reportLoadState(String posId, int type, int state, int code, int count) {
            send(posId, null, type * 100 + state, 0, code, count, 0);
        }

        /** ad is the ad concerned (a reward or full-screen ad), or null. */
        public void report(String posId, int action, int code, Object ad) {
            send(posId, null, action, 0, code, ad == null ? 0 : 1, 0);
        }

        public void report(String posId, int action, int source, int code, Object ad) {
            send(posId, null, action, source, code, ad == null ? 0 : 1, 0);
        }

        public void track(String posId, int action, int code, Object ad) {
            report(posId, action, code, ad);
        }

        public void trackSource(String posId, int action, int source, int code, Object ad) {
            report(posId, action, source, code, ad);
        }

        public void report(String posId, String slotId, int source, int loadTime, int unused1, int unused2,
                           int event, int code, int count) {
            send(posId, slotId, event, source, code, count, loadTime);
        }
    }
}

package app.download3.event;

import e.p.o.stats.StatBase;

/**
 * Reports a step of a download's life (event 6: the installer was opened, 10: the file was
 * missing) with its result (1 done, 3 failed) to the stats table of app downloads.
 */
public class DownloadErrorReporter extends StatBase {

    public DownloadErrorReporter() {
        super("cm_app_download");
    }

    public void report(String md5, String url, byte event, int size, int speed, byte result, byte source, byte isR) {
        set("md5", md5);
        set("url", url);
        set("event", event);
        set("size", size);
        set("speed", speed);
        set("result", result);
        set("source", source);
        set("isr", isR);
        report();
    }
}

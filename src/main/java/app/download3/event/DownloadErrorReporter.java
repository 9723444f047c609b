package app.download3.event;

import app.download.util.DebugLog;

/**
 * Reports a step of a download's life (event 6: the installer was opened, 10: the file was
 * missing) with its result (1 done, 3 failed).
 */
public class DownloadErrorReporter {

    public void report(String md5, String url, byte event, int size, int speed, byte result, byte source, byte isR) {
        String data = "md5=" + md5 + "&url=" + url + "&event=" + event + "&size=" + size + "&speed=" + speed
                + "&result=" + result + "&source=" + source + "&isr=" + isR;
        DebugLog.i("GMDLDMGR", "download report " + data);
    }
}

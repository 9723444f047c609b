package app.sdk;

import news.config.HexFormatter;

/** The news requests' display flags: the flags added, sent as a hex label (e.g. 1, 2 and 4 give "0x07"). */
public class BaseUrlProvider {
    private int flags;

    public void add(int flag) {
        flags |= flag;
    }

    public String getUrl() {
        return HexFormatter.formatHex(flags);
    }
}

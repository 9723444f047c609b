package app.sdk;

import news.config.HexFormatter;

/** The news client version: the flags added, as a hex label (4, 2 and 1 give "0x07"). */
public class VersionProvider {
    private int flags;

    public void add(int flag) {
        flags |= flag;
    }

    public String getVersion() {
        return HexFormatter.formatHex(flags);
    }
}

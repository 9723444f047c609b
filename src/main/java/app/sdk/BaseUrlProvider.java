package app.sdk;

import news.config.MaskUtils;

/**
 * The content types (ctype) the app asks the news server for, as flags: 1 news, 2 pictures,
 * 4 video, ... getUrl gives them as one hex mask, e.g. 1, 2 and 4 give "0x07".
 */
public class BaseUrlProvider {

    public int flags;

    public void add(int flag) {
        flags |= flag;
    }

    public String getUrl() {
        return MaskUtils.formatHex(flags);
    }
}

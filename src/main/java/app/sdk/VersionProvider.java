package app.sdk;

import news.config.MaskUtils;

/**
 * The item layouts (display) the app can draw, as flags: 1 text, 2 small picture, 4 three
 * pictures, 8 big picture; getVersion gives them as one hex mask.
 */
public class VersionProvider {

    public int flags;

    public void add(int flag) {
        flags |= flag;
    }

    public String getVersion() {
        return MaskUtils.formatHex(flags);
    }
}

package app.core.channel;

import com.special.base.application.BaseApplication;

import app.channel.reader.util.ChannelUtil;

/**
 * The install channel as a number (the manifest's CHANNEL meta-data that ChannelUtil reads); 0
 * when there is none.
 */
public class ChannelManager {

    public static int getChannel() {
        try {
            return Integer.parseInt(ChannelUtil.getChannel(BaseApplication.getContext()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

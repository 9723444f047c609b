package app.core.channel;

import android.content.pm.ApplicationInfo;

import com.special.base.application.BaseApplication;

/**
 * The install channel, the number the build writes into the manifest as the application's
 * "CHANNEL" meta-data; 0 when it is missing.
 */
public class ChannelManager {

    public static int getChannel() {
        ApplicationInfo info = BaseApplication.getContext().getApplicationInfo();
        return info.metaData == null ? 0 : info.metaData.getInt("CHANNEL", 0);
    }
}

/*
 * Picks main-header behaviour from a channel number read once from ChannelManager. Channels 118,
 * 120 and 125 use the junk-clean header and the last junk clean time. Channels 122, 124, 126 and
 * 127 use the cooling header and cooling prefs. For any other channel, createHeader falls back to
 * the cooling header, while getCleanSize and hasJunkToShow return 0 and false.
 */
package app.home.header;

import android.content.Context;

import com.special.home.card.headerview.CoolNewMainHeaderView;
import com.special.home.card.headerview.JunkMainHeaderView;
import com.special.home.card.headerview.NewMainHeaderView;

import app.core.channel.ChannelManager;
import app.prefs.AppPrefs;
import app.screen.Logger;

/**
 * Factory for creating main header views and deciding guide display.
 *
 */
public class MainHeaderFactory {

    /**
     * Set during class initialization, so these methods never see a channel change made later.
     */
    public static final int channel = ChannelManager.getChannel();


    public static NewMainHeaderView createHeader(Context context) {
        if (context == null) {
            return null;
        }

        switch (channel) {
            case 122:
            case 124:
            case 126:
            case 127:
            // The default label shares this branch, so an unlisted channel such as 100 also gets
            // the cooling header.
            default:
                return new CoolNewMainHeaderView(context);

            case 118:
            case 120:
            case 125:
                Logger.log("HeaderLog", "垃圾清理降温头卡");
                return new JunkMainHeaderView(context);
        }
    }

    public static long getCleanSize() {
        AppPrefs prefs = AppPrefs.getInstance();
        switch (channel) {
            case 122:
            case 124:
            case 126:
            case 127:
                // For cooling channels the value is the stored cooling time rather than a byte
                // count; junk channels return the last junk clean time.
                return prefs.getCoolingTimeForMainHeader();
            case 118:
            case 120:
            case 125:
                return prefs.getJunkStdLastCleanTime();
            default:
                return 0L;
        }
    }

    public static boolean hasJunkToShow() {
        AppPrefs prefs = AppPrefs.getInstance();
        switch (channel) {
            case 122:
            case 124:
            case 126:
            case 127:
                return prefs.isCoolingFlagForMainHeader();
            case 118:
            case 120:
            case 125:
                // Any positive stored clean time counts as having junk to show; 0 means nothing
                // was recorded.
                return prefs.getJunkStdLastCleanTime() > 0;
            default:
                return false;
        }
    }

    public static long getRefreshInterval() {
        // 5 * 60 * 1000 = 300,000 ms, five minutes.
        return 5 * 60 * 1000L;
    }
}

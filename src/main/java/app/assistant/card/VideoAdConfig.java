/*
 * Reads video ad settings from the cm_videoad_show configuration section and turns the show
 * sequence string into an int array.
 */
package app.assistant.card;

import android.text.TextUtils;

import app.cloud.store.ConfigHelper;

public class VideoAdConfig {

    public static boolean isVideoSwitchOn() {
        // On only when the value is exactly 1; the default of 2 means off.
        return ConfigHelper.getIntValue(1, "cm_videoad_show", "video_switch", 2) == 1;
    }

    /**
     * 获取视频广告展示序列，默认为“1,2,1,2”
     */
    public static int[] getVideoShowSequence() {
        String sequence = ConfigHelper.getStringValue(1, "cm_videoad_show", "video_show",
                "1,2,1,2");
        if (TextUtils.isEmpty(sequence)) {
            // A null or empty string gives an empty array instead of parsing.
            return new int[]{};
        }
        String[] sequences = sequence.split(",");
        int[] nums = new int[sequences.length];
        for (int i = 0; i < sequences.length; i++) {
            // Entries are parsed without trimming. The default "1,2,1,2" gives {1,2,1,2}, while an
            // entry such as " 2" throws NumberFormatException.
            nums[i] = Integer.parseInt(sequences[i]);
        }
        return nums;
    }

    public static int getVideoShowTime() {
        return ConfigHelper.getIntValue(1, "cm_videoad_show", "show_time", 30);
    }

    public static int getVideoNewUserProtectChannel() {
        return ConfigHelper.getIntValue(1, "cm_videoad_show", "newuser_protect_channel", 1440);
    }

    public static int getVideoNewUserProtectMarket() {
        return ConfigHelper.getIntValue(1, "cm_videoad_show", "newuser_protect_market", 1440);
    }
}

/*
 * Turns a minute count into localized hour and minute text built from string resources. Example:
 * 125 gives hour 2 and minute 5, so "2 <hour> 5 <min>"; 60 gives "1 <hour> " with a trailing
 * space; 1 uses the single-minute text; 0 or a negative count gives an empty string.
 */
package e.p.y.boost;

import android.content.Context;

import com.special.base.application.BaseApplication;
import com.special.superpower.R;

public class DurationFormatter {
    public static String formatDuration(final int totalMinutes) {
        int hour = 0;
        int minute = totalMinutes;
        if (minute >= 60) {
            hour = minute / 60;
        }
        minute -= hour * 60;
        String timeStr = "";
        final Context context = BaseApplication.getContext();
        if (hour >= 1) {
            timeStr = timeStr + hour + " " + context.getString(R.string.boost_tag_acc_time_hour_text) + " ";
        }
        if (minute > 1) {
            timeStr = timeStr + minute + " " + context.getString(R.string.boost_tag_acc_time_min_text);
        } else if (minute == 1) {
            timeStr = timeStr + minute + " " + context.getString(R.string.boost_tag_acc_time_one_min_text);
        }
        return timeStr;
    }
}

package account.autodetect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.special.accountdetect.util.SearchModel;

import java.util.List;

import account.breach.BreachChecker;
import account.breach.PwnCache;

/**
 * The automatic account check: a day after the last check, every account kept in the history whose
 * result has run out is checked again, and the next check is set.
 */
public class AutoDetectAlarm extends BroadcastReceiver {
    public static final long INTERVAL = 24 * 60 * 60 * 1000L;
    public static AutoDetectAlarm instance;

    public Context context;

    public static synchronized AutoDetectAlarm getInstance(Context context) {
        if (instance == null) {
            instance = new AutoDetectAlarm();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void scheduleDetect() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context, AutoDetectAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, DetectState.getInstance().getLastTime() + INTERVAL, operation);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<SearchModel> searches = PwnCache.getInstance(context).getSearchModels();
        if (searches != null) {
            for (SearchModel search : searches.toArray(new SearchModel[0])) {
                if (search.isOnAutoDetect && PwnCache.getInstance(context).getValidModel(search.key) == null) {
                    new BreachChecker().checkAccount(context, search.key, true, true, null);
                }
            }
        }
        DetectState.getInstance().recordDetect();
        getInstance(context).scheduleDetect();
    }
}

/*
 * Shows a custom-layout toast across the top of the screen using the app context, then cancels it
 * after one second through a handler. The throttled variant drops messages that arrive within two
 * seconds of the last one shown.
 */
package news.fontdialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.background3.AppUtils;
import com.special.news.R;

public class ToastUtil {
    public static long lastShownTime;
    public static long minInterval = 2 * 1000L;
    public static long delay = 1 * 1000L;
    /**
     * Created when the class loads, so it binds to the looper of whichever thread first uses
     * ToastUtil.
     */
    public static Handler handler = new Handler();

    public static void showToast(String tips) {
        showToastWithDuration(tips, Toast.LENGTH_SHORT);
    }

    public static void showToastThrottled(String tips, long time) {
        // The caller supplies the timestamp, and the comparison is strict. For example, with the
        // last toast at 10000 ms, a call at 12000 is dropped, while one at 12001 shows and becomes
        // the new last time.
        if (time - lastShownTime > ToastUtil.minInterval) {
            lastShownTime = time;
            showToast(tips);
        }
    }

    public static void showToastWithDuration(final String tips, int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(tips)) return;
        Context context = AppUtils.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.news_news_toast, null);
        TextView toastText = (TextView) view.findViewById(R.id.toast_text);
        toastText.setText(tips);
        Toast toast = new Toast(context);
        // Spans the screen width and sits 70 px below the top.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 70);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
        if (handler != null) {
            // The toast is cancelled after delay, one second, so it disappears then whichever
            // duration was passed.
            handler.postDelayed(new ToastCancelRunnable(toast), delay);
        }
    }
}

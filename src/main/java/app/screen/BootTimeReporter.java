package app.screen;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * When the phone last booted, and how long it has been up (as HTML for the about page's egg).
 */
public class BootTimeReporter {

    private static final BootTimeReporter instance = new BootTimeReporter();

    public static BootTimeReporter getInstance() {
        return instance;
    }

    public String getBootTime() {
        long bootAt = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        return "boot: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(bootAt));
    }

    public String getBootDetail() {
        long up = SystemClock.elapsedRealtime() / 1000;
        return String.format(Locale.US, "<br/>up: %dh %02dm %02ds", up / 3600, up / 60 % 60, up % 60);
    }
}

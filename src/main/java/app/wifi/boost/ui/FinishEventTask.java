package app.wifi.boost.ui;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class FinishEventTask implements Runnable {

    public final WiFiBoostActivity activity;

    public FinishEventTask(WiFiBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posts a StringHolder carrying "finish" on the default event bus.
        de.greenrobot.event.EventBus.getDefault().post(new StringHolder("finish"));
    }
}

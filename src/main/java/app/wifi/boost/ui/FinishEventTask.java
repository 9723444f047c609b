package app.wifi.boost.ui;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class FinishEventTask implements Runnable {

    public final WiFiBoostActivity activity;

    public FinishEventTask(WiFiBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posts a StringHolder carrying "finish" through f.a.a.e_2.a().
        f.a.a.e_2.a().b(new StringHolder("finish"));
    }
}

package app.wifi.boost.ui;

import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

import java.util.ArrayList;

public class DelayedBoostTask implements Runnable {

    public final ScanResultListener listener;
    public final boolean shouldBoost;
    public final ArrayList apps;
    public final int count;

    public DelayedBoostTask(ScanResultListener parent, boolean bNeedBoost, ArrayList list, int count) {
        this.listener = parent;
        this.shouldBoost = bNeedBoost;
        this.apps = list;
        this.count = count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // Shows result page 2 with the apps and the scan's level only when the activity allows a
        // result and boosting is needed. Otherwise the page is closed.
        if (WiFiBoostActivity.shouldShowResult(listener.activity) && shouldBoost) {
            WiFiBoostActivity.getResultPage(listener.activity).setScanResults(apps);
            WiFiBoostActivity.getResultPage(listener.activity).setOptimizationState(count);
            listener.activity.showPage(2);
        } else {
            WiFiBoostActivity.closePage(listener.activity);
        }

    }
}

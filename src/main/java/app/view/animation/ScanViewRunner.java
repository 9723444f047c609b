/*
 * Wraps the view's runPending step in a Runnable, so it can be posted wherever a Runnable is
 * expected.
 */
package app.view.animation;

import com.special.wifi.lib.antivirus.view.WiFiBoostScanProgressView;

public class ScanViewRunner implements Runnable {
    public final WiFiBoostScanProgressView view;

    public ScanViewRunner(WiFiBoostScanProgressView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WiFiBoostScanProgressView.runPending(view);
    }
}

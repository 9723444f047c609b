/*
 * Forwards the result view's finish callback to WiFiBoostActivity.onResultFinished for the
 * activity passed at construction.
 */
package app.wifi.boost.ui;

import com.special.widgets.view.result.NewRpResultView;
import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

public class ResultFinishListener implements NewRpResultView.OnFinishListener {

    public final WiFiBoostActivity activity;

    public ResultFinishListener(WiFiBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        WiFiBoostActivity.onResultFinished(activity);
    }
}

/*
 * Relays the result view's finish callback to the static CleanGarbageActivity.onResultFinished
 * hook, passing along the activity captured at construction.
 */
package app.clean;

import com.special.clean.CleanGarbageActivity;
import com.special.widgets.view.result.NewRpResultView;

public class ResultFinishListener implements NewRpResultView.OnFinishListener {

    public final CleanGarbageActivity activity;

    public ResultFinishListener(CleanGarbageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        CleanGarbageActivity.onResultFinished(activity);
    }
}

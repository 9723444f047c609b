/*
 * Runs when the result view's animation finishes and switches the screen to the result content.
 */
package app.clean;

import com.special.clean.CleanGarbageActivity;
import com.special.widgets.view.result.NewRpResultView;

public class ResultShowListener implements NewRpResultView.OnAnimationFinishListener {
    //  Fields...
    public final CleanGarbageActivity activity;

    //  Constructor.
    public ResultShowListener(CleanGarbageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Flips to the flipper's second child (index 1), then shows the result panel on top of it.
        CleanGarbageActivity.getResultView(activity).flipper.setDisplayedChild(1);
        CleanGarbageActivity.getResultView(activity).resultPanel.show();
    }
}

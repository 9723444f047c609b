/*
 * Receives ShotTask screenshot results and shows a captured bitmap in the detail activity's shot
 * view. The start and end notifications are accepted and do nothing, so only onCaptured changes
 * the screen.
 */
package account.detect.flow;

import android.graphics.Bitmap;
import android.view.View;

import com.special.accountdetect.DetectDetailActivity;

import account.breach.ShotTask;

public class DetailImageListener implements ShotTask.ShotListener {
    public final DetectDetailActivity activity;

    public DetailImageListener(DetectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        // A null bitmap leaves the shot view unchanged; a capture shows the view.
        if (bitmap != null) {
            activity.shotView.setVisibility(View.VISIBLE);
            activity.shotView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void end() {

    }

}

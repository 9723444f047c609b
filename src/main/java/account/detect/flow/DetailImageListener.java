package account.detect.flow;

import android.graphics.Bitmap;

import com.special.accountdetect.DetectDetailActivity;

import account.breach.ShotTask;

public class DetailImageListener implements ShotTask.ShotListener {
    public final DetectDetailActivity activity;

    public DetailImageListener(DetectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        // A null bitmap leaves the shot view unchanged. 0 is View.VISIBLE, so a capture shows the
        // view.
        if (bitmap != null) {
            activity.shotView.setVisibility(0);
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

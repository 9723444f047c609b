/*
 * Click handler that forwards a tap to the activity's onBackPressed, so the view acts like the
 * Back key.
 */
package app.clean;

import android.view.View;

import com.special.clean.CleanGarbageActivity;

public class BackClickListener implements View.OnClickListener {

    public final CleanGarbageActivity activity;

    public BackClickListener(CleanGarbageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Forwards each click on the view it is attached to into DetectDetailActivity.handleClick, passing
 * the activity captured at construction.
 */
package account.detect.flow;

import android.view.View;

import com.special.accountdetect.DetectDetailActivity;

public class DetailClickListener implements View.OnClickListener {
    public final DetectDetailActivity activity;

    public DetailClickListener(DetectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DetectDetailActivity.handleClick(activity);
    }
}

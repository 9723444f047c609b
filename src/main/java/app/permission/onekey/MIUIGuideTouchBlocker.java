/*
 * Touch listener that returns true for every event, so touches stop here instead of reaching the
 * view's own handling; the activity reference is unused.
 */
package app.permission.onekey;

import android.view.MotionEvent;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.MIUIGuideActivity;

public class MIUIGuideTouchBlocker implements View.OnTouchListener{
    public final MIUIGuideActivity activity;
    public MIUIGuideTouchBlocker(MIUIGuideActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

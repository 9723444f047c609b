/*
 * Touch listener that consumes every event on its view by returning true, blocking clicks and
 * other touch handling there; the stored activity is never read.
 */
package app.permission.onekey;

import android.view.MotionEvent;
import android.view.View;

import com.alterel.security.accessibilitysuper.ui.MIUIGuideActivity;

public class MIUIGuideTouchBlockerB implements View.OnTouchListener{
    public final MIUIGuideActivity activity;
    public MIUIGuideTouchBlockerB(MIUIGuideActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

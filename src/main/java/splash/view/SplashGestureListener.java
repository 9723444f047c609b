/*
 * Ends the splash when the user swipes from right to left by more than 20 pixels. Scroll and fling
 * apply the same distance test and share a swiped flag on the layout, so the first qualifying
 * gesture finishes the splash and later ones are ignored. Both handlers return false in every
 * branch, so they never consume the event.
 */
package splash.view;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.special.splash.view.SplashDefLayout;

public class SplashGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SplashDefLayout layout;

    public SplashGestureListener(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (((Activity) layout.getContext()).isFinishing()) {
            return false;
        } else if (e1 == null || e2 == null) {
            return false;
        } else if (e1.getX() - e2.getX() > 20.0F) {
            if (SplashDefLayout.isSwiped(layout)) {
                return false;
            } else {
                // The flag is set before finishing, so a fling that follows this scroll does not
                // finish the splash again.
                SplashDefLayout.setSwiped(layout, true);
                SplashDefLayout.finishSplash(layout);
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (((Activity) layout.getContext()).isFinishing()) {
            return false;
        } else if (e1 != null && e2 != null) {
            if (e1.getX() - e2.getX() > 20.0F) {
                float absVx = Math.abs(velocityX);
                // Any nonzero horizontal velocity counts, so the fling's speed does not limit this
                // test.
                if (absVx > 0.0F) {
                    if (SplashDefLayout.isSwiped(layout)) {
                        return false;
                    } else {
                        SplashDefLayout.setSwiped(layout, true);
                        SplashDefLayout.finishSplash(layout);
                        return false;
                    }
                }
                return false;
            }
            return false;
        } else {
            return false;
        }
    }

}

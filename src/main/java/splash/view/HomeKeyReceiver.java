/*
 * Ends the splash when the system closes dialogs because the home key was pressed. While a splash
 * layout is active, a CLOSE_SYSTEM_DIALOGS broadcast whose reason extra is homekey first notifies
 * the layout and then the layout's callback.
 */
package splash.view;

import android.content.Context;
import android.content.Intent;

import com.special.base.receiver.CMBaseReceiver;
import com.special.splash.view.SplashDefLayout;

import splash.ad.SplashAdCallback;

public class HomeKeyReceiver extends CMBaseReceiver {
    public final String homeKeyValue = "homekey";
    public final String reasonKey = "reason";
    public final SplashDefLayout layout;

    public HomeKeyReceiver(SplashDefLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void handleReceive(Context context, Intent intent) {

        // Broadcasts are ignored while no splash layout is active.
        if (!SplashDefLayout.isActive()) {
            return;
        }
        String action = intent.getAction();
        if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
            String reason = intent.getStringExtra(reasonKey);
            // A missing reason or any reason other than homekey is ignored.
            if (reason != null && reason.equals(homeKeyValue)) {
                SplashDefLayout.onHomeKeyPressed(layout);
                SplashAdCallback splashAdCallback = layout.splashCallback;
                if (splashAdCallback != null) splashAdCallback.onAdFinished( );

            }
        }
    }
}

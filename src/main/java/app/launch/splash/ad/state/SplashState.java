package app.launch.splash.ad.state;

import android.content.Context;
import android.content.Intent;

import com.special.base.application.BaseApplication;

/**
 * Whether the app opens through its splash screen: the splash activity is declared.
 */
public class SplashState {

    public static boolean isSplashEnabled() {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent().setClassName(context, "com.special.splash.SplashAdActivity");
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}

/*
 * Declares how a splash view takes its arguments and its finish callback.
 */
package splash.view;

import android.os.Bundle;

import splash.ad.SplashAdCallback;

public interface SplashContract {

    void handleArguments(Bundle arguments);

    void setISplashCallback(SplashAdCallback splashCallback);
}

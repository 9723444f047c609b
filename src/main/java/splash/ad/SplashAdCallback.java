/*
 * Declares one callback that is told when a splash ad has finished.
 */
package splash.ad;

public interface SplashAdCallback {

    void onAdFinished();

}

/*
 * Receives host resume and destroy events from LifecycleCallbackWrapper or ActivityCallbacks.
 */
package app.ad.listener;

public interface AdLifecycleListener {

    void onDestroy();

    void onResume();

}

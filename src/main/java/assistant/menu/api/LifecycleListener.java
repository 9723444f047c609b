/*
 * Start and stop callbacks, registered through MenuController.setListener.
 */
package assistant.menu.api;

public interface LifecycleListener {
    void onStart();
    
    void onStop();
}

/*
 * Callback with one no-argument method, fired to signal an action.
 */
package app.home.callback;

public interface ActionCallback {
    void onTrigger();
}

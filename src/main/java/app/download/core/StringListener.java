/*
 * Listener interface that receives a name string.
 */
package app.download.core;

public interface StringListener {
    void onName(String name);
}

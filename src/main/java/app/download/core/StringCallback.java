/*
 * Callback interface that receives a path string.
 */
package app.download.core;

public interface StringCallback {
    void onPath(String path);
}

/*
 * Delivers a failure code and message to the loader's outer listener. A loader posts it to its
 * handler only when it is the last ad source.
 */
package ad.fullscreen.video;

public class FullScreenErrorTask implements Runnable {
    public final FullScreenLoader loader;
    public final int code;
    public final String message;

    public FullScreenErrorTask(FullScreenLoader loader, int code, String message) {
        this.loader = loader;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        loader.listener.onError(code, message);
    }
}

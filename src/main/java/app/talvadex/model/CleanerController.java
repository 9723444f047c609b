/*
 * Holds one process-wide controller carrying a ScanMarker callback, which setCallback replaces.
 */
package app.talvadex.model;

import app.scanapi.ScanMarker;

public class CleanerController {
    public ScanMarker callback = null;

    private CleanerController() {
    }

    /**
     * The JVM runs Holder's static initializer once, on first access, so the instance is built
     * lazily and only once, even under concurrent first calls, without explicit locking.
     */
    private static class Holder {
        public static final CleanerController instance = new CleanerController();

        private Holder() {
        }

        public static CleanerController getInstance() {
            return instance;
        }
    }

    public static CleanerController getInstance() {
        return Holder.getInstance();
    }

    public void setCallback(ScanMarker callback) {
        this.callback = callback;
    }
}

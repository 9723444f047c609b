/*
 * Tracks one active protection scan thread. startScan cancels the current thread and starts a new
 * ScanThread, which runs a ScanRunner for the mode and loads the current network into the result.
 * The result is submitted only if the thread is still the active, uncancelled one on a connected
 * Wi-Fi. It is then passed to the listener, unless cancel has dropped the listener. When done, a
 * thread clears activeScan only if it still holds that thread.
 */
package wifi.risk.scan;

import android.content.Context;

import java.util.ArrayList;

import app.image.AppContextHolder;
import app.screen.Logger;
import app.wifi.boost.speed.WifiUtils;

public class WifiProtectManager {
    public ScanThread activeScan;
    public static WifiProtectManager INSTANCE = new WifiProtectManager();

    public static WifiProtectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Cancelling only drops the listener and sets a flag; the thread itself keeps running to its
     * end.
     */
    public void cancelActive() {
        if (activeScan != null) {
            activeScan.cancel();
            activeScan = null;
        }
    }

    public synchronized void startScan(int mode, ScanListener listener, ScanStep callback) {
        if (activeScan != null) {
            // The old thread keeps running, but with its listener gone it delivers nothing, and it
            // no longer matches activeScan, so it skips submit.
            activeScan.cancel();
        }

        activeScan = new ScanThread(mode, listener, callback);
        activeScan.start();
    }

    public final synchronized void onThreadDone(Thread thread) {
        // Compares by identity, so a finished thread that was replaced cannot clear the newer
        // scan.
        if (activeScan == thread) {
            activeScan = null;
        }
    }

    public static ScanThread activeOf(WifiProtectManager inst) {
        return inst.activeScan;
    }

    public static void clearThread(WifiProtectManager inst, Thread thread) {
        inst.onThreadDone(thread);
    }

    /** Called with wifi scan result */
    public static interface ScanListener {
        void onResult(WifiScanResult result);
    }

    private class ScanThread extends Thread {
        public ScanStep callback;
        public ScanListener listener;
        public ScanRunner planner;
        public boolean cancelled;

        public ScanThread(int mode, ScanListener listener, ScanStep callback) {
            this.cancelled = false;
            this.callback = callback;
            this.planner = new ScanRunner(mode);
            // With a null listener the field stays null, so no result is ever delivered.
            if (listener != null) {
                this.listener = listener;
            }
        }

        @Override
        public void run() {
            this.doScan();
            // Clears this thread from the manager before dropping its listener.
            WifiProtectManager.clearThread(WifiProtectManager.this, this);
            this.listener = null;
        }

        public void cancel() {
            this.listener = null;
            this.cancelled = true;
        }

        public final void doScan() {
            Logger.log("WiFiProtect", "do scan");
            ArrayList results = new ArrayList();
            WifiScanResult result = new WifiScanResult();

            try {
                result = this.planner.runScan(this.callback);
            } catch (InterruptedException e) {
                // On interrupt the listener still receives a result, without the current network
                // loaded and without any submission.
                ScanListener listener = this.listener;
                if (listener != null) {
                    listener.onResult(result);
                }
                return;
            }

            result.loadCurrentConfig();
            Context context = AppContextHolder.getAppContext();
            // Submission needs all three conditions: still the active thread, Wi-Fi connected and
            // not cancelled. Otherwise the result is only delivered.
            if (this == activeOf(WifiProtectManager.this) && WifiUtils.isWifiConnected(context) && !cancelled) {
                result.submit();
                // Read into a local once, since cancel may null the field from another thread
                // between the check and the call.
                ScanListener listener = this.listener;
                if (listener != null) {
                    listener.onResult(result);
                }
            } else {
                ScanListener listener = this.listener;
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
    }
}

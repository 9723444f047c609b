/*
 * Background thread that polls the panel's scanStarted flag every 100 ms. Once the flag is true,
 * it posts message 1, with the animated flag as a Boolean, to the panel's handler, which then
 * reveals the panel on the handler's thread. If the flag never turns true, it gives up without
 * posting.
 */
package security.scan;

import android.os.Message;

public class PanelStartThread extends Thread {
    public final ScanPanel panel;
    public final boolean animated;

    public PanelStartThread(ScanPanel scanPanel, String name, boolean animated) {
        super(name);
        this.panel = scanPanel;
        this.animated = animated;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        int i = 0;
        while (!ScanPanel.isScanStarted(this.panel)) {
            i++;
            // The counter allows 99 sleeps, about 9.9 seconds, before it returns without posting
            // anything; an interrupt only logs, and the wait goes on.
            if (i < 100) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }
        }
        // Message 1 is the only code ScanHandler acts on, and it casts obj to Boolean.
        Message message = ScanPanel.getHandler(this.panel).obtainMessage(1);
        message.obj = Boolean.valueOf(this.animated);
        ScanPanel.getHandler(this.panel).sendMessage(message);
    }
}

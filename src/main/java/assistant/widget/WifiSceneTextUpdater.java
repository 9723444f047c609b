/*
 * On the UI thread, copies the view's formatted latency text into its latency label, reaching the
 * view through the owning refresher.
 */
package assistant.widget;

import com.special.assistant.widget.WifiSceneView;

public class WifiSceneTextUpdater implements Runnable {
    public final WifiSceneRefresher owner;

    public WifiSceneTextUpdater(WifiSceneRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WifiSceneView.getLatencyView(owner.view).setText(WifiSceneView.getLatencyText(owner.view));
    }
}

/*
 * Measures ping latency on the calling thread and stores it on the view before posting
 * WifiSceneTextUpdater to the UI thread, so the shown text uses the new value.
 */
package assistant.widget;

import app.screen.ThreadUtils;

import com.special.assistant.widget.WifiSceneView;

import lan.scan.NetUtils;

public class WifiSceneRefresher implements Runnable {
    public final WifiSceneView view;

    public WifiSceneRefresher(WifiSceneView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WifiSceneView.setLatency(view, NetUtils.pingLatency());
        ThreadUtils.runOnUiThread(new WifiSceneTextUpdater(this));
    }
}

/*
 * Receives host scan results and posts the list to WifiSceneCountUpdater on the UI thread, where
 * the device count view is changed.
 */
package assistant.widget;

import app.screen.ThreadUtils;

import com.special.assistant.widget.WifiSceneView;

import java.util.List;

import lan.scan.HostScanner;

public class WifiScanListener implements HostScanner.ResultCallback {
    public final WifiSceneView view;

    public WifiScanListener(WifiSceneView view) {
        this.view = view;
    }

    @Override
    public void onResult(List<String> items) {
        ThreadUtils.runOnUiThread(new WifiSceneCountUpdater(this, items));
    }
}

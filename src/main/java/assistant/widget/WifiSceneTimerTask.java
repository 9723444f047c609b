/*
 * Timer task that calls WifiSceneView.refresh for its view on each run, on the Timer's thread.
 */
package assistant.widget;

import com.special.assistant.widget.WifiSceneView;

import java.util.TimerTask;

public class WifiSceneTimerTask extends TimerTask {
    public final WifiSceneView view;

    public WifiSceneTimerTask(WifiSceneView view) {
        this.view = view;
    }

    @Override
    public void run() {
        WifiSceneView.refresh(this.view);
    }
}

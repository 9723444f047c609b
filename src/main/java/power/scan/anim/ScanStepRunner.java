package power.scan.anim;

import com.special.power.view.BatteryScanningLayout;

/**
 * Passes the step on to the layout's scan listener and starts the scanning view.
 */
public class ScanStepRunner implements ScanStep {

    public final BatteryScanningLayout layout;

    public ScanStepRunner(BatteryScanningLayout scanningLayout) {
        this.layout = scanningLayout;
    }

    @Override
    public void execute() {
        BatteryScanningLayout.getScanListener(this.layout).execute();
        BatteryScanningLayout.getScanningView(this.layout).startScanning();
    }
}

package app.wifi.scan.result.ui;

public class ProgressCallbackAdapter implements ScanController.ScanListener {
    public final SpeedTestPage owner;

    public ProgressCallbackAdapter(SpeedTestPage owner) {
        this.owner = owner;
    }

    @Override
    public void onScanStart() {
    }

    /**
     * Only a run that ended on its own is handled here: it fades out, then finishes the scan. A
     * cancelled run does nothing.
     */
    @Override
    public void onFinished(boolean cancelled) {
        if (!cancelled) {
            this.owner.fadeOutScanLayout(new ProgressEndAnimListener(this));
        }
    }

    @Override
    public void onSample(ScanController.ScanSample sample) {
        this.owner.speedDigit.clearAnimation();
        // Phase 2 samples show the raw speed and all others the smoothed speed. Every sample
        // updates the dial.
        if (sample.phase == 2) {
            this.owner.processingItem.clearAnimation();
            this.owner.updateSpeedText(sample.rawSpeed);
        } else {
            this.owner.updateSpeedText(sample.speed);
        }
        this.owner.speedTestView.updateProgress(sample.progress, sample.speed);
    }
}

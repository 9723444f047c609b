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
     * Only a failed run is handled here: it fades out, then finishes the scan. Success does
     * nothing.
     */
    @Override
    public void onFinished(boolean success) {
        if (!success) {
            this.owner.fadeOutScanLayout(new ProgressEndAnimListener(this));
        }
    }

    @Override
    public void onSample(ScanController.ScanSample sample) {
        this.owner.speedDigit.clearAnimation();
        // Type 2 samples show jitter and all others show latency. Every sample updates the dial.
        if (sample.type == 2) {
            this.owner.processingItem.clearAnimation();
            this.owner.updateSpeedText(sample.jitter);
        } else {
            this.owner.updateSpeedText(sample.latency);
        }
        this.owner.speedTestView.updateProgress(sample.strength, sample.latency);
    }
}

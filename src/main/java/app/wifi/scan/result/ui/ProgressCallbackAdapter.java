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
            SpeedTestPage.callStartFadeOut(this.owner, new ProgressEndAnimListener(this));
        }
    }

    @Override
    public void onSample(ScanController.ScanSample sample) {
        SpeedTestPage.getSpeedDigit(this.owner).clearAnimation();
        // Type 2 samples show jitter and all others show latency. Every sample updates the dial.
        if (sample.type == 2) {
            SpeedTestPage.getProcessingItem(this.owner).clearAnimation();
            SpeedTestPage.callUpdateStrengthText(this.owner, sample.jitter);
        } else {
            SpeedTestPage.callUpdateStrengthText(this.owner, sample.latency);
        }
        SpeedTestPage.getSpeedTestView(this.owner).updateProgress(sample.strength, sample.latency);
    }
}

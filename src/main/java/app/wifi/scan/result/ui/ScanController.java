/*
 * Contract for a timed scan with a duration, a listener and start and finish calls. The listener
 * gets a start event, samples, and a finish event that says whether the scan was cancelled.
 * ScanStartRunnable sets the duration before calling start.
 */
package app.wifi.scan.result.ui;

public interface ScanController {
    void setDuration(long duration);
    void setListener(ScanListener listener);
    void finish(boolean cancelled);
    void start();

    public interface ScanListener {
        void onFinished(boolean cancelled);

        void onSample(ScanSample sample);

        void onScanStart();
    }

    public class ScanSample {
        public float rawSpeed;
        public float speed;
        public float progress;
        public int phase;

        public ScanSample(int phase, float progress, float speed, float rawSpeed) {
            this.phase = phase;
            this.progress = progress;
            this.speed = speed;
            this.rawSpeed = rawSpeed;
        }

        @Override
        public ScanSample clone() {
            return new ScanSample(phase, this.progress, this.speed, this.rawSpeed);
        }
    }
}

package app.wifi.scan.result.ui;

public interface ScanController {
    void setDelay(long delay);
    void setListener(ScanListener listener);
    void setRunning(boolean running);
    void stop();

    public interface ScanListener {
        void onFinished(boolean scanning);

        void onSample(ScanSample sample);

        void onScanStart();
    }

    /**
     * Member classes of an interface are implicitly public and static.
     */
    public class ScanSample {
        public float jitter;
        public float latency;
        public float strength;
        public int type;

        public ScanSample(int type, float strength, float latency, float jitter) {
            this.type = type;
            this.strength = strength;
            this.latency = latency;
            this.jitter = jitter;
        }

        /**
         * Builds a new sample with the same four values. It does not use Object.clone, so the
         * class needs no Cloneable.
         */
        @Override
        public ScanSample clone() {
            return new ScanSample(type, this.strength, this.latency, this.jitter);
        }
    }
}

package ad.sdk.core.stat;

/** Counts the full-screen ads shown since the app started and when the last one showed. */
public class ShowRecorder {
    private static final ShowRecorder INSTANCE = new ShowRecorder();
    public int showCount;
    public long lastShowTime;

    public static ShowRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordShow() {
        showCount++;
        lastShowTime = System.currentTimeMillis();
    }
}

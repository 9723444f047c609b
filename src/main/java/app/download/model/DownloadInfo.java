package app.download.model;

/**
 * What one DownloadThread run needs of its row, read by the provider when it starts the run.
 * controlState and cancelFlag are set by the provider while the run goes on (1: pause,
 * 490: cancel).
 */
public class DownloadInfo {

    public long id;
    public String uri;
    public String packageName;
    public String mimeType;
    public String filePath;
    public String fileNameHint;
    public String extras;
    public String cookies;
    public String etag;
    public String lastModified;
    public long totalBytes = -1;
    public int numFailed;
    public int redirectCount;
    public int destination;
    public boolean publicApi;
    public boolean notifyCompleted;
    public volatile boolean running;
    public int controlState;
    public volatile int cancelFlag;

    /**
     * Called once the run has completed: the run's flags go back to their start values.
     */
    public synchronized void reset() {
        running = false;
        controlState = 0;
        cancelFlag = 0;
        numFailed = 0;
    }
}

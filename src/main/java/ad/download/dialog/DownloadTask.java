package ad.download.dialog;

/** What an ad's download link stands for: the app's package and the kind (0 download, 3 install). */
public class DownloadTask {
    private final String packageName;
    private final int type;

    public DownloadTask(String packageName, int type) {
        this.packageName = packageName;
        this.type = type;
    }

    public String getPackageName() { return packageName; }

    public int getType() { return type; }
}

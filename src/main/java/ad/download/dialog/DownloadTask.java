package ad.download.dialog;

/**
 * What an ad's download link stands for: the app's package, the kind (0 download, 3 install) and,
 * for an install, the downloaded file's path.
 */
public class DownloadTask {
    private final String packageName;
    private final int type;
    private final String filePath;

    public DownloadTask(String packageName, int type, String filePath) {
        this.packageName = packageName;
        this.type = type;
        this.filePath = filePath;
    }

    public String getPackageName() { return packageName; }

    public int getType() { return type; }

    public String getFilePath() { return filePath; }
}

package app.download.model;

import android.net.Uri;

import java.util.Objects;

/**
 * One row of the download table as its readers see it: a state (0 unknown, 1 downloading,
 * 2 started, 3 done, 4 paused by control, 5 failed, 7 waiting, 8 paused) and the row's values.
 */
public class DownloadItem {

    public int state;
    public Uri uri;
    public String filePath;
    public long currentBytes;
    public long totalBytes;
    public String extra;
    public String title;
    public String apkId;
    public String uriString;
    public boolean visible;
    public boolean onlyWifi;
    public int status;
    public String mimeType;

    public DownloadItem(int state) {
        this.state = state;
    }

    public int getStatus() {
        return state;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriAndPath(Uri uri, String path) {
        this.uri = uri;
        this.filePath = path;
    }

    public void setUriAndProgress(Uri uri, long current, long total) {
        this.uri = uri;
        this.currentBytes = current;
        this.totalBytes = total;
    }

    public void setStatusCode(int status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public String getUriString() {
        return uriString;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Equal when every value is equal, so a snapshot diff keeps only the rows that changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadItem)) {
            return false;
        }
        DownloadItem other = (DownloadItem) o;
        return state == other.state && currentBytes == other.currentBytes && totalBytes == other.totalBytes
                && visible == other.visible && onlyWifi == other.onlyWifi && status == other.status
                && Objects.equals(uri, other.uri) && Objects.equals(filePath, other.filePath)
                && Objects.equals(extra, other.extra) && Objects.equals(title, other.title)
                && Objects.equals(apkId, other.apkId) && Objects.equals(uriString, other.uriString)
                && Objects.equals(mimeType, other.mimeType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, state, status, currentBytes);
    }
}

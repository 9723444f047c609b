package app.download2;

/**
 * The outcome of a ResourceDownloader download: the saved file's path, or a code (an HTTP code,
 * 4 for a short body, 5 for a failed or refused request).
 */
public interface DownloadCallback {

    void onSuccess(String path);

    void onFailure(int code);
}

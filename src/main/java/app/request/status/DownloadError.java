package app.request.status;

/**
 * Why a download task failed.
 */
public class DownloadError {
}

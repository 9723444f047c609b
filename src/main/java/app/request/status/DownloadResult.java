package app.request.status;

/**
 * What a finished download task produced.
 */
public class DownloadResult {
}

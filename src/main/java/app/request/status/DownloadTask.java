package app.request.status;

/**
 * A download task built through RequestBuilder.
 */
public class DownloadTask {
}

package app.request.source;

/**
 * Where a download task reads its bytes from, in place of a URL.
 */
public interface StreamSource {
}

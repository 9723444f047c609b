/*
 * Reports the load outcome for one position, with an error code and a message on failure.
 */
package ad.loader;

public interface AdLoadCallback {
    void onLoadFailed(String posId, int errorCode, String errorMsg);

    void onLoadSuccess(String posId);
}

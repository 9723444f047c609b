/*
 * Receives menu events: shown, selection position, result status and message, progress, retries,
 * failure code.
 */
package assistant.menu.api;

public interface MenuCallback {
    void onShow();
    
    void onSelect(int position);
    
    void onResult(int status, String message);
    
    void onProgress(int progress);
    
    void onRetry(int retryCount);
    
    void onFailure(int errorCode);
}

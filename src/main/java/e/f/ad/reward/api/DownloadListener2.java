/*
 * Declares the download-progress callbacks a reward ad can report: active, paused, failed and
 * finished carry byte counts, while installed and idle carry fewer details or none.
 */
package e.f.ad.reward.api;

/**
 * 下载状态回调，方法与 Sdk 的 DownloadListener 保持一致
 */
public interface DownloadListener2 {

    void onDownloadActive(long totalBytes, long currBytes, String statsTag, String filename);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);

    void onIdle();
}

package ad.callback2;

/**
 * apk下载回调
 */
public interface DownloadCallback {

    //空闲状态（未开始下载）
    void onIdle();

    /**
     * 下载进度发生变化
     *
     * @param totalBytes     整个文件的总字节数（方便要显示下载百分比的应用）
     * @param currBytes      当前下载的字节数
     * @param fileName       文件名
     * @param appName        app名字
     */
    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    //下载被暂停
    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    //下载失败
    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    //下载完成
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    //安装完成，可以点击运行了
    void onInstalled(String fileName, String appName);

}

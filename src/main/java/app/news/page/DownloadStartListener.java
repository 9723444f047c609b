/*
 * Hands each download that a web view starts to DownloadHelper.downloadApk, passing only the URL,
 * MIME type and content length; the user agent and content disposition are not used.
 */
package app.news.page;

import android.webkit.DownloadListener;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

import news.common.DownloadHelper;

public class DownloadStartListener implements DownloadListener {
    public final NewsOnePageDetailActivity detailActivity;

    public DownloadStartListener(NewsOnePageDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadHelper.downloadApk(url, mimetype, contentLength);
    }
}

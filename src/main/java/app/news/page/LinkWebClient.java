/*
 * Decides where a link tapped inside a web view goes: "tel:" URLs open a dial intent, "sms:" URLs
 * open a send-to intent, and every other URL is loaded into the same view. The prefix checks are
 * case-sensitive.
 */
package app.news.page;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

import app.news.util.IntentUtils;

public class LinkWebClient extends WebViewClient {
    public final NewsOnePageDetailActivity detailActivity;

    public LinkWebClient(NewsOnePageDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            IntentUtils.startIntent(Intent.ACTION_DIAL, url);
        } else if (url.startsWith("sms:")) {
            IntentUtils.startIntent(Intent.ACTION_SENDTO, url);
        } else {
            view.loadUrl(url);
        }
        // Returning true tells the web view the URL was handled here, so it does not also load it
        // itself.
        return true;
    }
}

/*
 * Puts a ConfirmingWebChromeClient on the WebView, replacing any chrome client set earlier.
 */
package web.client;

import android.webkit.WebView;

public class WebChromeClientInstaller {

    public static void installAlertClient(WebView webView){
        webView.setWebChromeClient(new ConfirmingWebChromeClient());
    }

}

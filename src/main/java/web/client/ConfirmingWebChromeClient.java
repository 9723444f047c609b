/*
 * Answers every JavaScript alert, confirm, prompt and beforeunload dialog at once with confirm, so
 * no dialog is ever shown to the user.
 */
package web.client;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ConfirmingWebChromeClient extends WebChromeClient {
    public boolean onJsAlert(final WebView webView, final String url,
                             final String message, final JsResult result) {
        // confirm() resolves the dialog as if OK were pressed, letting the page script continue.
        result.confirm();
        // Returning true tells the WebView the dialog is handled, so its default dialog is
        // suppressed.
        return true;
    }

    public boolean onJsConfirm(final WebView webView, final String url,
                               final String message, final JsResult result) {
        result.confirm();
        return true;
    }

    public boolean onJsPrompt(final WebView webView, final String url,
                              final String message, final String defaultValue, final JsPromptResult result) {
        result.confirm();
        return true;
    }
    public boolean onJsBeforeUnload(final WebView webView, final String url,
                                    final String message, final JsResult result) {
        // Confirming beforeunload lets the page be left without asking the user.
        result.confirm();
        return true;
    }
}

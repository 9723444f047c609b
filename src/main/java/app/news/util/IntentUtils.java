package app.news.util;

import android.content.Intent;
import android.net.Uri;

import app.background3.AppUtils;

/**
 * Opens tel: and sms: links of an article page in the phone's own apps.
 */
public class IntentUtils {

    public static boolean startIntent(String action, String url) {
        Intent intent = new Intent(action, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppUtils.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

package ad.download.dialog;

import android.net.Uri;

/**
 * One ad app's download as the user was asked about it: 0 asked, 1 confirmed, 8 installed; the
 * address, the package and the app's name.
 */
public class Question {
    public static final int ASKED = 0;
    public static final int CONFIRMED = 1;
    public static final int INSTALLED = 8;

    public int status;
    public Uri uri;
    public String packageName;
    public String appName;

    public Question(int status) {
        this.status = status;
    }

    public void setDetails(Uri uri, String packageName, String appName) {
        this.uri = uri;
        this.packageName = packageName;
        this.appName = appName;
    }

    public int getStatus() { return status; }

    public String getPackageName() { return packageName; }

    public String getAppName() { return appName; }

    public String getUrl() { return uri == null ? null : uri.toString(); }
}

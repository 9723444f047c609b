package app.download.core;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

/**
 * What a caller asks to download. The url is the download's key: rows are looked up by it.
 */
public class DownloadParams {

    public String url;
    public String title;
    public String apkId;
    public String mimeType;
    /** The file name to save under; empty lets the server's headers or the url name it. */
    public String fileName;
    public String extra;
    public boolean onlyWifi;
    /** 0 shows the download; any other value hides it. */
    public int visibility;

    public DownloadParams(String url, String title, String apkId, String mimeType) {
        this.url = url;
        this.title = title;
        this.apkId = apkId;
        this.mimeType = mimeType;
    }

    public String getKey() {
        return url;
    }

    /**
     * The new row, queued (status 190); null without a url.
     */
    public ContentValues toContentValues(Context context) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("uri", url);
        values.put("title", title);
        values.put("apkid", apkId);
        values.put("mimetype", mimeType);
        values.put("hint", fileName);
        values.put("extra", extra);
        values.put("only_wifi", onlyWifi ? 1 : 0);
        values.put("visibility", visibility);
        values.put("status", 190);
        values.put("control", 0);
        return values;
    }
}

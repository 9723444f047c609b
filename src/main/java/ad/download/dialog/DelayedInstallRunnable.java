package ad.download.dialog;

import android.content.ContentValues;
import android.content.Context;

import app.download.provider.DownloadContract;

/** Later, off the main thread: the matching download records are removed (status 0) or set to the status. */
public class DelayedInstallRunnable implements Runnable {
    public final AppInstaller owner;
    public final Context context;
    public final String selection;
    public final String param;
    public final int status;

    public DelayedInstallRunnable(AppInstaller owner, Context context, String selection, String param, int status) {
        this.owner = owner;
        this.context = context;
        this.selection = selection;
        this.param = param;
        this.status = status;
    }

    @Override
    public void run() {
        String[] args = {param};
        if (status == 0) {
            context.getContentResolver().delete(DownloadContract.CONTENT_URI, selection, args);
        } else {
            ContentValues values = new ContentValues();
            values.put("status", status);
            context.getContentResolver().update(DownloadContract.CONTENT_URI, values, selection, args);
        }
    }
}

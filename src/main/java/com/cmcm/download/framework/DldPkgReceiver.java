package com.cmcm.download.framework;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.download.provider.DownloadContract;

/**
 * When a package is installed, marks its download rows (apkid = the package) installed:
 * status 1000, the value the ad installer gives an installed app's rows.
 */
public class DldPkgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        ContentValues values = new ContentValues();
        values.put("status", 1000);
        context.getContentResolver().update(DownloadContract.CONTENT_URI, values, "apkid=?", new String[]{packageName});
    }
}

package com.alterel;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The clean service (action com.alterel.action.sdk.CleanService): binding it gives the
 * cleaner, KSCleanerImpl. It runs in the app's own process.
 */
public class CleanService extends Service {

    public KSCleanerImpl cleaner;

    @Override
    public void onCreate() {
        super.onCreate();
        cleaner = new KSCleanerImpl(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return cleaner;
    }
}

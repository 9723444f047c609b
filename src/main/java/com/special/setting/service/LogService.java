package com.special.setting.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.screen.Logger;

/**
 * Takes the debug switch of the about screen: its isDebug extra turns the app's debug log on or
 * off in the process the service runs in.
 */
public class LogService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Logger.debugMode = intent.getBooleanExtra("isDebug", Logger.debugMode);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

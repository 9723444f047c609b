/*
 * Exposes the InfocManager singleton to bound clients through an IInfocService binder stub.
 * onCreate builds one InfocBinder, and every onBind call returns that same instance. Each binder
 * method forwards directly to InfocManager in this service's process.
 */
package com.cm.base.infoc.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.infoc.core.engine.InfocManager;
import infoc.sdk.core.impl.report.IInfocService;

public class InfocService extends Service {

    public InfocBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before onBind, so clients never get a null binder from a running
        // service.
        binder = new InfocBinder();
    }


    public final class InfocBinder extends IInfocService.Stub {

        @Override
        public void cacheData(String data) {
            InfocManager.getInstance().cacheData(data);
        }

        @Override
        public void reportData(String data) {
            InfocManager.getInstance().reportData(data);
        }

        @Override
        public String getSessionId() {
            return InfocManager.getInstance().sessionId;
        }
    }
}

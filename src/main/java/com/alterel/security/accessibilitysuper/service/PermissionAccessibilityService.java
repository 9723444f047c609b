package com.alterel.security.accessibilitysuper.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.alterel.security.accessibilitysuper.AccessibilityDirectorInstance;
import com.alterel.security.accessibilitysuper.action.PermissionFixMgr;
import com.alterel.security.accessibilitysuper.client.AccessibilityBridge;
import com.alterel.security.accessibilitysuper.communicator.SrvMessageHandlerImp;

import accessibility.messaging.ServiceMessageHandler;

/**
 * The app's accessibility service: while the system has it connected it is handed out through
 * AccessibilityBridge, takes the start messages of the automatic fix, and passes the settings
 * pages' events to the running fix.
 */
public class PermissionAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityBridge.getInstance().setService(this);
        SrvMessageHandlerImp srv = SrvMessageHandlerImp.getInstance(getApplicationContext());
        srv.setPeerHandler(new ServiceMessageHandler(srv));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        PermissionFixMgr fixMgr = AccessibilityDirectorInstance.getInstance(this).getFixMgr();
        if (fixMgr != null) {
            fixMgr.onAccessibilityEvent(this, event);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        release();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    private void release() {
        if (AccessibilityBridge.getInstance().getService() == this) {
            AccessibilityBridge.getInstance().setService(null);
            SrvMessageHandlerImp.getInstance(getApplicationContext()).setPeerHandler(null);
        }
    }
}

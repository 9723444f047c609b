package com.alterel.security.accessibilitysuper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

/**
 * While the one-key screen lives: the home or recent-apps key and the screen going off take the
 * floating guide away.
 */
public class AccessibilityHomeKeyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) && intent.getStringExtra("reason") != null
                || Intent.ACTION_SCREEN_OFF.equals(action)) {
            PermissionGuideWindow.getInstance().hide();
        }
    }
}

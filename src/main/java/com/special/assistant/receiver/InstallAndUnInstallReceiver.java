package com.special.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import assistant.scene.SceneShowHelper;

/**
 * An app installed (scene 2) or removed (scene 3), updates left out: each a scene for the
 * assistant's out-of-app tasks.
 */
public class InstallAndUnInstallReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        SceneShowHelper.showEvmeTor(context, Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? 2 : 3);
    }
}

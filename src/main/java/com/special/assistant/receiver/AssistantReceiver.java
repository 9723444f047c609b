package com.special.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.assistant.card.AssistantPrefs;
import assistant.scene.SceneShowHelper;

/**
 * The out-of-app scenes' triggers: the user unlocking the phone (scene 1) and a Wi-Fi network
 * connecting (scene 4). The register time lets SceneShowHelper drop the Wi-Fi state that the
 * system sends at once to a new receiver.
 */
public class AssistantReceiver extends BroadcastReceiver {

    public void register(Context context) {
        AssistantPrefs.getInstance().setRegisterReceiverTime();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.getApplicationContext().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            SceneShowHelper.showSceneDelayed(context);
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                SceneShowHelper.showEvmeTor(context, 4);
            }
        }
    }
}

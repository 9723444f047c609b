package app.power.autorule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.alterel.boost.sceneengine.autorule.AutoRuleTrigger;

/**
 * Starts the auto rule (AutoRuleTrigger with the app's dependency) and hands it the screen and
 * uninstall events: screen off, screen on, a removed package.
 */
public class AutoRuleReceiver extends BroadcastReceiver {

    /** Inits the trigger once and registers a receiver for its events; returns the receiver. */
    public static AutoRuleReceiver start(Context context) {
        AutoRuleTrigger.getInst().init(new AutoProcDependency(context), context.getApplicationContext(), null);
        AutoRuleReceiver receiver = new AutoRuleReceiver();
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(receiver, screen);
        IntentFilter removed = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        removed.addDataScheme("package");
        context.registerReceiver(receiver, removed);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AutoRuleTrigger trigger = AutoRuleTrigger.getInst();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            trigger.onScreenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            trigger.onScreenOn();
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            Uri data = intent.getData();
            trigger.onUninstall(data == null ? null : data.getSchemeSpecificPart());
        }
    }
}

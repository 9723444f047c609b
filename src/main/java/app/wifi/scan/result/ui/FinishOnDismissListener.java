/*
 * Finishes the router activity whenever the dialog it listens to is dismissed, by any means,
 * unlike DismissFinishListener, which first checks a handled flag.
 */
package app.wifi.scan.result.ui;

import android.content.DialogInterface;

import com.special.wifi.lib.antivirus.scan.network.ui.ActionRouterActivity;

public class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final ActionRouterActivity activity;

    public FinishOnDismissListener(ActionRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}

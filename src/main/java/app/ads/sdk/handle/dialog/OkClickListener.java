package app.ads.sdk.handle.dialog;

import android.view.View;

import com.cmcm.ad.adhandlelogic.impls.AdDialogActivity;

/** OK on the ad dialog: result 1, and the dialog closes. */
public class OkClickListener implements View.OnClickListener {
    public final AdDialogActivity activity;

    public OkClickListener(AdDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdDialogCallback callback = AdDialogActivity.dialogCallback;
        activity.finish();
        if (callback != null) {
            callback.onResult(1);
        }
    }
}

package app.ads.sdk.handle.dialog;

import android.view.View;

import com.cmcm.ad.adhandlelogic.impls.AdDialogActivity;

/** Cancel on the ad dialog: result 2, and the dialog closes. */
public class CancelClickListener implements View.OnClickListener {
    public final AdDialogActivity activity;

    public CancelClickListener(AdDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdDialogCallback callback = AdDialogActivity.dialogCallback;
        activity.finish();
        if (callback != null) {
            callback.onResult(2);
        }
    }
}

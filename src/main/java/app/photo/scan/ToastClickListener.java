/*
 * Opens PhotoRecoveryActivity through the application context when the banner button is tapped;
 * the banner stays until its timer removes it.
 */
package app.photo.scan;

import android.view.View;

import com.special.base.application.BaseApplication;
import com.special.picturerecovery.PhotoRecoveryActivity;

public class ToastClickListener implements View.OnClickListener {

    public final RecoveryToast owner;

    public ToastClickListener(RecoveryToast owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PhotoRecoveryActivity.start(BaseApplication.getContext());
    }
}

/*
 * Dialog whose content and buttons are run by a MyAlertController created for its window. The
 * controller installs content in onCreate, gets first chance at key events and is told when the
 * dialog shows. show does nothing while the owning Activity is finishing or when DialogGate
 * refuses. The nested Builder collects settings in AlertParams, and create applies them to a new
 * dialog's controller.
 */
package app.guide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.special.permission.dialog.MyAlertController;
import com.special.permission.entrance.R;

public class PermissionDialog extends Dialog implements DialogInterface {

    public MyAlertController controller;
    public Context context;

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        controller = new MyAlertController(context, this, getWindow());
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so content is installed after create has applied the
        // builder's params.
        controller.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the event here, so the Dialog's default handling runs only for keys
        // the controller leaves.
        if (controller.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (controller.onKeyUp(keyCode, event)) {
            return true;
        }

        // On back key up while the Activity is finishing, this returns false without the Dialog's
        // default handling, so that key does not cancel the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (context != null && context instanceof Activity) {
                if ((((Activity)context).isFinishing()) ){
                    return false;
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        controller.setTitle(title);
    }

    @Override
    public void show(){
        if (context != null && context instanceof Activity) {
            if ((((Activity) context).isFinishing())) {
                return;
            }
        }
        if (DialogGate.getInstance().canShow(context, ShowMode.DIALOG)) {
            super.show();
            // Called only after super.show, so the dialog is showing when the controller reacts.
            controller.onShown();
        }
    }

    public static class Builder extends BaseBuilder<Builder> {
        public Builder(Context context) {
            this(context, R.style.AliDialog);
        }

        public PermissionDialog create() {
            if (params.buttonText == null) {
                DialogInterface.OnClickListener listener = params.buttonListener;
            }
            // Create dialog with theme
            final PermissionDialog dialog = new PermissionDialog(params.context, themeId2);
            // Apply the parameters to the dialog's controller
            params.apply(PermissionDialog.getController(dialog));
            // Set dialog features
            dialog.setCancelable(params.cancelable);
            // The cancel listener is passed even when null, which clears any earlier one.
            dialog.setOnCancelListener(params.onCancelListener);
            if (params.onKeyListener != null) {
                dialog.setOnKeyListener(params.onKeyListener);
            }
            return dialog;
        }

        // The theme of dialog
        public int themeId2;

        /**
         * Creates a builder with a custom dialog theme.
         *
         * @param context the context
         * @param theme  the theme resource of the dialog
         */
        public Builder(Context context, int theme) {
            // The base class keeps 1 as themeId; create builds the dialog with themeId2, which
            // holds the theme passed here.
            super(context, 1);
            themeId2 = theme;
        }

    }

    public static MyAlertController getController(PermissionDialog dialog){
        return dialog.controller;
    }

}

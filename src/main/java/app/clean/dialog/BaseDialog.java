/*
 * Base for dialogs that inflate their own view and wrap it in a CleanDialog. The constructor runs
 * inflateViews and then bindListeners. Subclasses must create their views and call createDialog
 * inside inflateViews, and subclass field initializers run only after both calls. Cancel dismisses
 * the dialog and then forwards to the cancel listener. OK only forwards, so closing the dialog is
 * left to the listener.
 */
package app.clean.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.special.clean.R;

public abstract class BaseDialog{

    protected Context context;
    protected CleanDialog dialog = null;
    protected View.OnClickListener cancelListener;
    protected View.OnClickListener okListener;

    public BaseDialog( Context context){

        this.context = context;
        this.inflateViews();
        this.bindListeners();
    }

    protected void createDialog( View view){

        // The dialog is built only once. Later calls with a different view are ignored.
        if ( this.dialog == null) {
            // Passes true for cancel-on-touch-outside, but the next line turns that off anyway.
            this.dialog = new CleanDialog( this.context, R.style.clean_dialog, view, true);
            this.dialog.setWindowPosition( Gravity.CENTER, 0, 0);
            this.dialog.setCanceledOnTouchOutside( false);
        }
    }

    public abstract void inflateViews();

    public abstract void bindListeners();

    public void onCancelClicked( View view){

        this.dismiss();
        if ( this.cancelListener != null){
            this.cancelListener.onClick( view);
        }
    }

    public void onOkClicked( View view){

        if ( this.okListener != null){
            this.okListener.onClick( view);
        }
    }

    public void show(){

        if ( this.dialog != null){
            Context context = this.context;
            // Skips showing while the Activity is finishing. CleanDialog.show checks this again.
            if ( context instanceof Activity){
                if ( !((Activity) context).isFinishing()){
                    this.dialog.show();
                }
            }
            else{
                this.dialog.show();
            }
        }
    }

    public void setOkListener( View.OnClickListener listener){

        this.okListener = listener;
    }

    public void dismiss(){

        if ( this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public void setCancelListener( View.OnClickListener listener){

        this.cancelListener = listener;
    }

    /**
     * Has no effect if it is called before createDialog has built the dialog.
     */
    public void setOnKeyListener( DialogInterface.OnKeyListener listener){

        if ( this.dialog != null) {
            this.dialog.setOnKeyListener( listener);
        }
    }

}

/*
 * Dialog that shows a supplied view at full screen width and swallows errors from showing and
 * dismissing. onCreate sets the content view and reads the display width, using 480 px if it is
 * unavailable. That width is then applied through setWindowSize. show only proceeds when forceShow
 * is set or the context is an Activity that is not finishing. forceShow starts false and this
 * class never changes it, so a non-Activity context is never shown.
 */
package app.clean.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 清理对话框.
 */
public class CleanDialog extends Dialog{

    private Window window;
    private View contentView;
    private boolean cancelOnTouchOutside;
    private Context context;
    private boolean forceShow;

    public CleanDialog( Context context, int style, View view, boolean cancelOnTouchOutside){

        super( context, style);
        this.window = null;
        this.contentView = null;
        this.cancelOnTouchOutside = true;
        this.context = null;
        this.forceShow = false;
        this.contentView = view;
        this.window = this.getWindow();
        this.context = context;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * A value of zero or less leaves that dimension as it is. Calling setWindowSize(w, 0)
     * therefore changes only the width.
     */
    public void setWindowSize( int width, int height){

        Window window = this.window;
        if ( window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if ( width > 0){
                params.width = width;
            }

            if ( height > 0){
                params.height = height;
            }

            this.window.setAttributes( params);
        }
    }

    /**
     * Exceptions from dismissing, such as a detached window, are swallowed without logging.
     */
    public void dismiss(){

        try {
            super.dismiss();
        }
        catch ( Exception ex) {
        }
    }

    protected void onCreate( Bundle savedInstanceState){

        super.onCreate( savedInstanceState);
        this.setContentView( this.contentView);

        // This is the fallback width when the context, resources or display metrics are missing.
        int widthSize = 480;

        try {
            if ( this.context != null && this.context.getResources() != null
                && this.context.getResources().getDisplayMetrics() != null){
                widthSize = this.context.getResources().getDisplayMetrics().widthPixels;//获取屏幕宽度
            }

            this.setWindowSize( widthSize, 0);
        }
        catch ( Exception ex) {
        }

        // Only false changes the setting. When true, the Dialog default is left as it is.
        if ( !this.cancelOnTouchOutside){
            this.setCanceledOnTouchOutside( false);
        }
    }

    public void show(){

        // Failures are only printed, so callers cannot tell whether the dialog appeared.
        if ( this.forceShow || this.isActivityAlive()){
            try {
                super.show();
            }
            catch ( Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private boolean isActivityAlive(){

        // Returns false for a null or non-Activity context.
        return this.context != null && this.context instanceof Activity ? !((Activity) this.context).isFinishing() : false;
    }

    /**
     * x and y are offsets applied relative to the given gravity.
     */
    public void setWindowPosition( int gravity, int x, int y){

        WindowManager.LayoutParams params = this.window.getAttributes();
        params.x = x;
        params.y = y;
        params.gravity = gravity;
        this.window.setAttributes( params);
    }

}

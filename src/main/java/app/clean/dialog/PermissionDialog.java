/*
 * Permission reminder dialog built from permission_dialog_layout, with a title, content text and
 * two buttons. BaseDialog's constructor first calls inflateViews, which finds the four views and
 * creates the dialog. It then calls bindListeners, which attaches the forwarding cancel and OK
 * listeners. The setters take string resource ids and only work after construction has finished.
 */
package app.clean.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.special.clean.R;

/**
 * 权限提醒框.
 */
public class PermissionDialog extends BaseDialog{

    private TextView titleText;
    private TextView contentText;
    private TextView cancelButton;
    private TextView okButton;

    public PermissionDialog( Context context){

        super( context);
    }

    public void bindListeners(){

        this.cancelButton.setOnClickListener( new CancelClickListener( this));
        this.okButton.setOnClickListener( new OkClickListener( this));
    }

    public void setContentText( int id){

        this.contentText.setText( id);
    }

    public void inflateViews(){
        // 获取布局映射视图
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        // The dialog window sets the sizing instead.
        View view = inflater.inflate( R.layout.permission_dialog_layout, null);
        View rootView = view;

        titleText = rootView.findViewById(R.id.common_dialog_title_text);
        this.contentText = rootView.findViewById( R.id.common_dialog_content_text);
        this.cancelButton = rootView.findViewById( R.id.common_dialog_cancel_btn);
        this.okButton = rootView.findViewById( R.id.common_dialog_ok_btn);
        this.createDialog( rootView);
    }

    public void setTitleText( int resId) {

        // titleText is null when the layout has no view with that id. In that case the call does
        // nothing.
        if (this.titleText != null){
            this.titleText.setText( resId);
        }
    }

    public void setCancelText( int resId) {

        this.cancelButton.setText( resId);
    }

    public void setOkText( int resid) {

        this.okButton.setText( resid);
    }
}

/*
 * Dialog built from layout type19 with a title, content text, cancel and OK buttons with a
 * divider, and a close image. inflateView stores each view and calls createDialog. The setters and
 * bindListeners use those fields unchecked, so inflateView must run first.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitleContentCloseDialog extends BaseHelpDialog {

    public TextView contentText;
    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;
    public ImageView closeButton;

    public TitleContentCloseDialog(Context context) {
        super(context);
    }

    @Override
	public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    @Override
	public void setPositiveText(int resId) {
        okButton.setText(resId);
    }

    @Override
	public void setNegativeText(int resId) {
        cancelButton.setText(resId);
    }

    @Override
	public void bindListeners() {
        // Only the cancel and OK buttons get listeners here: cancel reaches onPositiveClick, OK
        // reaches onNeutralClick, and closeButton is left without one.
        cancelButton.setOnClickListener(new TitleContentCloseDialogCancelListener(this));
        okButton.setOnClickListener(new TitleContentCloseDialogOkListener(this));
    }

    @Override
	public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type19, null);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        this.contentText = (TextView) root.findViewById(R.id.common_dialog_content_text);
        this.cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel_btn);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.dividerView =  root.findViewById(R.id.common_dialog_btn_middle_divider);
        // The cast throws ClassCastException if the layout's close view is not an ImageView.
        this.closeButton=(ImageView)root.findViewById(R.id.common_dialog_close_btn);
        createDialog(root);
    }
}

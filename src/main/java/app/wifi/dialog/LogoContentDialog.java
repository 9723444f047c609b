/*
 * Dialog built from layout type27 with a title, content text, a logo view, an OK button and a
 * close view. inflateView stores these and calls createDialog. The setters and bindListeners use
 * them unchecked, so inflateView must run first.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class LogoContentDialog extends BaseHelpDialog {

    public TextView contentText;
    public TextView okButton;
    public View logoView;
    public View closeButton;

    public LogoContentDialog(Context context) {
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
	public void bindListeners() {
        // OK goes to onNeutralClick and the close view to onNegativeClick, so the base dialog gets
        // the two taps through different handlers.
        okButton.setOnClickListener(new LogoContentDialogOkListener(this));
        closeButton.setOnClickListener(new LogoContentDialogCloseListener(this));
    }

    @Override
	public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type27, null);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        this.contentText = (TextView) root.findViewById(R.id.common_dialog_content_text);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.logoView =  root.findViewById(R.id.common_dialog_top_pic_logo);
        closeButton=root.findViewById(R.id.common_dialog_close_btn);
        createDialog(root);
    }
}

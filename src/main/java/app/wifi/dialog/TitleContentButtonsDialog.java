/*
 * Dialog built from layout type21 with a title row, content text, and cancel and OK buttons split
 * by a divider. inflateView looks up and stores each view, then calls createDialog. The text
 * setters and bindListeners use those fields without null checks, so they must come after
 * inflateView.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitleContentButtonsDialog extends BaseHelpDialog {

    public TextView contentText;
    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;
    public View titleRoot;

    public TitleContentButtonsDialog(Context context) {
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
        // Cancel clicks go to onPositiveClick and OK clicks go to onNeutralClick, following the
        // two listener classes; exchanging the listeners would exchange which handler each button
        // fires.
        cancelButton.setOnClickListener(new TitleContentButtonsDialogCancelListener(this));
        okButton.setOnClickListener(new TitleContentButtonsDialogOkListener(this));
    }

    @Override
    public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type21, null);
        titleRoot=root.findViewById(R.id.common_dialog_title_root);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        this.contentText = (TextView) root.findViewById(R.id.common_dialog_content_text);
        this.cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel_btn);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.dividerView = root.findViewById(R.id.common_dialog_btn_middle_divider);
        createDialog(root);
    }
}

/*
 * Dialog built from layout type22 with a title row, a FrameLayout for custom content, and cancel
 * and OK buttons separated by a divider. inflateView stores each view in a field and hands the
 * root to createDialog. The text setters and bindListeners dereference those fields, so they throw
 * NullPointerException if called before inflateView.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContainerButtonsDialog extends BaseHelpDialog {

    public FrameLayout contentContainer;
    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;
    public View titleRoot;

    public ContainerButtonsDialog(Context context) {
        super(context);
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
        // The cancel button reports through onPositiveClick and the OK button through
        // onNeutralClick, as the two listener classes route them.
        cancelButton.setOnClickListener(new ContainerButtonsDialogCancelListener(this));
        okButton.setOnClickListener(new ContainerButtonsDialogOkListener(this));
    }

    @Override
    public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type22, null);
        titleRoot=root.findViewById(R.id.common_dialog_title_root);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        contentContainer=(FrameLayout)root.findViewById(R.id.common_dialog_content_container);
        this.cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel_btn);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.dividerView = root.findViewById(R.id.common_dialog_btn_middle_divider);
        createDialog(root);
    }
}

/*
 * Dialog built from layout type1 with a title and cancel and OK buttons split by a divider.
 * inflateView stores the views and calls createDialog. The setters and bindListeners use those
 * fields unchecked, so inflateView must run first.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TwoButtonDialog extends BaseHelpDialog {

	public TextView okButton;
	public TextView cancelButton;
	public View dividerView;

    public TwoButtonDialog(Context context) {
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
	public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type1, null);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        this.cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel_btn);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.dividerView = root.findViewById(R.id.common_dialog_btn_middle_divider);
        createDialog(root);
    }

    @Override
	public void bindListeners() {
        // Unlike its siblings, this dialog wires generic listener classes: cancel gets a
        // PositiveActionListener and OK gets a NeutralActionListener, each built with this dialog.
        cancelButton.setOnClickListener(new PositiveActionListener(this));
        okButton.setOnClickListener(new NeutralActionListener(this));
    }

}

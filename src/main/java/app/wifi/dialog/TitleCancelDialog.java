/*
 * Dialog built from layout type2 with only a title and a cancel button. inflateView must run
 * before setNegativeText or bindListeners, which use cancelButton unchecked. A cancel click
 * reaches onPositiveClick via TitleCancelDialogCancelListener.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitleCancelDialog extends BaseHelpDialog {

	public TextView cancelButton;

    public TitleCancelDialog(Context context) {
        super(context);
    }

    @Override
	public void setNegativeText(int resId) {
        cancelButton.setText(resId);
    }

    @Override
	public void bindListeners() {
        cancelButton.setOnClickListener(new TitleCancelDialogCancelListener(this));
    }

    @Override
	public void inflateView() {
        // No parent is passed, so the inflated layout comes back detached.
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type2, null);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        this.cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel_btn);
        createDialog(root);
    }
}

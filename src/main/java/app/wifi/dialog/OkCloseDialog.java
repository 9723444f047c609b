/*
 * Builds a centered dialog with a title, an ok button and a close view. Ok runs only the neutral
 * listener and keeps the dialog open. Close dismisses and runs the negative listener. The content
 * and negative-text setters keep their base no-ops.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class OkCloseDialog extends BaseHelpDialog {

    public TextView okButton;
    public View closeButton;

    public OkCloseDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type4,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        okButton = (TextView) rootView.findViewById(R.id.common_dialog_ok_btn);
        closeButton = rootView.findViewById(R.id.common_dialog_close_btn);

        createDialog(rootView);
	}

	@Override
	public void bindListeners() {
		// Both views are used without null checks, so the layout must contain both ids.
		okButton.setOnClickListener(new OkCloseDialogOkListener(this));
		closeButton.setOnClickListener(new OkCloseDialogCloseListener(this));
    }
    
    @Override
    public void setPositiveText(int resId) {
		okButton.setText(resId);
    }

}

/*
 * Builds a centered dialog with a title, a FrameLayout container exposed for content and a single
 * cancel button. Cancel dismisses the dialog and then runs the positive listener. Apart from the
 * title, only the cancel text can be changed.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitledContainerCancelDialog extends BaseHelpDialog {
    
    public FrameLayout container;
    
    public TextView cancelButton;

    public TitledContainerCancelDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type15,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        container = (FrameLayout) rootView.findViewById(R.id.common_dialog_content_container);
        cancelButton = (TextView) rootView.findViewById(R.id.common_dialog_cancel_btn);

		createDialog(rootView);
	}

	@Override
	public void bindListeners() {
		// Cancel routes to onPositiveClick, so callers react to it through setPositiveListener,
		// not a negative listener.
		cancelButton.setOnClickListener(new TitledContainerCancelDialogCancelListener(this));
    }

    @Override
    public void setNegativeText(int resId) {
		this.cancelButton.setText(resId);
    }
}

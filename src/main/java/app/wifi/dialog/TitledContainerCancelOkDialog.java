/*
 * Builds a centered dialog with a title, a FrameLayout container exposed for content, and cancel
 * and ok buttons split by a divider view. Cancel dismisses and runs the positive listener. Ok runs
 * only the neutral listener and leaves the dialog open. Both button texts can be replaced after
 * construction.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitledContainerCancelOkDialog extends BaseHelpDialog {
    
    public FrameLayout container;
    
    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;

    public TitledContainerCancelOkDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type14,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        container = (FrameLayout) rootView.findViewById(R.id.common_dialog_content_container);
        cancelButton = (TextView) rootView.findViewById(R.id.common_dialog_cancel_btn);
        okButton = (TextView) rootView.findViewById(R.id.common_dialog_ok_btn);
        dividerView = rootView.findViewById(R.id.common_dialog_btn_middle_divider);

		createDialog(rootView);
    }

    @Override
    public void bindListeners() {
		// Cancel goes to onPositiveClick: dismiss first, then the positive listener.
		cancelButton.setOnClickListener(new TitledContainerCancelOkDialogCancelListener(this));
        // Ok goes to onNeutralClick and does not dismiss; the neutral listener must close the
        // dialog if needed.
        okButton.setOnClickListener(new TitledContainerCancelOkDialogOkListener(this));
    }

    @Override
    public void setPositiveText(int resId) {
		this.okButton.setText(resId);
    }

    @Override
    public void setNegativeText(int resId) {
		this.cancelButton.setText(resId);
    }
}

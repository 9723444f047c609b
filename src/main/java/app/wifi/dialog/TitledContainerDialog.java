/*
 * Builds a centered dialog with a title, a FrameLayout container exposed for content, an ok button
 * and a close view. Ok runs only the neutral listener. Close dismisses the dialog and runs the
 * negative listener. The title and ok texts can be changed.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitledContainerDialog extends BaseHelpDialog {
    
    public FrameLayout container;
    
    public TextView okButton;
    public View closeButton;

    public TitledContainerDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type12,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        container = (FrameLayout) rootView.findViewById(R.id.common_dialog_content_container);
        okButton = (TextView)rootView.findViewById(R.id.common_dialog_ok_btn);
        closeButton = rootView.findViewById(R.id.common_dialog_close_btn);

		createDialog(rootView);
	}

	@Override
	public void bindListeners() {
		okButton.setOnClickListener(new TitledContainerDialogOkListener(this));
		// Close reaches onNegativeClick, which dismisses before calling the negative listener.
		closeButton.setOnClickListener(new TitledContainerDialogCloseListener(this));
    }

    @Override
    public void setTitleText(int resId) {
        // Unlike the base version this skips the null check, so the layout must contain the title
        // id.
        titleText.setText(resId);
    }
    
    @Override
    public void setPositiveText(int resId) {
		okButton.setText(resId);
    }
}

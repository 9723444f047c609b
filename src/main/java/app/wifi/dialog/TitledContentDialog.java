/*
 * Builds a centered dialog with a title, a content text, an ok button and a close view. Ok runs
 * only the neutral listener. Close dismisses and runs the negative listener. The content and ok
 * texts are set without null checks, so the layout must provide those ids.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitledContentDialog extends BaseHelpDialog {
    
    public TextView contentText;
    
    public TextView okButton;
    public View closeButton;

    public TitledContentDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type11,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        contentText = (TextView) rootView.findViewById(R.id.common_dialog_content_text);
        okButton = (TextView) rootView.findViewById(R.id.common_dialog_ok_btn);
        closeButton = rootView.findViewById(R.id.common_dialog_close_btn);

        createDialog(rootView);
	}

	@Override
	public void bindListeners() {
		okButton.setOnClickListener(new TitledContentDialogOkListener(this));
		// Close reaches onNegativeClick, the path that uses the negative listener.
		closeButton.setOnClickListener(new TitledContentDialogCloseListener(this));
    }
    
    @Override
    public void setContentText(CharSequence text) {
		contentText.setText(text);
    }

    @Override
    public void setPositiveText(int resId) {
		okButton.setText(resId);
    }

}

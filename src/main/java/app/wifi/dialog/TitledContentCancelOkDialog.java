/*
 * Builds a centered dialog with a title, a content text, and cancel and ok buttons split by a
 * divider. Cancel dismisses and runs the positive listener. Ok runs only the neutral listener and
 * leaves the dialog open. The content text and both button labels can be set after construction.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class TitledContentCancelOkDialog extends BaseHelpDialog {
    
    public TextView contentText;
    
    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;

    public TitledContentCancelOkDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type13,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        contentText = (TextView) rootView.findViewById(R.id.common_dialog_content_text);
        cancelButton = (TextView) rootView.findViewById(R.id.common_dialog_cancel_btn);
        okButton = (TextView) rootView.findViewById(R.id.common_dialog_ok_btn);
        dividerView = rootView.findViewById(R.id.common_dialog_btn_middle_divider);

        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
		// Cancel routes to onPositiveClick, so the dialog closes before the positive listener
		// runs.
		cancelButton.setOnClickListener(new TitledContentCancelOkDialogCancelListener(this));
        // Ok routes to onNeutralClick and does not dismiss.
        okButton.setOnClickListener(new TitledContentCancelOkDialogOkListener(this));
    }
    
    @Override
    public void setPositiveText(int resId) {
		this.okButton.setText(resId);
    }

    @Override
    public void setNegativeText(int resId) {
		this.cancelButton.setText(resId);
    }
    
    @Override
    public void setContentText(CharSequence text) {
		// No null check here, so the layout must contain the content id.
		this.contentText.setText(text);
    }
    
}

/*
 * Builds a centered two-button dialog with a title, using string resources for the title and both
 * button labels. BaseHelpDialog's constructor calls inflateView, which finds the views, sets the
 * texts and creates the window, and then calls bindListeners, which wires both buttons back to
 * this dialog. Cancel dismisses the dialog and then runs the positive listener. Ok runs only the
 * neutral listener and leaves the dialog open.
 */
package app.wifi.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class AdTextDialog extends BaseHelpDialog implements Handler.Callback {

    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;

    public AdTextDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_with_ad,
            null);
        titleText = (TextView) rootView.findViewById(R.id.common_dialog_title_text);
        cancelButton = (TextView) rootView.findViewById(R.id.common_dialog_cancel_btn);
        okButton = (TextView) rootView.findViewById(R.id.common_dialog_ok_btn);
        dividerView = rootView.findViewById(R.id.common_dialog_btn_middle_divider);

        titleText.setText(R.string.clean_accelerate_exit_dialog_title);
        cancelButton.setText(R.string.clean_accelerate_exit_dialog_right_btn);
        okButton.setText(R.string.clean_accelerate_exit_dialog_left_btn);

        // createDialog runs last so the window wraps a fully prepared root view; if a window
        // already exists the call does nothing.
        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
        // Cancel is routed to onPositiveClick, so it dismisses before the positive listener runs.
        cancelButton.setOnClickListener(new AdTextDialogCancelListener(this));
        // Ok is routed to onNeutralClick, which does not dismiss.
        okButton.setOnClickListener(new AdTextDialogOkListener(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message code is handled. Returning false lets a Handler using this callback go on to
        // its own handleMessage.
        switch (msg.what) {
            default:
                break;
        }
        return false;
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
    public void show() {
        super.show();
    }

}

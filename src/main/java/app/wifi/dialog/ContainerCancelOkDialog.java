/*
 * Builds a dialog anchored at the bottom of the screen, with ok and cancel buttons and a
 * FrameLayout container exposed as a public field. It overrides createDialog to change only the
 * gravity and otherwise follows BaseHelpDialog's inflate-then-bind order. Ok runs the neutral
 * listener and leaves the dialog open. Cancel dismisses and runs the positive listener.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContainerCancelOkDialog extends BaseHelpDialog {
    
    public FrameLayout container;
    
    public TextView okButton;
    public TextView cancelButton;

    public ContainerCancelOkDialog(Context context) {
        super(context);
    }
    
    // Anchored to the bottom of the screen instead of the center.
    @Override
    public void createDialog(View rootView) {
        // Same one-time guard as the base version, so a second call keeps the first window.
        if (null == dialog) {
			dialog = new DialogWindow(context, R.style.dialog, rootView, true);
			dialog.setPosition(android.view.Gravity.BOTTOM, 0, 0);
			dialog.setCanceledOnTouchOutside(false);
		}
    }

    @Override
    public void inflateView() {
        // titleText is never assigned here, so the inherited setTitleText finds it null and does
        // nothing.
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type6, null);
        okButton =  ((TextView)rootView.findViewById(R.id.common_dialog_ok_btn));
        cancelButton =  ((TextView)rootView.findViewById(R.id.common_dialog_cancel_btn));
        container =  ((FrameLayout)rootView.findViewById(R.id.common_dialog_content_container));

        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
        // Ok goes to onNeutralClick, which does not dismiss.
        okButton.setOnClickListener(new ContainerCancelOkDialogOkListener(this));
        // Cancel goes to onPositiveClick: dismiss first, then the positive listener.
        cancelButton.setOnClickListener(new ContainerCancelOkDialogCancelListener(this));
    }
    
    @Override
    public void setPositiveText(int resId) {
        okButton.setText(resId);
    }

    @Override
    public void setNegativeText(int resId) {
	    cancelButton.setText(resId);
    }
}

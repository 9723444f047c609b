/*
 * Builds a centered dialog with a FrameLayout container exposed for content, an ok button and a
 * close view. Close dismisses and runs the negative listener. Ok runs only the neutral listener.
 * Only the ok text can be changed, because titleText is never assigned and the negative-text
 * setter keeps the base no-op.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContainerOkCloseDialog extends BaseHelpDialog {
    
    public FrameLayout container;
    
    public TextView okButton;
    public View closeButton;

    public ContainerOkCloseDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type5, null);
        okButton =  ((TextView)rootView.findViewById(R.id.common_dialog_ok_btn));
        closeButton = rootView.findViewById(R.id.common_dialog_close_btn);
        container =  ((FrameLayout)rootView.findViewById(R.id.common_dialog_content_container));

        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
        // Both views are used without null checks, so the layout must contain both ids.
        okButton.setOnClickListener(new ContainerOkCloseDialogOkListener(this));
        // Close reaches onNegativeClick, the only path here that uses the negative listener.
        closeButton.setOnClickListener(new ContainerOkCloseDialogCloseListener(this));
    }
    
    @Override
    public void setPositiveText(int resId) {
		okButton.setText(resId);
    }

}

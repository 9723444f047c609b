/*
 * A one-button help dialog. inflateView fills titleText, contentText and the cancel button from
 * its layout and passes the root to createDialog. That must happen before setContentText,
 * setNegativeText or bindListeners, since they use those fields. The only button's click goes to
 * TargetClickListener.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class SingleButtonHelpDialog extends BaseHelpDialog {
    public TextView contentText;
    public TextView cancelButton;

    public SingleButtonHelpDialog(Context context) {
        super(context);
    }

    @Override
    public void setNegativeText(int resId) {
        cancelButton.setText(resId);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context)
            .inflate(R.layout.wifi_scan_help_dialog_layout_type16, null);
        titleText = rootView.findViewById(R.id.common_dialog_title_text);
        contentText = rootView.findViewById(R.id.common_dialog_content_text);
        cancelButton = rootView.findViewById(R.id.common_dialog_cancel_btn);
        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
        cancelButton.setOnClickListener(new TargetClickListener(this));
    }

    @Override
    public void setContentText(CharSequence charSequence) {
        contentText.setText(charSequence);
    }
}

/*
 * Builds a centered dialog with a content text, an ok button and a close image. Clicks are wired
 * through Type30DialogOkListener and Type30DialogCloseListener. Every view is null-checked before
 * use, so a layout lacking one of these ids leaves that feature inert instead of failing.
 * titleText is never assigned, so the title setter has no effect.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContentOkCloseDialog extends BaseHelpDialog {
    
    public TextView contentText;
    
    public TextView okButton;
    public ImageView closeButton;

    public ContentOkCloseDialog(Context context) {
        super(context);
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type30, null);
        contentText =  ((TextView)rootView.findViewById(R.id.common_dialog_content_text));
        okButton =  ((TextView)rootView.findViewById(R.id.common_dialog_ok_btn));
        closeButton =  ((ImageView)rootView.findViewById(R.id.common_dialog_close_btn));

        createDialog(rootView);
    }

    @Override
    public void bindListeners() {
		// A null check per button means a missing id leaves that button without a listener rather
		// than throwing.
		if (null != okButton) {
            okButton.setOnClickListener(new Type30DialogOkListener(this));
		}
		if (null != closeButton) {
            closeButton.setOnClickListener(new Type30DialogCloseListener(this));
		}
    }
    
    @Override
    public void setContentText(CharSequence text) {
		// A layout without the content id makes this call do nothing.
		if (null != contentText) {
		    contentText.setText(text);
		}
    }
    
    @Override
    public void setPositiveText(int resId) {
		if (null != okButton) {
		    okButton.setText(resId);
		}
    }
    
}

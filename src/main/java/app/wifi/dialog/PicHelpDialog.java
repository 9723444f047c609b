/*
 * A help dialog with a title, content text, an ok button and a close button, built from one
 * layout. inflateView looks up the views, including the inherited titleText, and passes the root
 * to createDialog. The setters and bindListeners use those fields, so they work only after
 * inflateView. bindListeners routes ok to onNeutralClick and close to onNegativeClick.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class PicHelpDialog extends BaseHelpDialog {
    public TextView contentText;
    public View closeButton;
    public View topPicLogo;
    public TextView okButton;


    public PicHelpDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentText(CharSequence contentText) {
        this.contentText.setText(contentText);
    }

    @Override
    public void setPositiveText(int resId) {
        okButton.setText(resId);
    }

    @Override
    public void bindListeners() {
        okButton.setOnClickListener(new WithPicOkListener(this));
        closeButton.setOnClickListener(new WithPicCloseListener(this));
    }

    @Override
    public void inflateView() {
        // With a null parent, the layout root's own layout parameters are not applied against any
        // container; createDialog receives that root directly.
        View rootView = LayoutInflater.from(context)
            .inflate(R.layout.wifi_scan_help_dialog_layout_type17, null);
        titleText = rootView.findViewById(R.id.common_dialog_title_text);
        contentText = rootView.findViewById(R.id.common_dialog_content_text);
        okButton = rootView.findViewById(R.id.common_dialog_ok_btn);
        topPicLogo = rootView.findViewById(R.id.common_dialog_top_pic_logo);
        closeButton = rootView.findViewById(R.id.common_dialog_close_btn);
        createDialog(rootView);
    }
}

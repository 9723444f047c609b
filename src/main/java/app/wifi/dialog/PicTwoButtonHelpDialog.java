/*
 * A two-button help dialog with a picture header, built from its own layout. inflateView must run
 * first: it assigns every view field, including the inherited titleText, then hands the root to
 * createDialog. The setters and bindListeners use those fields. bindListeners connects ok to
 * onNeutralClick through FullDialogOkListener and cancel to onPositiveClick through
 * FullDialogCancelListener.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class PicTwoButtonHelpDialog extends BaseHelpDialog {
    public RelativeLayout topPicLogoLayout;
    public TextView contentText;
    public TextView cancelButton;
    public TextView okButton;
    public ImageView topPicLogo;
    public TextView topPicLogoTitle;

    public PicTwoButtonHelpDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentText(CharSequence contentText) {
        this.contentText.setText(contentText);
    }

    /**
     * Labels the cancel button, which bindListeners connects to onPositiveClick.
     */
    @Override
    public void setNegativeText(int resId) {
         cancelButton.setText(resId);
    }

    @Override
    public void setPositiveText(int resId) {
        okButton.setText(resId);
    }

    @Override
    public void bindListeners() {
        okButton.setOnClickListener(new FullDialogOkListener(this));
        cancelButton.setOnClickListener(new FullDialogCancelListener(this));
    }

    @Override
    public void inflateView() {
        View rootView = LayoutInflater.from(context)
            .inflate(R.layout.wifi_scan_help_dialog_layout_type18, null);
        // findViewById returns null for an id missing from this layout, and any later setter on
        // that field would then throw.
        topPicLogoLayout = rootView.findViewById(R.id.common_dialog_top_pic_logo_layout);
        titleText = rootView.findViewById(R.id.common_dialog_title_text);
        contentText = rootView.findViewById(R.id.common_dialog_content_text);
        cancelButton = rootView.findViewById(R.id.common_dialog_cancel_btn);
        okButton = rootView.findViewById(R.id.common_dialog_ok_btn);

        topPicLogo = rootView.findViewById(R.id.common_dialog_top_pic_logo);
        topPicLogoTitle = rootView.findViewById(R.id.common_dialog_top_pic_logo_title);
        createDialog(rootView);
    }
}

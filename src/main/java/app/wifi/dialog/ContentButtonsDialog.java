/*
 * Dialog built from layout type29 with a content text and cancel and OK buttons divided by a line,
 * and no title view looked up. Unlike the sibling dialogs, every setter here and bindListeners
 * check their view for null. Calls made before inflateView, or with a layout lacking that view,
 * are therefore skipped instead of throwing.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContentButtonsDialog extends BaseHelpDialog {

    public TextView contentText;
    public TextView cancelButton;
    public TextView okButton;
    public View dividerView;

    public ContentButtonsDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentText(CharSequence text) {
        if (null != contentText) {
            contentText.setText(text);
        }
    }

    @Override
    public void setNegativeText(int resId) {
        if (null != cancelButton) {
            cancelButton.setText(resId);
        }
    }

    @Override
    public void setPositiveText(int resId) {
        if (null != okButton) {
            okButton.setText(resId);
        }
    }

    @Override
    public void bindListeners() {
        if(null != cancelButton) {
            // Cancel clicks reach onPositiveClick and OK clicks reach onNeutralClick through the
            // two listener classes.
            cancelButton.setOnClickListener(new ContentButtonsDialogCancelListener(this));
        }
        if(null != okButton) {
            okButton.setOnClickListener(new ContentButtonsDialogOkListener(this));
        }
    }

    @Override
    public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type29, null);
        this.contentText = (TextView) root.findViewById(R.id.common_dialog_content_text);
        this.cancelButton = (TextView) root.findViewById(R.id.common_dialog_cancel_btn);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.dividerView = root.findViewById(R.id.common_dialog_btn_middle_divider);
        createDialog(root);
    }
}

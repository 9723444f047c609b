/*
 * Dialog built from layout type25 with a title, a FrameLayout container, a content text and a
 * single OK button. inflateView fills the fields and calls createDialog. The setters and
 * bindListeners use those fields without null checks, so inflateView must run first.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContainerContentOkDialog extends BaseHelpDialog {

    public FrameLayout contentContainer;
    public TextView contentText;
    public TextView okButton;
    public View dividerView;

    public ContainerContentOkDialog(Context context) {
        super(context);
    }

    @Override
    public void setPositiveText(int resId) {
        okButton.setText(resId);
    }

    @Override
    public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    @Override
    public void bindListeners() {
        // This layout has one button, so only one listener is attached, and OK clicks reach
        // onNeutralClick.
        okButton.setOnClickListener(new ContainerContentOkDialogOkListener(this));
    }

    @Override
    public void inflateView() {
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type25, null);
        contentContainer=(FrameLayout)root.findViewById(R.id.common_dialog_content_container);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        this.contentText = (TextView) root.findViewById(R.id.common_dialog_content_text);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        this.dividerView = root.findViewById(R.id.common_dialog_btn_middle_divider);
        createDialog(root);
    }
}

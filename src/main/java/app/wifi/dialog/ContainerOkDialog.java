/*
 * Dialog built from layout type23 with a title row, a FrameLayout for custom content and one OK
 * button. inflateView must run before setPositiveText or bindListeners, which use its fields
 * without null checks. OK clicks reach onNeutralClick through ContainerOkDialogOkListener.
 */
package app.wifi.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alterel.wifi.R;

public class ContainerOkDialog extends BaseHelpDialog {

    public FrameLayout contentContainer;
    public TextView okButton;
    public View titleRoot;

    public ContainerOkDialog(Context context) {
        super(context);
    }

    @Override
    public void setPositiveText(int resId) {
        okButton.setText(resId);
    }

    @Override
    public void bindListeners() {
        okButton.setOnClickListener(new ContainerOkDialogOkListener(this));
    }

    @Override
    public void inflateView() {
        // No parent is passed, so the returned root is the inflated layout itself, not yet
        // attached to anything.
        View root = LayoutInflater.from(context).inflate(R.layout.wifi_scan_help_dialog_layout_type23, null);
        titleRoot=root.findViewById(R.id.common_dialog_title_root);
        this.titleText = (TextView) root.findViewById(R.id.common_dialog_title_text);
        contentContainer=(FrameLayout)root.findViewById(R.id.common_dialog_content_container);
        this.okButton = (TextView) root.findViewById(R.id.common_dialog_ok_btn);
        createDialog(root);
    }
}

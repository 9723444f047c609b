/*
 * Vault dialog that can show a checkbox row, which CheckBoxClickListener toggles through the two
 * static accessors. Passing false for showCheckBox gives layout id 0, so the base class inflates
 * its default layout.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.alterel.wifi.R;

public class VaultCheckDialog extends VaultDialog {

    public View checkBoxLayout;
    public View checkBoxIcon;
    public View checkBoxMarkedIcon;

    public VaultCheckDialog(Context context, boolean showCheckBox) {
        super(context, showCheckBox ?
                R.layout.wifi_scan_help_intl_dialog_vault_message_with_check_box : 0);
    }

    @Override
    public void initViews() {
        // This method runs from the superclass constructor, before this constructor's body, and
        // super.initViews sets the rootView these lookups read.
        super.initViews();
        checkBoxLayout = rootView.findViewById(R.id.dialog_vault_checkbox_layout);
        checkBoxIcon = rootView.findViewById(R.id.dialog_vault_check_box_icon);
        checkBoxMarkedIcon = rootView.findViewById(R.id.dialog_vault_check_box_icon_marked);
        // The listener is attached only when all three checkbox views exist, so a layout without
        // them gets no click handling.
        if (checkBoxLayout != null && checkBoxIcon != null && checkBoxMarkedIcon != null) {
            checkBoxLayout.setOnClickListener(new CheckBoxClickListener(VaultCheckDialog.this));
        }
    }

    public static View getCheckBoxIcon(VaultCheckDialog instance) {
        return instance.checkBoxIcon;
    }

    public static View getCheckBoxMarkedIcon(VaultCheckDialog instance) {
        return instance.checkBoxMarkedIcon;
    }
}

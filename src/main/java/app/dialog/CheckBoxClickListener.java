/*
 * Toggles the vault dialog's checkbox by swapping which of its two icons is visible, so exactly
 * one of them is shown after each click.
 */
package app.dialog;

import android.view.View;

public class CheckBoxClickListener implements View.OnClickListener {

    public final VaultCheckDialog dialog;

    public CheckBoxClickListener(VaultCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A visible plain icon is treated as unchecked and the click marks it. If the plain icon
        // is GONE or INVISIBLE, the click restores it and hides the marked one.
        if (VaultCheckDialog.getCheckBoxIcon(dialog).getVisibility() == View.VISIBLE) {
            VaultCheckDialog.getCheckBoxIcon(dialog).setVisibility(View.GONE);
            VaultCheckDialog.getCheckBoxMarkedIcon(dialog).setVisibility(View.VISIBLE);
        } else {
            VaultCheckDialog.getCheckBoxIcon(dialog).setVisibility(View.VISIBLE);
            VaultCheckDialog.getCheckBoxMarkedIcon(dialog).setVisibility(View.GONE);
        }
    }
}

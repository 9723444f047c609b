/*
 * Click listener that forwards clicks to PermissionDialog.onCancelClicked, which dismisses the
 * dialog and then calls any cancel listener.
 */
package app.clean.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener{

    private final PermissionDialog dialog;

    public CancelClickListener( PermissionDialog dialog){

        this.dialog = dialog;
    }

    public void onClick( View view){

        dialog.onCancelClicked( view);
    }
}

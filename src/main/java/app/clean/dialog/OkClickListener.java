/*
 * Click listener that forwards clicks to PermissionDialog.onOkClicked, which passes them to the OK
 * listener without dismissing the dialog.
 */
package app.clean.dialog;

import android.view.View;

public class OkClickListener implements View.OnClickListener{

    private final PermissionDialog dialog;

    public OkClickListener( PermissionDialog dialog){

        this.dialog = dialog;
    }

    public void onClick( View view){

        dialog.onOkClicked( view);
    }
}

/*
 * When the dialog is cancelled, reports choice 3 to the callback returned by
 * InitThread.getCallback for the owner, if that callback is not null.
 */
package ad.download.dialog;

import android.content.DialogInterface;

public class CancelListener implements android.content.DialogInterface.OnCancelListener {
    public final InitThread owner;

    public CancelListener(InitThread owner) {
      this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      if (InitThread.getCallback(owner) != null) {
        InitThread.getCallback(owner).onClick(3);
      }
    }

}

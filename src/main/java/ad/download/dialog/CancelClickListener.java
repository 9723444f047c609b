/*
 * Dialog cancel listener that forwards choice 3 to the owner InitThread's callback, fetched
 * through InitThread.getCallback, and skips it when none is set.
 */
package ad.download.dialog;

import android.content.DialogInterface;

public class CancelClickListener implements android.content.DialogInterface.OnCancelListener {
    public final InitThread owner;

    public CancelClickListener(InitThread owner) {
      this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (InitThread.getCallback(owner) != null) {
          InitThread.getCallback(owner).onClick(3);
        }
    }
}

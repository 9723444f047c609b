/*
 * Positive-button listener that, when InitThread.getCallback returns a callback for the owner,
 * reports choice 0 to it.
 */
package ad.download.dialog;

import android.content.DialogInterface;

public class PositiveClickListener implements android.content.DialogInterface.OnClickListener{

    public final InitThread owner;

    public PositiveClickListener(InitThread owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (InitThread.getCallback(owner) != null) {
          InitThread.getCallback(owner).onClick(0);
        }
    }
}

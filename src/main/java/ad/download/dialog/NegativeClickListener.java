/*
 * Negative-button listener that reports choice 0, the same value PositiveClickListener reports, to
 * the owner's callback when InitThread.getCallback returns one.
 */
package ad.download.dialog;

import android.content.DialogInterface;

public class NegativeClickListener implements android.content.DialogInterface.OnClickListener{
    public final InitThread owner;

    public NegativeClickListener(InitThread owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      if (InitThread.getCallback(owner) != null) {
        InitThread.getCallback(owner).onClick(0);
        }
    }
}

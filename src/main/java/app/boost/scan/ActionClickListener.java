/*
 * Handles a click on the result page by switching boost off through BoostController, dismissing
 * the page's stop dialog and then reapplying the page's header color.
 */
package app.boost.scan;

import android.view.View;

import app.wifi.boost.control.BoostController;

public class ActionClickListener implements View.OnClickListener {
   private final WiFiBoostResultPage owner;

   public ActionClickListener(final WiFiBoostResultPage owner){
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      BoostController.setBoostActive(false);
      WiFiBoostResultPage.getStopDialog(owner).dismiss();
      WiFiBoostResultPage.runApplyHeaderColor(owner);
   }
}

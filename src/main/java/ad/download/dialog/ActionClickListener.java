/*
 * Receives a numbered choice from an InitThread and checks, through InitThread's static accessors,
 * that the owner has both a package name and an app name.
 */
package ad.download.dialog;

import android.text.TextUtils;

public class ActionClickListener implements InitThread.ChoiceListener {

  public final InitThread owner;

  public ActionClickListener(InitThread owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(int choice) {
    if(!TextUtils.isEmpty(InitThread.getPackageName(owner)) && !TextUtils.isEmpty(InitThread.getAppName(owner))){

    }
  }
}

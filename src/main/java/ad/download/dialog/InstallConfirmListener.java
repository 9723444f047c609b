/*
 * Positive-button listener for an install prompt. It passes the entry, the owner's package name
 * and the stored package, app name, rf and extra to QuestionManager.submitInstall, with an empty
 * string and two true flags. It then reports choice 1 to the owner's callback, if one is set.
 */
package ad.download.dialog;

import android.content.DialogInterface;

public class InstallConfirmListener implements android.content.DialogInterface.OnClickListener{

  public final InitThread owner;

  public final QuestionEntry callback;
  public final String pkgName;
  public final String appName;
  public final String rf;
  public final String extra;


  public InstallConfirmListener(InitThread owner,QuestionEntry entry, String pkgName, String appName, String rf, String extra) {
    this.owner = owner;

    this.callback = entry;
    this.pkgName = pkgName;
    this.appName = appName;
    this.rf = rf;
    this.extra = extra;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    QuestionManager.getInstance().submitInstall(callback, InitThread.getPackageName(owner), pkgName, appName, rf, extra, "", true, true);
    if (InitThread.getCallback(owner) != null) {
      InitThread.getCallback(owner).onClick(1);
    }
  }
}

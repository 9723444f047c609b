/*
 * Handler that resizes the dialog window passed as msg.obj, capping the height of its parent panel
 * at msg.arg1 while keeping the panel's width.
 */
package ad.download.dialog;

import android.os.Message;
import android.view.View;
import android.view.Window;

import com.cmcm.ad.R;
import com.cmcm.ad.download.DownloadAlertController;

public class DialogMessageHandler extends DownloadAlertController.BaseHandler {
  public final DownloadAlertController controller;

  public DialogMessageHandler(DownloadAlertController controller) {
    super(null);

    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg)
  {
    Object obj = msg.obj;
    if (obj != null)
    {
      final Window win = (Window)obj;
      View view = win.findViewById(R.id.parentPanel);
      if (view != null) {
        // For example, a 900 px panel with arg1 600 gets height 600. A 500 px panel gets its
        // measured height. Nothing changes when obj is null or the panel is missing.
        if (view.getHeight() > msg.arg1)
          win.setLayout(view.getWidth(), msg.arg1);
        else
          win.setLayout(view.getWidth(), view.getMeasuredHeight());
      }
    }
  }
}

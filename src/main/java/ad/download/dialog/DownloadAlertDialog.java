/*
 * Dialog whose content, buttons and key handling are delegated to a DownloadAlertController built
 * on the dialog's window. The nested Builder collects settings into AlertParams. create() applies
 * them to the new dialog's controller, then copies the cancelable flag and the cancel and key
 * listeners onto the dialog. The controller builds its views in onCreate, and afterShow runs only
 * after show succeeds.
 */
package ad.download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cmcm.ad.R;
import com.cmcm.ad.download.DownloadAlertController;

public class DownloadAlertDialog extends Dialog implements DialogInterface {


  /**
   * Created in the constructor with this dialog and its window. Every override below delegates to
   * it.
   */
  public DownloadAlertController controller;

  /**
   * Holds the last title set, as plain text.
   */
  public String title;

  public DownloadAlertDialog(Context context, int theme)
  {
    super(context, theme);
    this.controller = new DownloadAlertController(context, this, getWindow());
  }

  /**
   * Static accessor that Builder.create uses to hand the controller to AlertParams.apply.
   */
  public static DownloadAlertController getController(DownloadAlertDialog dialog)
  {
    return dialog.controller;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.controller.installContent();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The controller sees key events first. When it returns true the event is consumed; otherwise
    // the default Dialog handling runs.
    if (this.controller.onKeyDown(keyCode, event)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (this.controller.onKeyUp(keyCode, event)) {
      return true;
    }
    return super.onKeyUp(keyCode, event);
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    this.controller.setTitle(title);

    this.title = title.toString();
  }

  @Override
  public void show() {
    // Any exception from showing is printed and the method returns, so afterShow runs only on a
    // dialog that actually showed.
    try {
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    this.controller.afterShow();
  }

  public Button getButton(int whichButton)
  {
    return this.controller.getButton(whichButton);
  }

  public static class Builder {
    public final DownloadAlertController.AlertParams params;
    public int theme;

    public Builder(Context context) {
      // Uses R.style.AliDialog when no theme is given.
      this(context, R.style.AliDialog);
    }

    public Builder(Context context, int theme) {
      this.params = new DownloadAlertController.AlertParams(context);
      this.theme = theme;
    }

    public Builder setMessage(int messageId) {
      // Resolves the resource text right away from the params' context.
      this.params.message = this.params.context.getText(messageId);
      return this;
    }

    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      this.params.positiveButtonText = text;
      this.params.positiveButtonListener = listener;
      return this;
    }

    public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
      this.params.negativeButtonText = this.params.context.getText(textId);
      this.params.negativeButtonListener = listener;
      return this;
    }

    public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener)
    {
      this.params.onCancelListener = onCancelListener;
      return this;
    }

    public Builder setView(View view)
    {
      this.params.view = view;
      // Giving a custom view clears any earlier view-spacing setting.
      this.params.viewSpacingSpecified = false;
      return this;
    }

    public DownloadAlertDialog create() {
      int theme = this.theme;
      final DownloadAlertDialog dialog;
      if (this.params.negativeButtonListener == null && this.params.positiveButtonListener != null) theme = this.theme;

      dialog = new DownloadAlertDialog(this.params.context, theme);
      this.params.apply(DownloadAlertDialog.getController(dialog));
      // The cancel listener is always set, even to null. The key listener is set only when one was
      // given.
      dialog.setCancelable(this.params.cancelable);

      dialog.setOnCancelListener(this.params.onCancelListener);

      if (this.params.onKeyListener != null) {
        dialog.setOnKeyListener(this.params.onKeyListener);
      }
      return dialog;
    }
  }
}

package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import ui.dialog.AlertBuilder;
import com.special.widgets.R;
import com.special.widgets.dialog.controller.AlertDialogController;

/**
 * Dialog whose layout, title and key handling go through an AlertDialogController that is bound to
 * this dialog's window.
 */
public class CustomAlertDialog extends Dialog implements DialogInterface {
	public AlertDialogController controller;

	public Context context;

	public CustomAlertDialog(Context context, int themeResId) {
		super(context, themeResId);
		// The controller is built here because getWindow() is already available; its content is
		// only installed later, in onCreate.
		this.controller = new AlertDialogController(context, this, getWindow());
		this.context = context;
	}

	public static AlertDialogController getController(CustomAlertDialog dialog) {
		return dialog.controller;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller.installContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys the controller consumes never reach the default Dialog handling.
		if (controller.onKeyDown(keyCode, event))
			return true;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.onKeyUp(keyCode, event))
			return true;
		// If the owning activity is finishing, a back key release returns false instead of going
		// to the default Dialog handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (context != null) {
				if (context instanceof Activity) {
					if (((Activity) context).isFinishing()) {
						return false;
					}
				}
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		controller.setTitle(title);
	}

	@Override
	public void show() {
		// If an Activity context is finishing, show() does nothing and the controller's onShow is
		// not called. Other contexts always show.
		if (context != null) {
			if (context instanceof Activity) {
				if (((Activity) context).isFinishing()) {
					return;
				}
			}
		}
		super.show();
		controller.onShow();
	}

	public TextView getTitleView() {
		return controller.getTitleView();
	}
	

	public static class Builder extends AlertBuilder<Builder>{
		
		public int themeResId;

		/**
		 * Constructor using a context for this builder and the {@link CustomAlertDialog} it creates.
		 */
		public Builder(Context context) {
			this(context,R.style.AlertDialogStyle);
		}
		
		public Builder(Context context, int themeResId) {
			super(context, 1);
			this.themeResId = themeResId;
		}
		/**
		 * Creates an {@link CustomAlertDialog} with the arguments supplied to this builder.
		 * <p>
		 * Calling this method does not display the dialog. If no additional processing is needed,
		 * {@link #show()} may be called instead to both create and display the dialog.
		 */
		public CustomAlertDialog create() {
			if (params.items == null) {
				// the listener is read but not used
				DialogInterface.OnClickListener listener = params.onClickListener;
			}
			CustomAlertDialog dialog = new CustomAlertDialog(params.context, themeResId);
			// Params go to the controller first; cancelable and the listeners are then set on the
			// dialog itself.
			params.apply(CustomAlertDialog.getController(dialog));
			dialog.setCancelable(params.cancelable);
			dialog.setOnCancelListener(params.onCancelListener);
			if (params.onKeyListener != null) {
				dialog.setOnKeyListener(params.onKeyListener);
			}
			return dialog;
		}
		
		/**
		 * Creates an {@link CustomAlertDialog} with the arguments supplied to this builder and
		 * immediately displays the dialog. Returns null if the context is no longer alive.
		 * <p>
		 * Otherwise calling this method is functionally identical to:
		 * 
		 * <pre>
		 * CustomAlertDialog dialog = builder.create();
		 * dialog.show();
		 * </pre>
		 * 
		 */
		public CustomAlertDialog show() {
			// Unlike create(), this returns null when the context is not alive, so callers must
			// check for null.
			if (!isContextAlive()) {
				return null;
			}
			CustomAlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
		
	}

}

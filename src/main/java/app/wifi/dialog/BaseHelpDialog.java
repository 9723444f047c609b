/*
 * Holds the state the help dialogs share: the DialogWindow, the context, the title view and three
 * optional click listeners. Construction calls inflateView and then bindListeners. A subclass's
 * inflateView calls createDialog, so the window exists before listeners are bound or setters run.
 * Button clicks come back through onPositiveClick, onNegativeClick or onNeutralClick, which
 * forward to whichever listener the caller stored. Setters skip a missing window or title, and the
 * text setters do nothing unless a subclass overrides them.
 */
package app.wifi.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

public abstract class BaseHelpDialog implements DialogController {

    public DialogWindow dialog = null;
    public Context context = null;
    public TextView titleText;
    public View.OnClickListener negativeListener;
    public View.OnClickListener neutralListener;
    public View.OnClickListener positiveListener;

    public BaseHelpDialog(Context context) {
        this.context = context;
        // These overridable calls run before subclass field initializers. Any subclass field
        // assigned in inflateView must therefore be declared without an initializer, or it would
        // be reset afterwards.
        inflateView();
        bindListeners();
    }

    public abstract void inflateView();

    public abstract void bindListeners();

    public void createDialog(View rootView) {
        // Only the first call builds a window; later calls keep it and ignore the new root view.
        if (null == dialog) {
            dialog = new DialogWindow(context, R.style.dialog, rootView, true);
            dialog.setPosition(android.view.Gravity.CENTER, 0, 0);
            dialog.setCanceledOnTouchOutside(false);
        }
	}

	public void onPositiveClick(View view) {
        // Dismisses first, so the listener runs with the dialog already closed.
        dismiss();
        
		if (null != positiveListener) {
		    positiveListener.onClick(view);
        }
    }
    
	public void onNegativeClick(View view) {
        dismiss();
        
		if (null != negativeListener) {
		    negativeListener.onClick(view);
        }
    }
    
	public void onNeutralClick(View view) {
		// Unlike the other two handlers this does not dismiss; the dialog stays open unless the
		// neutral listener closes it.
		if (null != neutralListener) {
		    neutralListener.onClick(view);
        }
    }

    @Override
    public void dismiss() {
		if (null != dialog) {
            dialog.dismiss();
		}
    }

    @Override
    public void show() {
        if (dialog != null) {
            // With an Activity context the dialog is shown only while that activity is not
            // finishing. Any other context goes straight to DialogWindow.show, which applies its
            // own alive check.
            if (context != null && context instanceof Activity) {
                if(!((Activity)context).isFinishing()){
                    dialog.show();
                }
            } else {
                dialog.show();
			}
		}
    }

    /**
     * Does nothing here; only layouts with a content text view override it.
     */
    @Override
    public void setContentText(CharSequence text) {
    }

    @Override
    public void setNeutralListener(View.OnClickListener listener) {
        neutralListener = listener;
    }

    @Override
    public void setTitleText(int resId) {
		if (null != titleText) {
		    titleText.setText(resId);
		}
    }

    @Override
    public void setPositiveListener(View.OnClickListener listener) {
        positiveListener = listener;
    }
    
    @Override
    public void setPositiveText(int resId) {
    }
    
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
		if (null != dialog) {
		    dialog.setCanceledOnTouchOutside(cancel);
		}
    }
    
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		if (null != dialog) {
		    dialog.setOnDismissListener(listener);
		}
    }
    
    @Override
    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
		if (null != dialog) {
		    dialog.setOnKeyListener(listener);
		}
    }
    
    @Override
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    @Override
    public void setNegativeText(int resId) {
    }

}

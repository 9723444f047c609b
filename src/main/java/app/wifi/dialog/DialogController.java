/*
 * Declares the operations callers use on a help dialog without knowing its layout. These cover
 * title, content and button texts, click and window listeners, and showing, dismissing or querying
 * visibility. BaseHelpDialog implements every method, with the text setters as no-ops unless
 * overridden.
 */
package app.wifi.dialog;

import android.content.DialogInterface;
import android.view.View;

public interface DialogController {
    void setTitleText(int resId);
    
    void setContentText(CharSequence text);
    
    void setPositiveText(int resId);
    
    void setNegativeText(int resId);
    
    void setNeutralListener(View.OnClickListener listener);

    void show();
	void dismiss();

    boolean isShowing();

    void setPositiveListener(View.OnClickListener listener);

    void setCanceledOnTouchOutside(boolean cancel);
    void setOnDismissListener(DialogInterface.OnDismissListener listener);
    void setOnKeyListener(DialogInterface.OnKeyListener listener);
}

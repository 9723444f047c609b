/*
 * Handles a RedPointButton click by hiding its red dot first and then passing the click, with the
 * button as the source view, to the button's clickListener if one is set.
 */
package app.ui.effects;

import android.view.View;

import com.special.widgets.view.RedPointButton;

public class RedPointClickListener implements View.OnClickListener {
    
    public final RedPointButton button;
    
    public RedPointClickListener(RedPointButton button){
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.hideRedPoint();
        if (button.clickListener != null) {
            button.clickListener.onClick(button);
        }
    }
}

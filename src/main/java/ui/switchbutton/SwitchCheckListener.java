/*
 * Turns each checked-state change into a click on the wrapped SwitchButton, forwarding to its
 * clickListener whenever one is set.
 */
package ui.switchbutton;

import android.widget.CompoundButton;

import com.special.widgets.button.SwitchButton;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SwitchButton button;

    public SwitchCheckListener(SwitchButton button){
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A null listener makes the change a no-op; the new checked state itself is not forwarded.
        if (this.button.clickListener != null) {
            this.button.clickListener.onClick(this.button);
        }
    }


}

/*
 * Swaps the button background of a SwitchButtonView between pressed and normal drawables as
 * touches go down and up, without consuming the events.
 */
package ui.switchbutton;

import android.view.MotionEvent;
import android.view.View;

import com.special.widgets.R;
import com.special.widgets.button.SwitchButtonView;

public class SwitchTouchListener implements  View.OnTouchListener {

    public final SwitchButtonView view ;

    public SwitchTouchListener(SwitchButtonView view){
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // With no button view there is nothing to restyle, so the event is left for other
        // handlers.
        if(SwitchButtonView.getButtonView(this.view) == null) {
            return false;
        }

        // ACTION_DOWN shows the pressed background. ACTION_UP restores the normal one.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            SwitchButtonView.getButtonView(this.view).setBackgroundResource(R.drawable.widgets_drawable_title_right_btn_pressed);
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            SwitchButtonView.getButtonView(this.view).setBackgroundResource(R.drawable.widgets_drawable_title_right_btn);
        }

        // Returning false on every event lets normal click handling still run after the background
        // changes.
        return false;
    }
}

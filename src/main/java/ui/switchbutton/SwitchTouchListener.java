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

        // Touches are ignored until the inner button view exists.
        if(SwitchButtonView.getButtonView(this.view) == null) {
            return false;
        }

        // Action 0 is ACTION_DOWN and shows the pressed background. Action 1 is ACTION_UP and
        // restores the normal one.
        if(event.getAction() == 0) {
            SwitchButtonView.getButtonView(this.view).setBackgroundResource(R.drawable.widgets_drawable_title_right_btn_pressed);
        } else if(event.getAction() == 1) {
            SwitchButtonView.getButtonView(this.view).setBackgroundResource(R.drawable.widgets_drawable_title_right_btn);
        }

        // Returns false so the event is not consumed and normal click handling still runs.
        return false;
    }
}

/*
 * Click listener that keeps the RectClickRelativeLayout given at construction; its onClick body is
 * empty, so clicks change nothing.
 */
package app.home.click;

import android.view.View;

import com.cm.content.almelor.ui.wave.RectClickRelativeLayout;

/**
 * Click listener for rectangular click areas.
 *
 */
public class RectClickListener implements View.OnClickListener {

    public final RectClickRelativeLayout layout;

    public RectClickListener(RectClickRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {

    }
}

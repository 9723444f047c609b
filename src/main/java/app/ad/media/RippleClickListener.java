/*
 * Click listener that keeps a reference to a CircleClickRelativeLayout and takes no action in
 * onClick.
 */
package app.ad.media;

import android.view.View;

import com.cmcm.ad.ui.view.widget.CircleClickRelativeLayout;

public class RippleClickListener implements View.OnClickListener {
    public final CircleClickRelativeLayout layout;

    public RippleClickListener(CircleClickRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
    }
}

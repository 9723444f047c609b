package app.content.news.page.click.rect;

import android.view.View;

import com.cm.content.almelor.ui.wave.RectClickRelativeLayout;

/**
 * The layout's own click listener: hands each click to the listener its helper holds.
 */
public class ClickForwarder implements View.OnClickListener {
    public final RectClickRelativeLayout layout;

    public ClickForwarder(RectClickRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.clickHelper.onClick(v);
    }
}

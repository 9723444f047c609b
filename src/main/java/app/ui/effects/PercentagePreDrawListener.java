/*
 * Relays only the first pre-draw pass to the PercentageView's preDrawListener. It returns true on
 * every pass, so drawing is never cancelled.
 */
package app.ui.effects;

import android.view.ViewTreeObserver;

import com.special.widgets.view.PercentageView;

public class PercentagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final PercentageView view;
    
    /**
     * Set by the first pass and never cleared by this class, which keeps later passes from
     * relaying again.
     */
    public boolean drawn;

    /**
     * 构造函数
     * @param view PercentageView实例
     */
    public PercentagePreDrawListener(PercentageView view) {
        this.view = view;
        this.drawn = false;
    }

    @Override
    public boolean onPreDraw() {

        if (!this.drawn) {
            //只回调一次
            this.drawn = true;
            if (view.preDrawListener != null) {
                view.preDrawListener.onPreDraw();
            }
        }
        return true;
    }
}

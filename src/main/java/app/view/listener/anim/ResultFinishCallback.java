/*
 * ResultAnimator subclass whose onFinish forwards to the finish callback held by the
 * NewRpResultView, doing nothing when none is set.
 */
package app.view.listener.anim;

import com.special.widgets.view.result.NewRpResultView;

public class ResultFinishCallback extends NewRpResultView.ResultAnimator
{
    public final NewRpResultView view;
    
    public ResultFinishCallback(final NewRpResultView newRpResultView) {
        // ResultAnimator is an inner class, so its constructor is invoked through the enclosing
        // view instance.
        newRpResultView.super();
        this.view = newRpResultView;
    }
    
    @Override
    public void onFinish() {
        if (NewRpResultView.getFinishCallback(this.view) != null) {
            NewRpResultView.getFinishCallback(this.view).onFinish();
        }
    }
}

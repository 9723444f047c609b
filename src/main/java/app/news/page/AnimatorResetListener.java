package app.news.page;

import android.animation.Animator;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

/**
 * End and cancel both set animating to false, so the activity is left in the same state however
 * the animation stops.
 */
public class AnimatorResetListener implements Animator.AnimatorListener {
    public final NewsOnePageDetailActivity detailActivity;

    public AnimatorResetListener(NewsOnePageDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        detailActivity.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        detailActivity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

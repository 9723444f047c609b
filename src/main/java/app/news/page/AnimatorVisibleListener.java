package app.news.page;

import android.animation.Animator;
import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

/**
 * Whether the animation ends or is cancelled, the bottom bar is made visible and animating is set
 * to false.
 */
public class AnimatorVisibleListener implements Animator.AnimatorListener {
    public final NewsOnePageDetailActivity detailActivity;

    public AnimatorVisibleListener(NewsOnePageDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        detailActivity.animating = false;
        detailActivity.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        detailActivity.bottomBar.setVisibility(View.VISIBLE);
        detailActivity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

package app.permission.onekey;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alterel.security.accessibilitysuper.ui.KPermissionGuideActivity;

//实现监听器接口 OnPreDrawListener，在首次绘制前让视图淡入并从下方滑入
public class ViewFadeInPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    public final KPermissionGuideActivity activity;
    public final View fadeView;
    public final View slideView;
    public final View anchorView;

    public ViewFadeInPreDrawListener(KPermissionGuideActivity activity, View fadeView, View slideView,
                              View anchorView) {
        this.activity = activity;
        this.fadeView = fadeView;
        this.slideView = slideView;
        this.anchorView = anchorView;
    }

    /**
     * Runs at pre-draw, after layout, so slideView.getHeight() is already measured. A 200 px tall
     * view starts 200 px lower.
     */
    @Override
    public boolean onPreDraw() {
        // 开始执行淡入动画效果
        // 设置初始值为透明
        fadeView.setAlpha(0);
        // 执行动画效果至完全不透明
        fadeView.animate()
                .alpha(1)
                .setDuration(500)
                .start();

        // Slide the view up by its own height
        // Start the slide-up animation one view height below its position
        slideView.setTranslationY(slideView.getHeight());
        // Animate the slide-up back to its position
        slideView.animate()
                .translationY(0)
                .setDuration(500)
                .start();

        // 执行过一次预绘制监听方法后，立即将方法移除
        anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The listener must be registered on anchorView's observer. If it is not, the removal
        // finds nothing and both animations restart every frame.
        return true;
    }

}

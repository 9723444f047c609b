/*
 * Runnable that moves the one-key permission screen to its completed state by changing four of the
 * activity's views; because it touches views, it must run on the main thread.
 */
package app.permission.onekey;

import android.view.View;

import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;

public class OneKeyCompleteRunnable implements Runnable {
    public final OneKeyPermissionActivity activity;

    public OneKeyCompleteRunnable(OneKeyPermissionActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        //手动开一键关闭按钮隐藏
        this.activity.mOneKeyManualBtn.setVisibility(View.GONE);
        //完成界面显示
        this.activity.mDoneLayout.setVisibility(View.VISIBLE);

        //显示底部按钮
        this.activity.mBottomButtons.setVisibility(View.VISIBLE);
        //设置头部视图状态
        this.activity.mHeaderView.setState(2);
    }

}

/*
 * Shows a full-width banner in the application window for two seconds; tapping its button opens
 * the recovery screen. show removes any earlier banner, inflates and measures a new view, and adds
 * it through WindowManager 46 dp above the bottom edge. It then posts ToastDismissTask to remove
 * the banner later.
 */
package app.photo.scan;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.screen.DensityUtil;

import com.special.picturerecovery.R;

public class RecoveryToast {

    public Context context;

    public View view;

    public Runnable dismissTask;

    public WindowManager windowManager;

    public RecoveryToast(Context context) {
        dismissTask = new ToastDismissTask(this);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static WindowManager getWindowManager(RecoveryToast toast) {
        return toast.windowManager;
    }

    public void show() {
        // Removes this instance's earlier banner first, so a repeated show does not leave an old
        // view attached.
        dismiss();
        view = View.inflate(context, R.layout.toast_pic_recovery, null);
        TextView iv = (TextView) view.findViewById(R.id.tv_btn);
        iv.setClickable(true);
        iv.setOnClickListener(new ToastClickListener(this));
        // Measuring with unspecified size specs gives the natural height, which becomes the window
        // height.
        view.measure(0, 0);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSPARENT;
        params.height = view.getMeasuredHeight();
        params.gravity = Gravity.BOTTOM;
        params.y = DensityUtil.dip2px(context, 46.0F);
        windowManager.addView(view, params);
        view.postDelayed(dismissTask, 2 * 1000);
    }

    public void dismiss() {
        if (view != null) {
            // Cancels the pending timed removal before removing the view at once; with no view,
            // the task finds nothing to remove.
            view.removeCallbacks(dismissTask);
        }
        dismissTask.run();
    }
}

/*
 * Touch listener that drags the small floating guide window with the finger and records whether
 * the gesture became a drag. Down stores the start point and clears guideWindow.mIsDraging. Each
 * move sets the flag once the finger passes touch slop from the start, shifts the window's layout
 * params by the step since the last event, clamps them to the display and applies them. Returning
 * false lets the view's own touch handling, such as clicks, still run.
 */
package app.permission.onekey;

import android.app.Service;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.alterel.security.accessibilitysuper.ui.PermissionGuideWindow;

/**
 * 小浮窗拖动监听类
 */
public class WindowDragListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the last applied move; each move computes its step from these.
     */
    public int lastRawX = 0;
    public int lastRawY = 0;


    /**
     * Raw coordinates at ACTION_DOWN; the drag test measures distance from here rather than from
     * the last event, so slow moves still add up.
     */
    public int downRawX = 0;
    public int downRawY = 0;

    /**
     * Re-read from the small float window on every move; if it is null the move is skipped and the
     * last coordinates stay unchanged, so the next move applies the combined offset.
     */
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public final PermissionGuideWindow guideWindow;
    public WindowDragListener(PermissionGuideWindow guideWindow){
        this.guideWindow = guideWindow;
        // The WindowManager is fetched once from the guide window's context and later used for the
        // display size and updateViewLayout.
        windowManager = (WindowManager) this.guideWindow.mContext.getSystemService(Service.WINDOW_SERVICE);
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing the flag on each press makes every new gesture start as a tap until it
                // moves past slop.
                this.guideWindow.mIsDraging = false;
                //获取按下时的绝对坐标.
                downRawX = lastRawX = (int)event.getRawX();
                downRawY = lastRawY = (int)event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // 获取相对上次绝对坐标的x, y偏移量.
                int currentRawX = (int) event.getRawX();
                int currentRawY = (int) event.getRawY();
                int offsetX = currentRawX - lastRawX;
                int offsetY = currentRawY - lastRawY;

                // This is the squared distance from the down point, compared with the squared touch
                // slop. A 3 px by 4 px move gives 25.
                int xQ = currentRawX - downRawX;
                int yQ = currentRawY - downRawY;
                int qDistance = xQ * xQ + yQ * yQ;
                // Slop is read on each move. With an 8 px slop the threshold is 64, so a 3 by 4 px
                // move stays a tap while a 6 by 8 px move (100) becomes a drag.
                int touchSlop = ViewConfiguration.get(this.guideWindow.mContext).getScaledTouchSlop();
                if (qDistance > touchSlop * touchSlop) {
                    this.guideWindow.mIsDraging = true; //拖拽事件
                }
                // Any exception while fetching or applying the layout is printed and dropped; the
                // last coordinates are then not advanced, so the next move retries with the larger
                // offset.
                try {
                    layoutParams = this.guideWindow.mSmallFloatWindow.getWindowLayoutParams();
                    if (layoutParams != null)  //防止拖动时NullPointerException
                    {
                        // 控件移动.
                        layoutParams.x = layoutParams.x - offsetX;
                        layoutParams.y = layoutParams.y - offsetY;

                        // 不允许越出上下左右四个边界.
                        if(layoutParams.x < 0) {
                            layoutParams.x = 0;
                        }
                        if(layoutParams.y < 0) {
                            layoutParams.y = 0;
                        }
                        if(layoutParams.x > windowManager.getDefaultDisplay().getWidth() - view.getWidth()) {
                            layoutParams.x = windowManager.getDefaultDisplay().getWidth() - view.getWidth();
                        }
                        if(layoutParams.y > windowManager.getDefaultDisplay().getHeight() - view.getHeight()) {
                            layoutParams.y = windowManager.getDefaultDisplay().getHeight() - view.getHeight();
                        }

                        // The touched view passed to onTouch is what gets relaid out, so this
                        // listener must be set on the window's root view added through this
                        // WindowManager.
                        windowManager.updateViewLayout(view, layoutParams);

                        // 记录当前坐标作为下次计算的上次绝对坐标.
                        lastRawX = currentRawX;
                        lastRawY = currentRawY;
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
            break;

            // Up does nothing, so mIsDraging keeps its value from the finished gesture until the
            // next down.
            case MotionEvent.ACTION_UP:

                break;
        }
        return false;
    }
}

/*
 * Wraps a PermissionDialog that shows a guide built from an inflated layout with a title, a
 * message, a picture area, a confirm button and a close view. The constructor inflates the layout,
 * binds the views and builds the dialog, so the setters can rely on contentView existing. Callers
 * fill the guide with setContent, register close and confirm listeners, then call show, which
 * reports operation 1 to the DozeStat tracker. Clicks on both buttons go to one
 * GuideButtonClickListener, which reaches this object through the static accessors at the bottom.
 */
package app.guide.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.special.permission.entrance.R;

import cooler.report.DozeStat;

/**
 * <p>指导启用休眠后台的弹窗</p>
 */
public class BackDozeGuideDialog {

    // 窗口上下文
    public Context context;
    public PermissionDialog dialog;

    public View contentView;

    // 标题
    public TextView titleView;
    // 消息
    public TextView messageView;
    // 图片或图标
    public RelativeLayout picView;
    // 设置按钮
    public Button confirmButton;

    public View.OnClickListener closeListener;
    public View.OnClickListener confirmListener;

    public DozeStat tracker = new DozeStat();

    /**
     * Field initialisers run before the constructor body, so this is already set when initDialog
     * calls bindViews and attaches it to both buttons.
     */
    public View.OnClickListener buttonClickListener = new GuideButtonClickListener(this);


    /**
     * 检测是否该弹窗在屏幕上显示
     *
     * @return the dialog show or not
     */
    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }


    /**
     * 给弹窗设置按键监听
     */
    public final void installKeyListener() {
        if (dialog == null) {
            return;
        }

        // The listener returns false for every key, so key events still reach the dialog's own
        // handling.
        dialog.setOnKeyListener(new IgnoreKeyListener(this));
    }


    /**
     * 给弹窗的DecorView设置触摸监听
     */
    public final void installTouchListener() {
        if (contentView == null) {
            return;
        }

        // getWindow can return null, so each link down to the decor view is checked before the
        // touch listener is attached.
        if (dialog == null || dialog.getWindow() == null
            || dialog.getWindow().getDecorView() == null) {
            return;
        }

        dialog.getWindow().getDecorView().setOnTouchListener(new IgnoreTouchListener(this));
    }


    /**
     * Instantiates a new guide dialog.
     *
     * @param context the context
     */
    public BackDozeGuideDialog(Context context) {
        this.context = context;
        initDialog();
    }


    public void show() {
        // A second call while showing returns here, so the tracker is not reported twice for one
        // appearance.
        if (isDialogShowing()) {
            return;
        }
        dialog.show();
        installTouchListener();
        tracker.reportOperation((byte) 1);
    }


    /**
     * 设置弹窗内容
     *
     * @param title   标题
     * @param message 描述内容
     * @param btn     按钮名
     * @param pic     图片
     */
    public void setContent(String title, String message, String btn, int pic) {
        setTitle(title);
        setMessage(message);
        setButtonText(btn);
        setPicBackground(pic);
    }


    /**
     * 设置描述内容
     *
     * @param msg 描述内容
     */
    public void setMessage(String msg) {
        if (dialog == null) {
            return;
        }
        setTextIfPresent(messageView, msg);
    }


    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (dialog == null) {
            return;
        }
        setTextIfPresent(titleView, title);
    }


    /**
     * 初始化弹窗
     */
    public final void initDialog() {
        contentView = View.inflate(context, R.layout.back_doze_guide_dialog, null);
        bindViews();
        // Must follow the inflate above, because bindViews and buildDialog both read contentView.
        buildDialog();
    }

    /**
     * 设定关闭按钮的点击响应
     *
     * @param listener 关闭按钮的点击响应
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }


    /**
     * 真正创建了自定义的弹窗dialog
     */
    public final void buildDialog() {
        PermissionDialog.Builder builder = new PermissionDialog.Builder(context);
        builder.setView(contentView);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(true);
        dialog = builder.create();
        // Runs after create so dialog is non-null; it replaces any key listener the builder set.
        installKeyListener();
    }


    /**
     * 从xml中找到标题，描述内容，图片背景，设置按钮，并且加上按钮事件
     */
    public final void bindViews() {
        titleView = (TextView) contentView.findViewById(R.id.asg_dialog_tv_title);
        messageView = (TextView) contentView.findViewById(R.id.asg_dialog_tv_message);
        picView = (RelativeLayout) contentView.findViewById(R.id.asg_dialog_pic);
        confirmButton = (Button) contentView.findViewById(R.id.asg_dialog_btn);

        // The confirm button and the close view share one listener, which tells them apart by view
        // id.
        confirmButton.setOnClickListener(buttonClickListener);
        contentView.findViewById(R.id.asg_dialog_close).setOnClickListener(buttonClickListener);
    }


    /**
     * 设定按钮上的文字
     *
     * @param btn 按钮上的文字
     */
    public final void setButtonText(String btn) {
        if (dialog == null) {
            return;
        }
        setTextIfPresent(confirmButton, btn);
    }


    /**
     * 设定文本控件的文字
     *
     * @param textView 文本控件
     * @param text     文本内容
     */
    public final void setTextIfPresent(TextView textView, String text) {
        if (textView == null) {
            return;
        }

        // Null or empty text leaves the view's current text, such as the layout's default, in
        // place.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * 设定图片背景
     *
     * @param picBg 背景的资源id
     */
    public final void setPicBackground(int picBg) {
        if (dialog == null) {
            return;
        }
        if (picView != null) {
            picView.setBackgroundResource(picBg);
        }
    }

    /**
     * 设置设定按钮的事件
     *
     * @param listener 按钮点击事件
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    /**
     * 隐藏弹窗.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * These accessors let GuideButtonClickListener read this dialog's listeners and tracker and
     * dismiss it.
     */
    public static View.OnClickListener getCloseListener(BackDozeGuideDialog guide) {
        return guide.closeListener;
    }

    public static DozeStat getTracker(BackDozeGuideDialog guide) {
        return guide.tracker;
    }

    public static void dismissFor(BackDozeGuideDialog guide) {
        guide.dismissDialog();
    }

    public static View.OnClickListener getConfirmListener(BackDozeGuideDialog guide) {
        return guide.confirmListener;
    }
}

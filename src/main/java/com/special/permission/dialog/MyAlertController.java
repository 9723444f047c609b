package com.special.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.special.permission.entrance.R;

import app.guide.dialog.AlertButtonClickListener;

/**
 * The guide dialogs' content, after the platform's alert controller: title, message, a custom
 * view and up to three buttons in the permission_alert_dialog layout. A button's click sends its
 * message, then (unless told otherwise) dismisses the dialog through the handler.
 */
public class MyAlertController {
    public static final int MSG_DISMISS = 1;

    /** Runs the dismiss messages of the buttons. */
    public static class AlertHandler extends Handler {
        public AlertHandler(Looper looper) {
            super(looper != null ? looper : Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    }

    /** The list the dialog's items show in. */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** What a builder collects before the dialog exists. */
    public static class AlertParams {
        public final Context context;
        public final LayoutInflater inflater;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public boolean hasViewSpacing;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public CharSequence buttonText;
        public DialogInterface.OnClickListener buttonListener;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public DialogInterface.OnClickListener onClickListener;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener;
        public boolean[] checkedItems;
        public boolean isSingleChoice;
        public Cursor cursor;
        public String labelColumnName;
        public String checkedColumnName;

        public AlertParams(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void apply(MyAlertController controller) {
            if (title != null) {
                controller.setTitle(title);
            }
            controller.mMessage = message;
            controller.mView = view;
            if (buttonText != null) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, buttonListener);
            }
        }
    }

    private final Context mContext;
    private final DialogInterface mDialogInterface;
    private final Window mWindow;
    private final Handler mHandler = new AlertHandler(Looper.getMainLooper());
    private CharSequence mTitle;
    private CharSequence mMessage;
    private View mView;
    private TextView mTitleView;
    private TextView mMessageView;
    private ListView mListView;
    private final Button[] mButtons = new Button[3];
    private final CharSequence[] mButtonTexts = new CharSequence[3];
    private final Message[] mButtonMessages = new Message[3];
    private final boolean[] mButtonDismissing = {true, true, true};

    public MyAlertController(Context context, DialogInterface dialogInterface, Window window) {
        mContext = context;
        mDialogInterface = dialogInterface;
        mWindow = window;
    }

    /** which: BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL (the first, second, third). */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        int i = -which - 1;
        mButtonTexts[i] = text;
        mButtonMessages[i] = null;
        if (listener != null) {
            final DialogInterface.OnClickListener l = listener;
            final int button = which;
            mButtonMessages[i] = Message.obtain(new Handler(Looper.getMainLooper()), new Runnable() {
                @Override
                public void run() {
                    l.onClick(mDialogInterface, button);
                }
            });
        }
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void installContent() {
        mWindow.setContentView(R.layout.permission_alert_dialog);
        mTitleView = (TextView) mWindow.findViewById(R.id.alertTitle);
        mMessageView = (TextView) mWindow.findViewById(R.id.message);
        mListView = (ListView) mWindow.findViewById(R.id.select_dialog_listview);
        setTitle(mTitle);
        mMessageView.setText(mMessage);
        mMessageView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        FrameLayout custom = (FrameLayout) mWindow.findViewById(R.id.custom);
        if (mView != null) {
            custom.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            custom.setVisibility(View.GONE);
        }
        int[] ids = {R.id.button1, R.id.button2, R.id.button3};
        View.OnClickListener click = new AlertButtonClickListener(this);
        for (int i = 0; i < 3; i++) {
            mButtons[i] = (Button) mWindow.findViewById(ids[i]);
            mButtons[i].setText(mButtonTexts[i]);
            mButtons[i].setVisibility(mButtonTexts[i] == null ? View.GONE : View.VISIBLE);
            mButtons[i].setOnClickListener(click);
        }
    }

    public void onShown() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public static Button getFirstButton(MyAlertController c) { return c.mButtons[0]; }
    public static Button getSecondButton(MyAlertController c) { return c.mButtons[1]; }
    public static Button getThirdButton(MyAlertController c) { return c.mButtons[2]; }
    public static Message getFirstButtonMessage(MyAlertController c) { return c.mButtonMessages[0]; }
    public static Message getSecondButtonMessage(MyAlertController c) { return c.mButtonMessages[1]; }
    public static Message getThirdButtonMessage(MyAlertController c) { return c.mButtonMessages[2]; }
    public static boolean isFirstButtonDismissing(MyAlertController c) { return c.mButtonDismissing[0]; }
    public static boolean isSecondButtonDismissing(MyAlertController c) { return c.mButtonDismissing[1]; }
    public static boolean isThirdButtonDismissing(MyAlertController c) { return c.mButtonDismissing[2]; }
    public static Handler getHandler(MyAlertController c) { return c.mHandler; }
    public static DialogInterface getDialogInterface(MyAlertController c) { return c.mDialogInterface; }
    public static Context getContext(MyAlertController c) { return c.mContext; }
    public static ListView getListView(MyAlertController c) { return c.mListView; }
    public static TextView getMessageView(MyAlertController c) { return c.mMessageView; }

    /** -3 keeps that side. */
    public static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (width != -3) {
            lp.width = width;
        }
        if (height != -3) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}

package com.alterel.security.accessibilitysuper.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;

import app.accessibility.guide.AlertButtonClickListener;
import app.accessibility.guide.ScrollHeightListener;
import app.accessibility.guide.WindowSizeHandler;

/**
 * MyAlertDialog's content, after the platform's alert controller: title, a message that scrolls
 * past 60% of the screen, and up to three buttons. A button's click sends its message, then
 * dismisses the dialog through mHandler.
 */
public class MyAlertController {
    public static final int MSG_DISMISS = 1;

    /** Handler of the window size messages. */
    public static class LayoutHandler extends Handler {
        public LayoutHandler(Looper looper) {
            super(looper != null ? looper : Looper.getMainLooper());
        }
    }

    /** The list the dialog's items show in. */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /** What a list dialog's builder collects. */
    public static class AlertParams {
        public final LayoutInflater mInflater;
        public boolean[] mCheckedItems;
        public boolean mIsSingleChoice;
        public DialogInterface.OnClickListener mOnClickListener;
        public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
        public String mLabelColumn;
        public String mIsCheckedColumn;

        public AlertParams(Context context) {
            mInflater = LayoutInflater.from(context);
        }
    }

    public final Context mContext;
    public final DialogInterface mDialogInterface;
    public final Window mWindow;
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    };
    public CharSequence mTitle;
    public CharSequence mMessage;
    public ScrollView mScrollView;
    public Button mButtonPositive, mButtonNegative, mButtonNeutral;
    public CharSequence mButtonPositiveText, mButtonNegativeText, mButtonNeutralText;
    public Message mButtonPositiveMessage, mButtonNegativeMessage, mButtonNeutralMessage;
    public boolean mbAutoBtnPosDismiss = true, mbAutoBtnNegDismiss = true, mbAutoBtnNeutDismiss = true;
    private TextView mTitleView;
    private TextView mMessageView;

    public MyAlertController(Context context, DialogInterface dialogInterface, Window window) {
        mContext = context;
        mDialogInterface = dialogInterface;
        mWindow = window;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    public void setMessage(CharSequence message) {
        mMessage = message;
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    /** which: DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public void setButton(final int which, CharSequence text, final DialogInterface.OnClickListener listener) {
        Message msg = listener == null ? null : Message.obtain(new Handler(Looper.getMainLooper()), new Runnable() {
            @Override
            public void run() {
                listener.onClick(mDialogInterface, which);
            }
        });
        if (which == DialogInterface.BUTTON_POSITIVE) {
            mButtonPositiveText = text;
            mButtonPositiveMessage = msg;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            mButtonNegativeText = text;
            mButtonNegativeMessage = msg;
        } else {
            mButtonNeutralText = text;
            mButtonNeutralMessage = msg;
        }
    }

    public void installContent() {
        mWindow.setContentView(R.layout.accessibility_super_alert_dialog);
        mTitleView = (TextView) mWindow.findViewById(R.id.alertTitle);
        mMessageView = (TextView) mWindow.findViewById(R.id.message);
        mScrollView = (ScrollView) mWindow.findViewById(R.id.scrollView);
        setTitle(mTitle);
        setMessage(mMessage);
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollHeightListener(this));
        View.OnClickListener click = new AlertButtonClickListener(this);
        mButtonPositive = button(R.id.button1, mButtonPositiveText, click);
        mButtonNegative = button(R.id.button2, mButtonNegativeText, click);
        mButtonNeutral = button(R.id.button3, mButtonNeutralText, click);
    }

    /** Once shown, the window is fitted to its content, at most 80% of the screen high. */
    public void onShown() {
        int maxHeight = (int) (0.8f * DimenUtils.getWindowHeight());
        new WindowSizeHandler(this).obtainMessage(0, maxHeight, 0, mWindow).sendToTarget();
    }

    private Button button(int id, CharSequence text, View.OnClickListener click) {
        Button button = (Button) mWindow.findViewById(id);
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(click);
        return button;
    }
}

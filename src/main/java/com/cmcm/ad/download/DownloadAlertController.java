package com.cmcm.ad.download;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cmcm.ad.R;

import ad.download.dialog.CheckedListAdapter;
import ad.download.dialog.DialogButtonListener;
import ad.download.dialog.DialogMessageHandler;
import ad.download.dialog.ListHeightAdjuster;
import ad.download.dialog.MultiChoiceClickListener;
import ad.download.dialog.SingleChoiceClickListener;
import app.screen.DensityUtil;

/**
 * The content of an ad download dialog (DownloadAlertDialog): title, message, an optional custom
 * view or choice list, and up to three buttons whose clicks reach their listeners through the
 * controller's handler, which also dismisses the dialog (message 1).
 */
public class DownloadAlertController {
    private final Context context;
    private final DialogInterface dialog;
    private final Window window;
    private final Handler handler;
    private CharSequence title;
    private CharSequence message;
    private View view;
    private ListView listView;
    private ListAdapter adapter;
    private TextView titleView;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;
    private Message positiveMessage;
    private Message negativeMessage;
    private Message neutralMessage;

    public DownloadAlertController(Context context, DialogInterface dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new ButtonHandler(dialog);
    }

    /** Passes a button's click to its listener (what is the button), and dismisses on message 1. */
    static final class ButtonHandler extends BaseHandler {
        private final DialogInterface dialog;

        ButtonHandler(DialogInterface dialog) {
            super(Looper.getMainLooper());
            this.dialog = dialog;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else if (msg.obj instanceof DialogInterface.OnClickListener) {
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
            }
        }
    }

    public static class BaseHandler extends Handler {
        public BaseHandler(Looper looper) {
            super(looper != null ? looper : Looper.getMainLooper());
        }
    }

    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(CharSequence message) { this.message = message; }

    public void setView(View view) { this.view = view; }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = listener == null ? null : handler.obtainMessage(which, listener);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveText = text;
            positiveMessage = msg;
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            negativeText = text;
            negativeMessage = msg;
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            neutralText = text;
            neutralMessage = msg;
        }
    }

    public void installContent() {
        window.setContentView(R.layout.adsdk_download_alert_dialog);
        titleView = (TextView) window.findViewById(R.id.alertTitle);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView messageView = (TextView) window.findViewById(R.id.message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        FrameLayout custom = (FrameLayout) window.findViewById(R.id.customPanel);
        if (view != null) {
            custom.addView(view);
        } else if (listView != null) {
            listView.setAdapter(adapter);
            custom.addView(listView);
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListHeightAdjuster(this));
        }
        View.OnClickListener click = new DialogButtonListener(this);
        positiveButton = setupButton(R.id.button1, positiveText, click);
        negativeButton = setupButton(R.id.button2, negativeText, click);
        neutralButton = setupButton(R.id.button3, neutralText, click);
    }

    private Button setupButton(int id, CharSequence text, View.OnClickListener click) {
        Button button = (Button) window.findViewById(id);
        button.setText(text);
        button.setOnClickListener(click);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return button;
    }

    /** Once shown, the dialog is kept within 60% of the screen's height. */
    public void afterShow() {
        int maxHeight = (int) (DensityUtil.getScreenHeight(context) * 0.6f);
        new DialogMessageHandler(this).obtainMessage(0, maxHeight, 0, window).sendToTarget();
    }

    public Button getButton(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            return positiveButton;
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            return negativeButton;
        }
        return which == DialogInterface.BUTTON_NEUTRAL ? neutralButton : null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public static Button getPositiveButton(DownloadAlertController c) { return c.positiveButton; }

    public static Message getPositiveMessage(DownloadAlertController c) { return c.positiveMessage; }

    public static boolean dismissOnPositive(DownloadAlertController c) { return true; }

    public static Button getNegativeButton(DownloadAlertController c) { return c.negativeButton; }

    public static Message getNegativeMessage(DownloadAlertController c) { return c.negativeMessage; }

    public static boolean dismissOnNegative(DownloadAlertController c) { return true; }

    public static Button getNeutralButton(DownloadAlertController c) { return c.neutralButton; }

    public static Message getNeutralMessage(DownloadAlertController c) { return c.neutralMessage; }

    public static boolean dismissOnNeutral(DownloadAlertController c) { return true; }

    public static Handler getHandler(DownloadAlertController c) { return c.handler; }

    public static DialogInterface getDialog(DownloadAlertController c) { return c.dialog; }

    public static Context getContext(DownloadAlertController c) { return c.context; }

    public static ListView getListView(DownloadAlertController c) { return c.listView; }

    /** What a DownloadAlertDialog.Builder collects before the dialog is made. */
    public static class AlertParams {
        public final Context context;
        public final LayoutInflater inflater;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public View view;
        public boolean viewSpacingSpecified;
        public boolean cancelable = true;
        public CharSequence[] items;
        public boolean[] checkedItems;
        public boolean isMultiChoice;
        public boolean isSingleChoice;
        public DialogInterface.OnClickListener onClickListener;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public String labelColumn;
        public String isCheckedColumn;

        public AlertParams(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void apply(DownloadAlertController controller) {
            if (title != null) {
                controller.setTitle(title);
            }
            if (message != null) {
                controller.setMessage(message);
            }
            if (positiveButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
            }
            if (negativeButtonText != null) {
                controller.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
            }
            if (view != null) {
                controller.setView(view);
            }
            if (items != null) {
                RecycleListView list = new RecycleListView(context);
                if (isMultiChoice) {
                    controller.adapter = new CheckedListAdapter(this, context,
                            R.layout.adsdk_accessibility_super_select_dialog_multichoice, android.R.id.text1, items, list);
                    list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    list.setOnItemClickListener(new MultiChoiceClickListener(this, list, controller));
                } else {
                    controller.adapter = new android.widget.ArrayAdapter<>(context,
                            android.R.layout.simple_list_item_1, android.R.id.text1, items);
                    list.setOnItemClickListener(new SingleChoiceClickListener(this, controller));
                }
                controller.listView = list;
            }
        }
    }
}

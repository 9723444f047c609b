package com.special.widgets.dialog.controller;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.special.widgets.R;

import dialog.listener.ButtonClickListener;
import dialog.listener.CheckedItemAdapter;
import dialog.listener.DialogMessageHandler;
import dialog.listener.LayoutHeightListener;
import dialog.listener.MultiChoiceClickListener;
import dialog.listener.MultiChoiceCursorAdapter;
import dialog.listener.PaddingPreDrawListener;
import dialog.listener.SingleChoiceClickListener;

/**
 * Lays out a CustomAlertDialog: title, message or custom view or list, and up to three buttons
 * (1 positive, 2 negative, 3 neutral). A button click runs its listener through the handler and
 * then dismisses the dialog, unless the button was set not to.
 */
public class AlertDialogController {
    public final Context context;
    public final DialogInterface dialogInterface;
    public final Window window;
    public final Handler handler;

    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean viewSpacingSpecified;
    public int viewSpacingLeft;
    public int viewSpacingTop;
    public int viewSpacingRight;
    public int viewSpacingBottom;
    public ListView listView;
    public ListAdapter adapter;

    public TextView titleView;
    public TextView messageView;
    public LinearLayout contentContainer;

    public Button button1;
    public CharSequence button1Text;
    public Message button1Message;
    public boolean button1Dismissing = true;
    public Button button2;
    public CharSequence button2Text;
    public Message button2Message;
    public boolean button2Dismissing = true;
    public Button button3;
    public CharSequence button3Text;
    public Message button3Message;
    public boolean button3Dismissing = true;

    public AlertDialogController(Context context, DialogInterface dialogInterface, Window window) {
        this.context = context;
        this.dialogInterface = dialogInterface;
        this.window = window;
        this.handler = new ControllerHandler(dialogInterface);
    }

    public static DialogInterface getDialogInterface(AlertDialogController c) {
        return c.dialogInterface;
    }

    public static Context getContext(AlertDialogController c) {
        return c.context;
    }

    public static TextView getMessageView(AlertDialogController c) {
        return c.messageView;
    }

    public static LinearLayout getContentContainer(AlertDialogController c) {
        return c.contentContainer;
    }

    public static Handler getHandler(AlertDialogController c) {
        return c.handler;
    }

    public static Button getButton1(AlertDialogController c) {
        return c.button1;
    }

    public static Message getButton1Message(AlertDialogController c) {
        return c.button1Message;
    }

    public static boolean isButton1Dismissing(AlertDialogController c) {
        return c.button1Dismissing;
    }

    public static Button getButton2(AlertDialogController c) {
        return c.button2;
    }

    public static Message getButton2Message(AlertDialogController c) {
        return c.button2Message;
    }

    public static boolean isButton2Dismissing(AlertDialogController c) {
        return c.button2Dismissing;
    }

    public static Button getButton3(AlertDialogController c) {
        return c.button3;
    }

    public static Message getButton3Message(AlertDialogController c) {
        return c.button3Message;
    }

    public static boolean isButton3Dismissing(AlertDialogController c) {
        return c.button3Dismissing;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setView(View view) {
        this.view = view;
        this.viewSpacingSpecified = false;
    }

    public void setView(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.viewSpacingSpecified = true;
        this.viewSpacingLeft = left;
        this.viewSpacingTop = top;
        this.viewSpacingRight = right;
        this.viewSpacingBottom = bottom;
    }

    /**
     * whichButton is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = listener != null ? handler.obtainMessage(whichButton, listener) : null;
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                button1Text = text;
                button1Message = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                button2Text = text;
                button2Message = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                button3Text = text;
                button3Message = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void installContent() {
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setContentView(R.layout.widgets_layout_my_alert_dialog);
        titleView = (TextView) window.findViewById(R.id.alertTitle);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        contentContainer = (LinearLayout) window.findViewById(R.id.contentPanel);
        messageView = (TextView) window.findViewById(R.id.message);
        if (message != null) {
            messageView.setText(message);
            messageView.getViewTreeObserver().addOnPreDrawListener(
                    new PaddingPreDrawListener(this, contentContainer));
        } else {
            messageView.setVisibility(View.GONE);
            if (listView != null) {
                contentContainer.removeAllViews();
                contentContainer.addView(listView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
            } else {
                contentContainer.setVisibility(View.GONE);
            }
        }
        FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
        if (view != null) {
            custom.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewSpacingSpecified) {
                custom.setPadding(viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
            }
        } else {
            custom.setVisibility(View.GONE);
        }
        View.OnClickListener click = new ButtonClickListener(this);
        button1 = setupButton(R.id.button1, button1Text, click);
        button2 = setupButton(R.id.button2, button2Text, click);
        button3 = setupButton(R.id.button3, button3Text, click);
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
        }
    }

    public final Button setupButton(int id, CharSequence text, View.OnClickListener click) {
        Button button = (Button) window.findViewById(id);
        button.setOnClickListener(click);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
        }
        return button;
    }

    /**
     * Once shown, an activity's dialog is kept to at most four fifths of the screen height.
     */
    public void onShow() {
        if (context instanceof Activity) {
            int max = context.getResources().getDisplayMetrics().heightPixels * 4 / 5;
            new DialogMessageHandler(this).obtainMessage(0, max, 0, window).sendToTarget();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Runs a button's listener (what is the button) and dismisses the dialog (what 1).
     */
    public static class ControllerHandler extends Handler {
        public final DialogInterface dialog;

        public ControllerHandler(DialogInterface dialog) {
            super(Looper.getMainLooper());
            this.dialog = dialog;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                    break;
                case 1:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * What a builder sets; apply hands it to a controller.
     */
    public static class DialogParams {
        public final Context context;
        public final LayoutInflater inflater;
        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public View view;
        public boolean viewSpacingSpecified;
        public int viewSpacingLeft;
        public int viewSpacingTop;
        public int viewSpacingRight;
        public int viewSpacingBottom;
        public CharSequence[] items;
        public Cursor cursor;
        public DialogInterface.OnClickListener onClickListener;
        public DialogInterface.OnClickListener itemClickListener;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public boolean[] checkedItems;
        public boolean keepOpenOnItemClick;
        public String labelColumn;
        public String isCheckedColumn;

        public DialogParams(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public void apply(AlertDialogController controller) {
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
            if (items != null || cursor != null) {
                createListView(controller);
            }
            if (view != null) {
                if (viewSpacingSpecified) {
                    controller.setView(view, viewSpacingLeft, viewSpacingTop, viewSpacingRight, viewSpacingBottom);
                } else {
                    controller.setView(view);
                }
            }
        }

        public final void createListView(AlertDialogController controller) {
            RecycleListView list = new RecycleListView(context);
            // A checked-items array makes the list multiple choice.
            if (checkedItems != null) {
                list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                controller.adapter = cursor == null
                        ? new CheckedItemAdapter(this, context, R.layout.widgets_layout_my_alert_dialog_select_dialog_multi_choice, R.id.text1, items, list)
                        : new MultiChoiceCursorAdapter(this, context, cursor, false, list);
                list.setOnItemClickListener(new MultiChoiceClickListener(this, list, controller));
            } else {
                controller.adapter = cursor != null
                        ? new android.widget.SimpleCursorAdapter(context,
                                R.layout.widgets_layout_my_alert_dialog_select_dialog_multi_choice, cursor,
                                new String[]{labelColumn}, new int[]{R.id.text1}, 0)
                        : new android.widget.ArrayAdapter<CharSequence>(context,
                        R.layout.widgets_layout_my_alert_dialog_select_dialog_multi_choice, R.id.text1, items);
                if (itemClickListener != null) {
                    list.setOnItemClickListener(new SingleChoiceClickListener(this, controller));
                }
            }
            controller.listView = list;
        }
    }

    public static class AlertParams extends DialogParams {
        public AlertParams(Context context) {
            super(context);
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
}

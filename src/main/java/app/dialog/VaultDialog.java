/*
 * Two-button message dialog built from one inflated layout, either the default vault layout or one
 * supplied by id. Each constructor stores the context and layout id before calling initViews,
 * which inflates the layout, finds the title, message, button and divider views and wraps the root
 * in a centered DialogWindow that ignores touches outside. Because subclasses override initViews
 * and it runs during construction, anything it needs must be set before the call. Text setters
 * reveal their views, and button setters also style the button and recompute the button bar.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alterel.wifi.R;

import app.wifi.dialog.DialogWindow;
import app.image.AppContextHolder;

public class VaultDialog {

    public TextView titleView;
    public TextView messageView;

    public TextView cancelButton;
    public TextView okButton;

    public View rootView;
    public View titleSpace;

    public View buttonLayout;
    public View buttonDivider;
    public View buttonTopDivider;

    /**
     * A value of 0 selects the default layout in initViews.
     */
    public int layoutResId;
    public Context context;

    /**
     * Stays null if inflation returns null, and show, dismiss and setOnDismissListener then do
     * nothing.
     */
    public DialogWindow dialog = null;

    public VaultDialog(Context context) {
        rootView = null;
        layoutResId = 0;
        this.context = context;
        initViews();
    }

    public VaultDialog(Context context, int resID) {
        rootView = null;
        layoutResId = 0;
        this.context = context;
        // The id must be set before initViews, which reads it to choose the layout.
        layoutResId = resID;
        initViews();
    }

    public void setTitle(String s) {
        if (titleView != null) {
            titleView.setText(s);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleRes(int stringID) {
        Resources r = context.getResources();
        String s = r.getString(stringID);
        // An empty string from resources leaves the title unchanged.
        if (TextUtils.isEmpty(s))
            return;

        setTitle(s);
    }

    public void setMessage(String s) {
        if (messageView != null) {
            messageView.setText(s);
            messageView.setVisibility(View.VISIBLE);
            // Showing a message hides the title spacer.
            titleSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setMessage but keeps spans, since the Spanned value goes to setText directly
     * instead of as a String.
     */
    public void setMessageSpanned(Spanned spanned) {
        if (messageView != null) {
            messageView.setText(spanned);
            messageView.setVisibility(View.VISIBLE);
            titleSpace.setVisibility(View.GONE);
        }
    }

    public void setMessageRes(int stringID) {
        Resources r = context.getResources();
        String s = r.getString(stringID);
        if (TextUtils.isEmpty(s))
            return;

        setMessage(s);
    }

    /**
     * The style value uses the codes in styleButton, and the button bar is recomputed once the
     * button becomes visible.
     */
    public void setOkButton(String s, android.view.View.OnClickListener onClickListener, int style) {
        if (okButton != null) {
            okButton.setText(s);
            okButton.setOnClickListener(onClickListener);
            okButton.setVisibility(View.VISIBLE);
            styleButton(okButton, style);
            updateButtonVisibility();
        }
    }

    public void setOkButtonRes(int stringID, android.view.View.OnClickListener onClickListener,
                               int style) {
        Resources r = context.getResources();
        String s = r.getString(stringID);
        // An empty resource string means no button is set.
        if (TextUtils.isEmpty(s))
            return;

        setOkButton(s, onClickListener, style);
    }

    public void setCancelButton(String s, android.view.View.OnClickListener onClickListener,
                                int style) {
        if (cancelButton != null) {
            cancelButton.setText(s);
            cancelButton.setOnClickListener(onClickListener);
            cancelButton.setVisibility(View.VISIBLE);
            styleButton(cancelButton, style);
            updateButtonVisibility();
        }
    }

    public void show() {
        if (dialog != null) {
            // A finishing Activity is skipped because a window shown there can fail to attach; any
            // other context always shows.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing())
                    dialog.show();
            } else
                dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void setCanceledOnTouchOutside(boolean touchOutsideCancel) {
        dialog.setCanceledOnTouchOutside(touchOutsideCancel);
    }

    public void initViews() {
        // Zero picks the default vault message layout; any other id is inflated as given, with no
        // parent.
        if (layoutResId == 0)
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.wifi_scan_help_intl_dialog_vault_message, null);
        else
            rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        if (rootView == null)
            return;

        titleView = (TextView) rootView.findViewById(R.id.dialog_vault_title);
        titleSpace = rootView.findViewById(R.id.dialog_vault_title_space);
        messageView = (TextView) rootView.findViewById(R.id.dialog_vault_message);

        cancelButton = (TextView) rootView.findViewById(R.id.dialog_vault_btn_cancel);
        okButton = (TextView) rootView.findViewById(R.id.dialog_vault_btn_ok);
        buttonLayout = rootView.findViewById(R.id.dialog_vault_btn_layout);
        buttonTopDivider = rootView.findViewById(R.id.dialog_vault_btn_top_divider);
        buttonDivider = rootView.findViewById(R.id.dialog_vault_btn_divider);

        // The dialog is centered with zero offsets, and outside touches do not cancel it until
        // setCanceledOnTouchOutside changes that.
        dialog = new DialogWindow(context, R.style.dialog, rootView, true);
        dialog.setPosition(Gravity.CENTER, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
    }

    // style 1: green and bold, 2: red and bold, anything else: normal
    public final void styleButton(final TextView button, final int style) {
        // Colors are read through the application context in AppContextHolder; style 3, which
        // SafeBrowsingDialog treats as a special case, gets the normal color here.
        if (button == null) {
            return;
        }
        switch (style) {
            case 1:
                button.setTextColor(AppContextHolder.getAppContext().getResources().getColor
                        (R.color.intl_dialog_button_text_color_green));
                button.getPaint().setFakeBoldText(true);
                break;
            case 2:
                button.setTextColor(AppContextHolder.getAppContext().getResources().getColor
                        (R.color.intl_dialog_button_text_color_red));
                button.getPaint().setFakeBoldText(true);
                break;
            default:
                button.setTextColor(AppContextHolder.getAppContext().getResources().getColor
                        (R.color.intl_dialog_button_text_color_normal));
                button.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * The bar and its top divider are shown when at least one button is visible, and the middle
     * divider is only ever turned on here, when both are. For example, setOkButton alone shows the
     * bar with just the ok button, and a later setCancelButton also shows the middle divider.
     */
    public final void updateButtonVisibility() {
        if (cancelButton.getVisibility() == View.VISIBLE || okButton.getVisibility() == View
                .VISIBLE) {
            buttonTopDivider.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonTopDivider.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }

        if (cancelButton.getVisibility() == View.VISIBLE && okButton.getVisibility() == View
                .VISIBLE) {
            buttonDivider.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null)
            dialog.setOnDismissListener(listener);
    }
}

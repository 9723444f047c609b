/*
 * Builds a centered alert dialog from one inflated layout and exposes setters that fill in the
 * title, message, header and buttons. The constructor calls initViews, which finds every view,
 * hides the continue buttons and vertical dividers, shows the title spacer and wraps the root view
 * in a DialogWindow. Setters then reveal views on demand, and button setters also restyle the
 * button and recompute the button bar through updateButtonVisibility. cancel, dismiss and show
 * delegate to the DialogWindow, and show skips an Activity that is finishing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.wifi.R;
import com.special.wifi.antivirus.common.ui.TypefacedTextView;

import app.wifi.dialog.DialogWindow;
import app.image.AppContextHolder;
import app.image.ImageLoaderHelper;
import app.screen.BitmapOptionsInit;

public class SafeBrowsingDialog implements DialogInterface {

    public TextView titleView;
    public TextView subtitleView;
    public TextView messageView;
    public ImageView iconView;
    public ImageView imageView;
    public TextView continueButton;
    public TextView gobackButton;
    public TextView gobackButtonRow2;
    public TextView continueButtonRow2;

    /**
     * Decode options shared by the whole class and prepared once in the static block below.
     */
    public static final BitmapFactory.Options decodeOptions;

    public LinearLayout titleLayout;
    public RelativeLayout messageLayout;

    public View titleSpace;

    public View buttonHolder;
    public View buttonHolderRow2;
    public View verticalDivider;
    public View verticalDividerRow2;
    public View topDivider;
    public View topDividerRow2;

    public View headerLayout;
    public TextView headerIconFont;
    public ImageView headerIcon;

    public View mainLayout;

    public View rootView;

    /**
     * Null until initViews builds it, and it stays null if inflation returns null; cancel, dismiss
     * and show then do nothing.
     */
    public DialogWindow dialog;

    public Context context;

    public TypefacedTextView typefacedMessage;

    static {
        // BitmapOptionsInit fills in the options first, then they are marked mutable on API 11 and
        // later, where inMutable exists.
        decodeOptions = new BitmapFactory.Options();
        BitmapOptionsInit.init(decodeOptions);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            decodeOptions.inMutable = true;
    }

    public SafeBrowsingDialog(Context context) {
        dialog = null;
        rootView = null;

        typefacedMessage = null;

        this.context = context;
        initViews();
    }

    public void setTitle(CharSequence s) {
        if (titleView != null) {
            titleView.setText(s);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing a message hides the title spacer that initViews makes visible by default.
     */
    public void setMessage(CharSequence s) {
        if (messageView != null) {
            messageView.setText(s);
            messageView.setVisibility(View.VISIBLE);
            titleSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the color resource to the title view, not to the message view.
     */
    public void setTitleColor(int colorResId) {
        if (titleView != null)
            titleView.setTextColor(context.getResources().getColor(colorResId));
    }

    @Override
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    @Override
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Showing a window on a finishing Activity can fail, so show does nothing in that case; any
     * other context shows unconditionally.
     */
    public void show() {
        if (dialog != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing())
                    dialog.show();
            } else
                dialog.show();
        }
    }

    public final void initViews() {
        // The layout is inflated with no parent view, and the result becomes the dialog's content
        // in the DialogWindow below.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.wifi_scan_help_intl_alert_notice_layout, null);
        if (rootView == null) {
            return;
        }
        titleView = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_title);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_main_layout);
        subtitleView = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_sub_title);
        titleSpace = rootView.findViewById(R.id.tv_safe_browsing_title_space);

        messageLayout = (RelativeLayout) rootView.findViewById(R.id.dialog_message_layout);
        messageView = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_text);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        imageView = (ImageView) rootView.findViewById(R.id.image);

        // The continue button in each row starts hidden along with that row's vertical divider;
        // this class has setters only for the go-back buttons.
        continueButton = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_continue);
        continueButton.setVisibility(View.GONE);
        gobackButton = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_goback);
        buttonHolder = rootView.findViewById(R.id.tv_safe_browsing_dialog_button_holder);
        topDivider = rootView.findViewById(R.id.tv_safe_browsing_dialog_button_top_divider);
        verticalDivider = rootView.findViewById(R.id.tv_safe_browsing_dialog_button_vertical_divider);
        verticalDivider.setVisibility(View.GONE);

        continueButtonRow2 = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_continue_row2);
        continueButtonRow2.setVisibility(View.GONE);
        gobackButtonRow2 = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_goback_row2);
        buttonHolderRow2 = rootView.findViewById(R.id.tv_safe_browsing_dialog_button_holder_row2);
        topDividerRow2 = rootView.findViewById(R.id.tv_safe_browsing_dialog_button_top_divider_row2);
        verticalDividerRow2 = rootView.findViewById(R.id.tv_safe_browsing_dialog_button_vertical_divider_row2);
        verticalDividerRow2.setVisibility(View.GONE);

        headerLayout = rootView.findViewById(R.id.tv_safe_browsing_dialog_header_layout);
        headerIconFont = (TextView) rootView.findViewById(R.id.tv_safe_browsing_dialog_header_iconfont);
        headerIcon = (ImageView) rootView.findViewById(R.id.tv_safe_browsing_dialog_header_icon);

        mainLayout = rootView.findViewById(R.id.tv_safe_main_layout);
        // The dialog is centered with zero x and y offsets, and touches outside the window do not
        // cancel it.
        dialog = new DialogWindow(context, R.style.dialog, rootView, true);
        dialog.setPosition(Gravity.CENTER, 0, 0);
        dialog.setCanceledOnTouchOutside(false);

        // By default the spacer is visible and the message hidden until setMessage swaps them.
        titleSpace.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    /**
     * True on API 10 and below.
     */
    public static final boolean isLegacyDevice = Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1;

    /**
     * The style value follows the codes handled by styleButton, and the button bar is recomputed
     * afterward so the holder and top divider appear with the button.
     */
    public void setGobackButton(CharSequence s, View.OnClickListener onClickListener, int style) {
        if (gobackButton != null) {
            gobackButton.setText(s);
            gobackButton.setOnClickListener(onClickListener);
            gobackButton.setVisibility(View.VISIBLE);
            styleButton(gobackButton, style);
            updateButtonVisibility();
        }
    }

    public void setGobackButtonText(String text, android.view.View.OnClickListener onClickListener) {
        // Style 0 falls to the default branch, which gives the normal color without bold.
        setGobackButton(text, onClickListener, 0);
    }

    public void setGobackButtonRes(int resID, android.view.View.OnClickListener onClickListener) {
        String s = context.getResources().getString(resID);
        // An empty resource string leaves the button untouched, so it stays hidden if it was never
        // set.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        setGobackButtonText(s, onClickListener);
    }

    // style 1: green and bold, 2: red and bold, 3: weak, anything else: normal
    public final void styleButton(final TextView button, final int buttonStyle) {
        // Colors come from the application context held by AppContextHolder, not from the dialog's
        // context, and a null button is ignored.
        if (button == null) {
            return;
        }
        switch (buttonStyle) {
            case 1:
                button.setTextColor(AppContextHolder.getAppContext().getResources().getColor(R.color.intl_dialog_button_text_color_green));
                button.getPaint().setFakeBoldText(true);
                break;
            case 2:
                button.setTextColor(AppContextHolder.getAppContext().getResources().
                        getColor(R.color.intl_dialog_button_text_color_red));
                button.getPaint().setFakeBoldText(true);
                break;
            case 3:
                button.setTextColor(AppContextHolder.getAppContext().getResources().
                        getColor(R.color.intl_dialog_button_text_color_weak));
                button.getPaint().setFakeBoldText(false);
                break;
            default:
                button.setTextColor(AppContextHolder.getAppContext().getResources().
                        getColor(R.color.intl_dialog_button_text_color_normal));
                button.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * The holder and top divider are shown when at least one of the two first-row buttons is
     * visible, and the vertical divider is only ever turned on here, when both are. For example, a
     * visible go-back button with the continue button still gone from initViews gives a visible
     * holder and top divider, while the vertical divider stays gone. The second-row views are not
     * touched by this method.
     */
    public final void updateButtonVisibility() {
        if (continueButton.getVisibility() == View.VISIBLE || gobackButton.getVisibility() == View
                .VISIBLE) {
            topDivider.setVisibility(View.VISIBLE);
            buttonHolder.setVisibility(View.VISIBLE);
        } else {
            topDivider.setVisibility(View.GONE);
            buttonHolder.setVisibility(View.GONE);
        }

        if (continueButton.getVisibility() == View.VISIBLE && gobackButton.getVisibility() == View
                .VISIBLE) {
            verticalDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The icon value is a string resource id set as the text of the icon-font view, which replaces
     * the image header.
     */
    public void setHeaderIcon(int icon) {
        headerIconFont.setVisibility(View.VISIBLE);
        headerIcon.setVisibility(View.GONE);
        headerIconFont.setText(icon);
    }

    // level 1: safe, 2: risky, 0: notice
    public void setAlertLevel(int level) {
        // Any level other than 0, 1 or 2 leaves both backgrounds as they were.
        if (level == 1) {
            mainLayout.setBackgroundResource(R.drawable.wifi_scan_help_dialog_blue_bg);
            headerLayout.setBackgroundResource(R.drawable.wifi_scan_help_intl_alert_safe_icon_bg);
        } else if (level == 2) {
            mainLayout.setBackgroundResource(R.drawable.wifi_scan_help_dialog_orange_bg);
            headerLayout.setBackgroundResource(R.drawable.wifi_scan_help_intl_alert_risky_icon_bg);
        } else if (level == 0) {
            mainLayout.setBackgroundResource(R.drawable.wifi_scan_help_dialog_alert_bg);
            headerLayout.setBackgroundResource(R.drawable.wifi_scan_help_intl_alert_notice_icon_bg);
        }
    }

    public void loadIcon(String iconUrl) {
        // A null or empty URL returns before the loader is called.
        if (TextUtils.isEmpty(iconUrl)) {
            return;
        }
        ImageLoaderHelper.loadBitmap(iconUrl, 3);
    }
}

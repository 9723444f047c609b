/*
 * Renders the home screen header in its temperature mode, with a broom icon, a temperature number,
 * a prompt line and a clean button, all inflated into this RelativeLayout. updateHeaderState gets
 * a boost provider through ARouter and asks it for a two-value reading. It compares the second
 * value to a limit read from cloud config at construction and switches between a normal look and a
 * red warning look. setCoolingState always forces the normal look. Each branch sets coolState
 * first, then calls applyWarningStyle, which repaints the root, button, title image and status bar
 * and stores the red flag in LockerPrefs.
 */
package com.special.home.card.headerview;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.boost.IBoostProvider;
import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.card.view.MainPageAutoScaleLayout;
import com.special.home.card.view.RippleButton;

import app.cloud.store.ConfigHelper;
import app.home.header.HeaderIconCallback;
import app.home.prefs.LockerPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.report2.RedHeadviewTemperatureReport;
import app.util.metrics.DimenUtils2;

public class CoolNewMainHeaderView extends NewMainHeaderView {
    public ImageView broomImage;
    public TextView promptText;
    public TextView temperatureText;
    public RippleButton junkButton;
    public MainPageAutoScaleLayout headerLayout;
    /**
     * Supplied by the host through setTitleBgImageView, not inflated here; it stays null, and
     * applyWarningStyle skips it, until that call.
     */
    public ImageView titleBgImage;
    public View headerBgView;

    /**
     * True only while the warning look is shown; each path assigns it before calling
     * applyWarningStyle, and both refreshStatusBar and getCoolState read it.
     */
    public boolean coolState = false;
    /**
     * Whole-degree threshold compared against the truncated reading; a value equal to or above it
     * switches to the warning look.
     */
    public int temperatureLimit;
    public Handler handler;
    /**
     * Receives the root background resource id on every restyle; it is null until setBgListener is
     * called, and is skipped while null.
     */
    public HeaderIconCallback bgListener;

    public CoolNewMainHeaderView(Context context) {
        this(context, null);
    }

    public CoolNewMainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The one- and two-argument constructors funnel here with defStyleAttr -1, so initView always
     * runs once, after the RelativeLayout itself is built.
     */
    public CoolNewMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        handler = new Handler();
        // Passing this as the root attaches the layout's children directly to this view, which is
        // why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.main_new_header, this);
        headerLayout = (MainPageAutoScaleLayout) findViewById(R.id.header_main_layout);
        broomImage = (ImageView) findViewById(R.id.ic_broom);
        temperatureText = (TextView) findViewById(R.id.header_temperature);
        promptText = (TextView) findViewById(R.id.prompt_text);
        junkButton = (RippleButton) findViewById(R.id.to_junk_manager);
        
        // Must come after the lookups because it dereferences promptText and junkButton without
        // null checks.
        adjustViewSizes();
        
        // Fetched once at construction and reused by every later updateHeaderState call.
        temperatureLimit = ConfigHelper.getIntValue(9, "cmcooler_homepage_tempture_controller", "tempture_limit", 40);
        MoreFunctionRecommendReport.report((byte) 12, (byte) 1);
    }

    /**
     * The cast requires the prompt's parent in main_new_header to be a LinearLayout, otherwise a
     * ClassCastException is thrown. Sizes are converted from dp so they scale with density: 21dp
     * prompt height, 150 by 38dp button.
     */
    public final void adjustViewSizes() {
        LinearLayout.LayoutParams promptParams = (LinearLayout.LayoutParams) promptText.getLayoutParams();
        promptParams.height = DimenUtils2.dpToPx(getContext(), 21.0f);
        promptParams.setMargins(0, 0, 0, 0);
        promptText.setLayoutParams(promptParams);
        
        ViewGroup.LayoutParams btnParams = junkButton.getLayoutParams();
        btnParams.width = DimenUtils2.dpToPx(getContext(), 150.0f);
        btnParams.height = DimenUtils2.dpToPx(getContext(), 38.0f);
        junkButton.setLayoutParams(btnParams);
    }

    public final void resizeBroom(float width, float height) {
    }

    /**
     * Returns the button's inner label view; unlike the setters below it does not null-check
     * junkButton.
     */
    public TextView getTextTv() {
        return junkButton.getTextView();
    }

    /**
     * This and the following setters silently do nothing if the matching view was not found during
     * inflation.
     */
    public void setBroomImageViewDrawable(int resId) {
        if (broomImage != null) {
            broomImage.setImageResource(resId);
        }
    }

    public void setPromptTextView(int resId) {
        if (promptText != null) {
            promptText.setText(resId);
        }
    }

    public void setPromptTextView(CharSequence content) {
        if (promptText != null) {
            promptText.setText(content);
        }
    }

    public void setJunkCleanButtonText(int resId) {
        if (junkButton != null) {
            junkButton.setText(getContext().getString(resId));
        }
    }

    @Override
    public void setOnBroomClickListener(OnClickListener listener) {
        if (broomImage != null) {
            broomImage.setOnClickListener(listener);
        }
    }

    @Override
    public void setOnJunkBtnClickListener(OnClickListener listener) {
        if (junkButton != null) {
            junkButton.setOnClickListener(listener);
        }
    }

    /**
     * Always ends in the normal look whatever the reading; the reading only decides whether a real
     * temperature or a random placeholder is shown.
     */
    @Override
    public void setCoolingState(View rootView) {
        setJunkCleanButtonText(R.string.main_junk_card_btn_normal_text);
        // A null route result or a null temperature provider leaves tempArr null, which sends
        // control to the no-reading branch below.
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        float[] tempArr = null;
        if (provider != null && provider.getTemperatureProvider() != null) {
            tempArr = provider.getTemperatureProvider().getFloatValues(true);
        }
        coolState = false;
        // A reading is usable only as exactly two values, both above zero; writing !(x > 0) also
        // rejects NaN, which x <= 0 would let through. Only index 1 is displayed, truncated toward
        // zero, so 38.9 shows as 38.
        if (tempArr == null || tempArr.length != 2 || !(tempArr[0] > 0) || !(tempArr[1] > 0)) {
            setPromptTextView(R.string.new_main_header_junk_normal_prompt);
            // An empty string makes setTemperatureText show a random placeholder rather than a
            // blank field.
            setTemperatureText("");
        } else {
            int temperature = (int) tempArr[1];
            setPromptTextView(Html.fromHtml(getContext().getString(R.string.new_main_header_junk_normal_prompt)));
            setTemperatureText(String.valueOf(temperature));
        }
        // coolState was cleared above, so the status bar refresh inside this call picks the normal
        // color.
        applyWarningStyle(rootView, false);
        setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
        resizeBroom(132.0f, 132.0f);
    }

    /**
     * Uses the same provider lookup and validity test as setCoolingState, but here the reading can
     * turn on the warning look. Each of the three outcomes sends one RedHeadviewTemperatureReport
     * before onHeaderUpdated runs.
     */
    @Override
    public void updateHeaderState(View rootView) {
        setJunkCleanButtonText(R.string.main_junk_card_btn_normal_text);
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        float[] tempArr = null;
        if (provider != null && provider.getTemperatureProvider() != null) {
            tempArr = provider.getTemperatureProvider().getFloatValues(true);
        }
        // Only the warning branch uses this flag, reporting 1 when it is set and 2 otherwise; the
        // other two branches always report 2.
        boolean isModified = LockerPrefs.getInstance().getBoolean3("key_tempture_is_modify", false);
        
        // Without a usable reading the default prompt and the normal look are used, and the report
        // carries the fixed temperature 99 instead of a measured value.
        if (tempArr == null || tempArr.length != 2 || !(tempArr[0] > 0) || !(tempArr[1] > 0)) {
            setTemperatureText("");
            coolState = false;
            setPromptTextView(getContext().getString(R.string.new_main_header_default_prompt));
            applyWarningStyle(rootView, false);
            setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
            RedHeadviewTemperatureReport report = new RedHeadviewTemperatureReport();
            report.setRed((byte) 2);
            report.setTemperature(99);
            report.setModifyTemperature(2);
            report.report();
        } else {
            int temperature = (int) tempArr[1];
            // The comparison is inclusive and uses the truncated value: with a limit of 40,
            // readings of 40.0 or 40.9 warn, while 39.9 becomes 39 and does not.
            if (temperature >= temperatureLimit) {
                // Must be set before applyWarningStyle, because refreshStatusBar inside it reads
                // this field.
                coolState = true;
                setPromptTextView(Html.fromHtml(getContext().getString(R.string.new_main_header_junk_warning_prompt)));
                applyWarningStyle(rootView, true);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_warn);
                RedHeadviewTemperatureReport report = new RedHeadviewTemperatureReport();
                report.setRed((byte) 1);
                report.setTemperature(temperature);
                report.setModifyTemperature(isModified ? 1 : 2);
                report.report();
            } else {
                coolState = false;
                String normalPromptText = getContext().getString(R.string.new_main_header_default_prompt);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
                setPromptTextView(Html.fromHtml(normalPromptText));
                applyWarningStyle(rootView, false);
                RedHeadviewTemperatureReport report = new RedHeadviewTemperatureReport();
                report.setRed((byte) 2);
                report.setTemperature(temperature);
                report.setModifyTemperature(2);
                report.report();
            }
            // Shared by both measured branches, so the number shown is the same truncated value
            // that was compared and reported.
            setTemperatureText(String.valueOf(temperature));
        }
        // Called last, after the views, prefs and report are updated, so an override sees the
        // final coolState.
        onHeaderUpdated();
    }

    public void onHeaderUpdated() {
    }

    @Override
    public void setTitleBgImageView(ImageView iv) {
        titleBgImage = iv;
    }

    @Override
    public void setHeaderBgView(View v) {
        headerBgView = v;
    }

    @Override
    public void setBgListener(HeaderIconCallback listener) {
        this.bgListener = listener;
    }

    @Override
    public boolean getCoolState() {
        return coolState;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both null and "" trigger the placeholder; any
     * other string, including non-numeric text, is shown as given.
     */
    public void setTemperatureText(String text) {
        if (temperatureText != null) {
            if (TextUtils.isEmpty(text)) {
                // No reading available: show a random value from 30 to 50
                int random = (int) ((Math.random() * 21.0d) + 30.0d);
                temperatureText.setText(String.valueOf(random));
            } else {
                temperatureText.setText(text);
            }
        }
    }

    /**
     * Repaints every themed piece to match isWarning. The root and the title image share one red
     * or normal background, and the callback receives that same id. rootView is used without a
     * null check.
     */
    public void applyWarningStyle(View rootView, boolean isWarning) {
        int bgResId = isWarning ? R.drawable.cm_skin_main_header_red_bg : R.drawable.cm_skin_main_header_bg;
        rootView.setBackgroundResource(bgResId);
        if (bgListener != null) {
            bgListener.setIcon(bgResId);
        }
        
        if (junkButton != null) {
            int btnBgResId = isWarning ? 
                R.drawable.cm_skin_bg_main_header_btn_warnning_selector :
                R.drawable.cm_skin_bg_main_header_btn_selector;
            junkButton.setBackgroundResource(btnBgResId);
            int textColor = isWarning ? 
                R.color.cm_skin_main_page_clean_btn_warnning_color :
                R.color.cm_skin_main_page_clean_btn_normal_color;
            junkButton.setTextColorResourse(textColor);
        }
        if (titleBgImage != null) {
            int titleBgResId = isWarning ? 
                R.drawable.cm_skin_main_header_red_bg : 
                R.drawable.cm_skin_main_header_bg;
            titleBgImage.setBackgroundResource(titleBgResId);
        }
        // Persists the red state beyond this view; the junk header stores its own flag with
        // setCleanButtonRed instead.
        LockerPrefs.getInstance().setCoolerButtonRed(isWarning);
        Context ctx = getContext();
        // The status bar is recolored only when the host is HomeActivity with its home tab
        // visible.
        if (ctx instanceof HomeActivity && ((HomeActivity) ctx).isHomeTabShowing()) {
            refreshStatusBar();
        }
    }

    /**
     * Picks the color from coolState rather than from applyWarningStyle's argument, so callers
     * must update coolState first.
     */
    public void refreshStatusBar() {
        Context context = getContext();
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setStatusBarColor(coolState ? R.color.main_head_view_color_bg : R.color.main_bg_color);
        }
    }
}

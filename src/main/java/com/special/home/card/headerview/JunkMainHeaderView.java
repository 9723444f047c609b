/*
 * Renders the home screen header in its junk-size mode, reusing the temperature text view to show
 * a formatted junk size next to a separate unit label. updateHeaderState formats the size from
 * CleanTimeChecker. Above a small threshold it shows the number, and a higher threshold chooses
 * the warning look. Otherwise it hides the number, shows the broom and decides between warning and
 * normal from the last-clean timing checks. setCoolingState always resets to the normal broom
 * look. Styling goes through applyWarningStyle, which repaints the header, stores the red flag
 * with setCleanButtonRed and refreshes the status bar from coolState.
 */
package com.special.home.card.headerview;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.card.view.MainPageAutoScaleLayout;
import com.special.home.card.view.RippleButton;

import app.home.header.HeaderIconCallback;
import app.home.cleantime.CleanTimeChecker;
import app.home.prefs.LockerPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.util.metrics.DimenUtils2;
import app.util.metrics.SizeFormatter;
import app.util.metrics.SizeInfo;

public class JunkMainHeaderView extends NewMainHeaderView {
    public ImageView broomImage;
    public TextView promptText;
    /**
     * In this class this view shows the junk size value, not a temperature.
     */
    public TextView temperatureText;
    /**
     * Unit label paired with temperatureText; setGarbageStatus always shows and hides the two
     * together.
     */
    public TextView garbageUnitText;
    public RippleButton junkButton;
    public MainPageAutoScaleLayout headerLayout;
    public ImageView titleBgImage;
    public View headerBgView;

    /**
     * True only while the warning look is shown; it is assigned before each applyWarningStyle call
     * because refreshStatusBar reads it.
     */
    public boolean coolState = false;
    public Handler handler;
    public HeaderIconCallback bgListener;

    public JunkMainHeaderView(Context context) {
        this(context, null);
    }

    public JunkMainHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JunkMainHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        handler = new Handler();
        // This layout must also provide header_temperature_unit, since updateHeaderState writes to
        // it without a null check.
        LayoutInflater.from(context).inflate(R.layout.main_new_header_clean, this);
        headerLayout = (MainPageAutoScaleLayout) findViewById(R.id.header_main_layout);
        broomImage = (ImageView) findViewById(R.id.ic_broom);
        temperatureText = (TextView) findViewById(R.id.header_temperature);
        garbageUnitText = (TextView) findViewById(R.id.header_temperature_unit);
        promptText = (TextView) findViewById(R.id.prompt_text);
        junkButton = (RippleButton) findViewById(R.id.to_junk_manager);
        
        adjustViewSizes();
        
        MoreFunctionRecommendReport.report((byte) 12, (byte) 1);
    }

    /**
     * Applies the same sizing as the temperature header; the prompt's parent in this layout must
     * be a LinearLayout for the cast to succeed.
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
     * The broom and the size pair are mutually exclusive: true hides the broom and shows value and
     * unit, false does the reverse, and each view is null-checked on its own.
     */
    private void setGarbageStatus(boolean hasGarbage) {
        if (hasGarbage) {
            if (broomImage != null) {
                broomImage.setVisibility(View.GONE);
            }
            if (temperatureText != null) {
                temperatureText.setVisibility(View.VISIBLE);
            }
            if (garbageUnitText != null) {
                garbageUnitText.setVisibility(View.VISIBLE);
            }
        } else {
            if (broomImage != null) {
                broomImage.setVisibility(View.VISIBLE);
            }
            if (temperatureText != null) {
                temperatureText.setVisibility(View.GONE);
            }
            if (garbageUnitText != null) {
                garbageUnitText.setVisibility(View.GONE);
            }
        }
    }

    public TextView getTextTv() {
        return junkButton.getTextView();
    }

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
     * Resets to the no-size state with the just-cleaned prompt; setGarbageStatus(false) hides any
     * size left over from an earlier update.
     */
    @Override
    public void setCoolingState(View rootView) {
        setJunkCleanButtonText(R.string.new_main_header_garbage_btn);
        coolState = false;
        setPromptTextView(R.string.new_main_header_garbage_prompt_just);
        applyWarningStyle(rootView, false);
        setGarbageStatus(false);
        setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
        resizeBroom(132.0f, 132.0f);
    }

    @Override
    public void updateHeaderState(View rootView) {
        setJunkCleanButtonText(R.string.new_main_header_garbage_btn);
        
        // splitSize yields a numeric bytes field plus display value and unit strings; a null
        // result falls through to the timing checks.
        SizeInfo info = SizeFormatter.splitSize(
            CleanTimeChecker.getProviderJunkSize()
        );
        
        // Thresholds apply to info.bytes: 10 or less hides the size, 11 to 299 shows it with the
        // normal look, and 300 or more shows it with the warning look. For example, 500 warns, 150
        // does not, and 8 goes to the timing checks.
        if (info != null && info.bytes > 10) {
            long bytes = info.bytes;
            if (bytes >= 300) {
                coolState = true;
                applyWarningStyle(rootView, true);
                setPromptTextView(Html.fromHtml(
                    getContext().getString(R.string.new_main_header_garbage_warning_prompt_more)
                ));
            } else {
                coolState = false;
                applyWarningStyle(rootView, false);
                setPromptTextView(Html.fromHtml(
                    getContext().getString(R.string.new_main_header_garbage_normal_prompt_less)
                ));
            }
            setGarbageStatus(true);
            // These two writes are not null-checked, unlike those in setGarbageStatus, so both
            // views must exist in the layout.
            temperatureText.setText(info.value);
            garbageUnitText.setText(info.unit);
        } else {
            // With no size to show, timing decides, and the first matching test wins. Not expired
            // with no recorded check time warns, an expired three-day check warns with its own
            // prompt, and anything else is normal.
            if (!CleanTimeChecker.isCleanExpired() && !CleanTimeChecker.hasCheckTime()) {
                coolState = true;
                applyWarningStyle(rootView, true);
                setPromptTextView(R.string.new_main_header_garbage_normal_prompt);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_warn);
            } else if (CleanTimeChecker.isThreeDaysExpired()) {
                coolState = true;
                applyWarningStyle(rootView, true);
                setPromptTextView(R.string.new_main_header_garbage_three_day_prompt);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_warn);
            } else {
                coolState = false;
                setPromptTextView(R.string.new_main_header_garbage_prompt);
                setBroomImageViewDrawable(R.drawable.cm_skin_new_main_header_broom_normal);
                applyWarningStyle(rootView, false);
            }
            // The broom is shown here with the drawable just chosen; in the size branch it is
            // hidden, so its drawable is left unchanged.
            setGarbageStatus(false);
        }
        resizeBroom(132.0f, 132.0f);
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
     * Repaints the same pieces as the temperature header, with the same resource ids; rootView
     * must be non-null.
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
        // This flag is kept separate from the cooler header's setCoolerButtonRed, so each mode
        // keeps its own stored red state.
        LockerPrefs.getInstance().setCleanButtonRed(isWarning);
        Context ctx = getContext();
        // Recolors the status bar only when the host is HomeActivity and its home tab is visible.
        if (ctx instanceof HomeActivity && ((HomeActivity) ctx).isHomeTabShowing()) {
            refreshStatusBar();
        }
    }

    /**
     * Uses coolState, so every caller sets the field before styling.
     */
    public void refreshStatusBar() {
        Context context = getContext();
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).setStatusBarColor(coolState ? R.color.main_head_view_color_bg : R.color.main_bg_color);
        }
    }
}

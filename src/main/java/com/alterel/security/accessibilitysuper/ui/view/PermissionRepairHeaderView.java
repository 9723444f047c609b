/*
 * Shows a header with a permission count, a description built from a scene name, and a background
 * colour that animates between COLOR_BLUE and COLOR_YELLOW. Each constructor calls init, which
 * inflates the layout, builds one reusable colour animator and sets a font on the count. Callers
 * then set the count and scene name and move the header to warning or success with setState. Both
 * state views reuse mColorAnim, giving it a new colour range and restarting it. upUp raises the
 * shown count by one from mNum.
 */
package com.alterel.security.accessibilitysuper.ui.view;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;

public class PermissionRepairHeaderView extends FrameLayout {
    public static final int STATE_PRE  = 0;
    public static final int STATE_WARNING = 1;
    public static final int STATE_SUCCESS = 2;

    /**
     * Duration in milliseconds, shared by the colour animation and the warning icon fade.
     */
    public static final int TIME_WARNING_ANIM = 1000;

    public Context mContext;
    public View mRootView;

    public View mNumContainer;
    public TextView mTvPermissionNum;
    public TextView mTvDes;
    public ImageView mIvSuccess;
    public View mIvWarning;
    /**
     * The last count shown; setPermissionNum replaces it and upUp adds one to it.
     */
    public int mNum = 0;
    /**
     * Scene name put into the pre and warning texts. Set it with setSceneName before setState(1),
     * because showWarningView formats with whatever this field holds.
     */
    public String mSceneName;
    public ObjectAnimator mColorAnim;

    public PermissionRepairHeaderView(Context context) {
        super(context);
        init(context);
    }

    public PermissionRepairHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PermissionRepairHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_permission_repair_header, this);

        mRootView = findViewById(R.id.permission_repair_header_bg);
        mNumContainer = findViewById(R.id.rl_permission_repair_num_container);
        mTvPermissionNum = (TextView) findViewById(R.id.tv_permission_repair_head_num);
        mTvDes = (TextView) findViewById(R.id.tv_permission_repair_des);
        mIvSuccess = (ImageView) findViewById(R.id.iv_permission_repair_header_success);
        mIvWarning = findViewById(R.id.iv_permission_repair_warning_icon);
        initAnim();
        initView();
    }

    /**
     * Creates the animator with placeholder values 0 to 0, and each show method sets the real
     * colour range before starting it. ofArgb exists only from API 21, so older versions use
     * ofObject with BackgroundColorEvaluator.
     */
    private void initAnim(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mColorAnim = ObjectAnimator.ofObject(mRootView, "backgroundColor", new BackgroundColorEvaluator(), 0, 0);
        }else{
            mColorAnim = ObjectAnimator.ofArgb(mRootView, "backgroundColor", 0, 0);
        }

        mColorAnim.setDuration(TIME_WARNING_ANIM);

    }

    private void initView(){
        // The font is loaded from the app's assets each time a header is created.
        Typeface mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/cm_main_percent.ttf");
        mTvPermissionNum.setTypeface(mTypeface);
    }

    /**
     * STATE_PRE (0) and unknown values leave the view as it is; only 1 and 2 change it.
     */
    public void setState(int state){
        switch (state){
            case 0:
                break;
            case 1:
                showWarningView();
                break;
            case 2:
                showSuccessView();
                break;
            default:
        }
    }

    public void setPermissionNum(int num){
        this.mNum = num;
        mTvPermissionNum.setText("" + mNum);
    }

    public void setSceneName(String name){
        this.mSceneName = name;
        // The resource string is formatted with the scene name and parsed as HTML, so markup in
        // either the string or the name is rendered.
        String pre = getContext().getString(R.string.permission_repair_pre, mSceneName);
        mTvDes.setText(Html.fromHtml(pre));
    }

    private void showWarningView(){
        // Animates from COLOR_BLUE to COLOR_YELLOW. The warning icon is made visible at alpha 0
        // and fades to 1 over the same 1000 ms.
        mColorAnim.setIntValues(COLOR_BLUE, COLOR_YELLOW);
        mColorAnim.start();
        mIvWarning.setVisibility(VISIBLE);
        mIvWarning.setAlpha(0);
        mIvWarning.animate().alpha(1).setDuration(TIME_WARNING_ANIM).start();

        String shoudTip = getContext().getString(R.string.permission_repair_warning, mSceneName);
        mTvDes.setText(Html.fromHtml(shoudTip));
    }

    private void showSuccessView(){
        // Reverses the colour move and hides the warning icon and count in favour of the success
        // icon. This text does not use the scene name.
        mColorAnim.setIntValues(COLOR_YELLOW, COLOR_BLUE);
        mColorAnim.start();
        mIvWarning.setVisibility(GONE);
        mNumContainer.setVisibility(GONE);
        mIvSuccess.setVisibility(VISIBLE);

        mTvDes.setText(getContext().getString(R.string.permission_repair_head_success));
    }

    /**
     * 逐通道线性插值 ARGB 颜色，用于 API 21 以下的背景色动画
     */
    private static class BackgroundColorEvaluator implements TypeEvaluator{
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            int startInt = (Integer) startValue;
            // The & 0xff keeps one byte after each shift, so even a negative int, whose alpha
            // shift sign-extends, gives channels from 0 to 255.
            int startA = (startInt >> 24) & 0xff;
            int startR = (startInt >> 16) & 0xff;
            int startG = (startInt >> 8) & 0xff;
            int startB = startInt & 0xff;

            int endInt = (Integer) endValue;
            int endA = (endInt >> 24) & 0xff;
            int endR = (endInt >> 16) & 0xff;
            int endG = (endInt >> 8) & 0xff;
            int endB = endInt & 0xff;

            // Each channel moves by fraction times its distance, truncated toward zero, and is
            // shifted back into place. Example: at fraction 0.5, a channel going from 0x10 to 0x30
            // gives 0x10 + (int)(0.5 × 0x20) = 0x20.
            return (int)((startA + (int)(fraction * (endA - startA))) << 24) |
                    (int)((startR + (int)(fraction * (endR - startR))) << 16) |
                    (int)((startG + (int)(fraction * (endG - startG))) << 8) |
                    (int)((startB + (int)(fraction * (endB - startB))));
        }
    }

    public void upUp(){
        // Pre-increments mNum, so the stored count and the displayed text stay equal.
        mTvPermissionNum.setText("" + ((++mNum)));
    }

    /**
     * Used as ARGB ints for the header background animation in both state views.
     */
    public static final int COLOR_BLUE = -13669418;
    public static final int COLOR_YELLOW = -613856;
}

/*
 * Manages the floating overlay windows that walk the user through a permission screen: a large
 * tips window with animated targets, a small collapsed tips bubble, and a numbered step strip at
 * the top of the screen. One shared instance comes from getInstance. Construction builds the small
 * window and, for the big type, the step strip. The big window exists only after initBigGuideView,
 * and that method picks its layout from the data passed to setGuideTipsData, so the data must be
 * set first. show() fills the tips, highlights the current step, starts the animation and arms a
 * 30-second timeout. hide() undoes this and cancels the timeout. switchGuideTipsView toggles
 * between the big and small windows.
 */
package com.alterel.security.accessibilitysuper.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;
import com.alterel.security.accessibilitysuper.modle.PermissionGuideModle;
import com.alterel.security.accessibilitysuper.report.ReportManager;
import com.alterel.security.accessibilitysuper.ui.view.ToastFloatingWindow;
import com.alterel.security.accessibilitysuper.ui.widget.ToggleButton;
import com.alterel.security.accessibilitysuper.ui.widget.ToggleButtonOne;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.DimenUtils;
import com.alterel.security.accessibilitysuper.util.rom.DeviceUtils;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

import app.permission.onekey.HideWindowRunnable;
import app.permission.onekey.ClearAnimRunnable;
import app.permission.onekey.GuideTipsClickListener;
import app.permission.onekey.HideWindowClickListener;
import app.permission.onekey.WindowDragListener;
import app.permission.onekey.GuideWindowSwitchClickListener;
import app.permission.onekey.GuideWindowSwitchReportClickListener;
import app.permission.onekey.GuideWindowSwitchReportClickListenerB;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限引导界面: 大界面和小界面
 */
public class PermissionGuideWindow {
    /**
     * Context used to build and inflate every view; when created through getInstance it is the
     * application context.
     */
    public Context mContext;
    /**
     * Root of the large tips window, created lazily in initBigGuideView and emptied and
     * re-inflated on each call; it also hosts the posted timeout and clear-animation runnables.
     */
    public RelativeLayout mBiGuideTipsView;
    /**
     * Root of the small tips bubble, created once in initSmallGuideView and reused afterwards.
     */
    public RelativeLayout mSmallGugideTipsView;
    public ImageView mDismissBigGuideView;
    public ImageView mDismissSmallGuideView;
    /**
     * Guide content whose permission type selects the big layout and animation targets and whose
     * tip texts fillGuideData renders.
     */
    public PermissionGuideModle mGuideTipsData;
    public ToastFloatingWindow mBigFloatWindow;
    public ToastFloatingWindow mSmallFloatWindow;

    /**
     * Created on the first initFloatTipsAnim call; stays null until a big layout has been set up,
     * so show and hide guard against null.
     */
    public FloatGuideTipsAnimHelper mAnimHelper;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public volatile static PermissionGuideWindow mInstance;

    //模仿8.0的自启动权限界面
    public boolean isEmiui8Aotustart = false;

    public RelativeLayout mBiGuideTipsViewEmiui8;
    public boolean mIsDraging;
    /**
     * SHOW_BIG_TIPS and SHOW_SMALL_TIPS serve as values of type and as arguments to
     * switchGuideTipsView.
     */
    public static final int SHOW_BIG_TIPS = 0;
    public static final int SHOW_SMALL_TIPS = 1;

    /**
     * Delay in milliseconds (30 000) before mTimeOutRunnable runs after show.
     */
    public static final int TIMEOUT_LIMIT = 30 * 1000;

    /**
     * type starts at CASE_NUM (3), which matches no layout branch, but initType overwrites it with
     * SHOW_BIG_TIPS during construction.
     */
    public static final int CASE_NUM = 3;
    public int type = CASE_NUM;

    /**
     * 引导步骤相关
     */
    public ToastFloatingWindow mStepFloatWindow;
    /**
     * 1-based; updateGuideStepView highlights the child at index mCurrentGuideStep - 1.
     */
    public int mCurrentGuideStep = 1;
    /**
     * Number of step labels; setGuideStepCount changes it and resizes an existing strip.
     */
    public int mGuideStepCount = 3;
    public LinearLayout mStepGuideView;

    /**
     * Posted on mBiGuideTipsView by show and removed by show and hide, so repeated show calls
     * restart the countdown instead of stacking it.
     */
    public Runnable mTimeOutRunnable = new HideWindowRunnable(this);

    /**
     * init runs at once, so after construction the small window and step strip exist but the big
     * window does not.
     */
    public PermissionGuideWindow(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        // initType must run first because both steps that follow read type.
        initType();
        initSmallGuideView();
        if (type == PermissionGuideWindow.SHOW_BIG_TIPS) {
            initStepGuideView();
        }
    }

    /**
     * Reuses an existing strip view but always wraps it in a new ToastFloatingWindow, then appends
     * mGuideStepCount labels; with the default count of 3 this gives 34dp squares labelled "1",
     * "2", "3".
     */
    private void initStepGuideView() {
        if (mStepGuideView == null) {
            mStepGuideView = new LinearLayout(mContext);
            mStepGuideView.setOrientation(LinearLayout.HORIZONTAL);
            mStepGuideView.setPadding(DimenUtils.dp2px(5), 0, DimenUtils.dp2px(5), 0);
            mStepGuideView.setGravity(Gravity.CENTER_VERTICAL);
            mStepGuideView.setBackgroundResource(R.drawable.accessibility_super_step_guide_bg);
        }
        mStepFloatWindow = new ToastFloatingWindow(mContext, mStepGuideView);
        mStepFloatWindow.setDuration(0);
        // Falls back to 20 when the status bar height comes back as 0, so the strip never sits
        // flush at the top edge.
        int topMargin = CommonUtils.getStatusBarHeight(mContext);
        if (topMargin == 0) {
            topMargin = 20;
        }
        mStepFloatWindow.setGravity(Gravity.TOP, 0, topMargin);
        mStepFloatWindow.setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        for (int i = 0, size = mGuideStepCount; i < size; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dp2px(34), DimenUtils.dp2px(34));
            TextView stepText = new TextView(mContext);
            mStepGuideView.addView(stepText, layoutParams);
            stepText.setText(i + 1 + "");
            stepText.setTextColor(mContext.getResources().getColor(R.color.step_text_color));
            stepText.setTextSize(14);
            stepText.setGravity(Gravity.CENTER);
        }

    }


    /**
     * Fixes the mode to SHOW_BIG_TIPS; initSmallGuideView, initBigGuideView and fillGuideData
     * branch on this value.
     */
    private void initType() {
        try {
            type = SHOW_BIG_TIPS;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the strip's child count to mGuideStepCount. With 3 labels and a count of 5, it
     * appends "4" and "5". With a count of 2, it removes one view starting at index 2. With equal
     * counts, the else branch removes zero views.
     */
    private void changeGuideStepViewCnt() {
        int currentChildCnt = mStepGuideView.getChildCount();
        if (currentChildCnt < mGuideStepCount) {
            for (int i = mStepGuideView.getChildCount(), size = mGuideStepCount; i< size;i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dp2px(34), DimenUtils.dp2px(34));
                TextView stepText = new TextView(mContext);
                mStepGuideView.addView(stepText, layoutParams);
                stepText.setText(i + 1 + "");
                stepText.setTextColor(mContext.getResources().getColor(R.color.step_text_color));
                stepText.setTextSize(14);
                stepText.setGravity(Gravity.CENTER);
            }
        } else {
            mStepGuideView.removeViews(mGuideStepCount, mStepGuideView.getChildCount() - mGuideStepCount);
        }
    }

    /**
     * Double-checked locking: the first caller builds the instance under the class lock, and later
     * callers return the volatile field without locking.
     */
    public static PermissionGuideWindow getInstance() {
        if (mInstance == null) {
            synchronized (PermissionGuideWindow.class) {
                if (mInstance == null) {
                    mInstance = new PermissionGuideWindow(ApplicationContextInstance.getInstance().getContext());
                }
            }
        }
        return mInstance;
    }


    /**
     * Gathers every child of guide_tips_items plus the finger view as animation targets, then adds
     * toggles chosen by permission type. Returns early, leaving the helper's targets unchanged,
     * when the inflated layout has no guide_tips_items container.
     */
    private void initFloatTipsAnim() {
        if (mAnimHelper == null) {
            mAnimHelper = new FloatGuideTipsAnimHelper(mContext);
        }
        List<View> mCheckLayouts = new ArrayList<View>();
        ViewGroup rootView = (ViewGroup) mBiGuideTipsView.findViewById(R.id.guide_tips_items);
        if (rootView == null) {
            return;
        }
        View finger = mBiGuideTipsView.findViewById(R.id.finger);

        for (int i = 0; i < rootView.getChildCount(); i++) {
            mCheckLayouts.add(rootView.getChildAt(i));
        }
        mCheckLayouts.add(finger);
        // Permission type 3 on a device where PhoneModelUtils.isEMUIBySDKGreater26() holds uses
        // the alternate layout's row and four toggle views and returns before the default toggle
        // lookup.
        if (mGuideTipsData != null) {
            if (mGuideTipsData.getPermissionType() == 3
                    && PhoneModelUtils.isEMUIBySDKGreater26()) {
                LinearLayout rootViewEmui8 = (LinearLayout) mBiGuideTipsView.findViewById(R.id.guide_tips_items_one);
                ToggleButton toggleView = (ToggleButton) mBiGuideTipsView.findViewById(R.id.togglebutton_aotustart_one);
                ToggleButtonOne toggleViewTow = (ToggleButtonOne) mBiGuideTipsView.findViewById(R.id.toggle_view);
                ToggleButton toggleViewthr = (ToggleButton) mBiGuideTipsView.findViewById(R.id.togglebutton_aotustart_tow);

                ToggleButton toggleViewfour = (ToggleButton) mBiGuideTipsView.findViewById(R.id.togglebutton_aotustart_three);
                mAnimHelper.setTargetViews(mCheckLayouts, finger, toggleViewTow, rootViewEmui8, toggleView, toggleViewthr, toggleViewfour);
                return;
            }
        }
        ToggleButton toggleView = (ToggleButton) mBiGuideTipsView.findViewById(R.id.toggle_view);
        // Permission type 15 also passes the locker image; every other type animates only the
        // default toggle.
        if (mGuideTipsData != null && mGuideTipsData.getPermissionType() == 15) {
            ImageView lockerview = (ImageView) mBiGuideTipsView.findViewById(R.id.locker_view);
            mAnimHelper.setTargetViews(mCheckLayouts, finger, toggleView, lockerview);
        } else {
            mAnimHelper.setTargetViews(mCheckLayouts, finger, toggleView);
        }


    }

    /**
     * Builds the small bubble anchored bottom-right. For the big type it sits 250px above the
     * bottom. For the small type the offset is the display height minus 250, so on a 1920px
     * display y is 1670 from the bottom, which puts it near the top.
     */
    private void initSmallGuideView() {
        if (mSmallGugideTipsView == null) {
            mSmallGugideTipsView = new RelativeLayout(mContext);
        }

        mSmallFloatWindow = new ToastFloatingWindow(mContext, mSmallGugideTipsView);
        mSmallFloatWindow.setDuration(0);

        // FLAG_NOT_FOCUSABLE lets key input reach the window underneath, and FLAG_KEEP_SCREEN_ON
        // keeps the display awake while the bubble shows.
        mSmallFloatWindow.setWindowLayoutParamsFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mSmallFloatWindow.setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (type == PermissionGuideWindow.SHOW_SMALL_TIPS) {
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mSmallFloatWindow.setGravity(Gravity.RIGHT | Gravity.BOTTOM, 0, windowManager.getDefaultDisplay().getHeight() - 250);

        } else {
            mSmallFloatWindow.setGravity(Gravity.RIGHT | Gravity.BOTTOM, 0, 250);
        }

        if (type == SHOW_BIG_TIPS) {
            LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_permissin_guide_small_view, mSmallGugideTipsView);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_permissin_guide_small_view_2, mSmallGugideTipsView);
        }
        mSmallGugideTipsView.setOnClickListener(new GuideTipsClickListener(this));
        mDismissSmallGuideView = (ImageView) mSmallGugideTipsView.findViewById(R.id.dismiss_small_guide_tips);
        mDismissSmallGuideView.setOnClickListener(new HideWindowClickListener(this));
        // The drag touch listener is attached only when PhoneModelUtils.isMiuiV8() is false.
        if (!PhoneModelUtils.isMiuiV8()) {
            mSmallGugideTipsView.setOnTouchListener(new WindowDragListener(this));
        }
    }

    /**
     * Only stores the count when the strip has not been built yet; initStepGuideView then uses it
     * when it creates the labels.
     */
    public void setGuideStepCount(int count) {
        mGuideStepCount = count;
        if (mStepGuideView != null) {
            changeGuideStepViewCnt();
        }
    }


    /**
     * Both paths use mBigFloatWindow and mBiGuideTipsView, so initBigGuideView must already have
     * run. Page code 21 is reported for the small view and 19 for the big one.
     */
    public final void switchGuideTipsView(int guideTipsType) {
        //根据引导类型显示界面：

        if (guideTipsType == PermissionGuideWindow.SHOW_SMALL_TIPS) {
            //显示小界面
            if (mSmallGugideTipsView == null) {
                initSmallGuideView();
            }
            mSmallFloatWindow.show();
            mBigFloatWindow.hide();
            // Posts ClearAnimRunnable 5 ms later on the big view rather than running it inline
            // during the switch.
            mBiGuideTipsView.postDelayed(new ClearAnimRunnable(this), 5);
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 21);
        } else {

            // mBigFloatWindow is created in the same initBigGuideView call, so a non-null root
            // implies the window exists.
            if (mBiGuideTipsView == null) {
                initBigGuideView();
            }
            mBigFloatWindow.show();
            mSmallFloatWindow.hide();
            if (mAnimHelper != null) {
                mAnimHelper.startGuideAnim();
            }
            ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 19);
        }
    }

    /**
     * Each call creates a new ToastFloatingWindow and empties the root, so calling it again after
     * setGuideTipsData rebuilds the layout for the new permission type.
     */
    public void initBigGuideView() {
        if (mBiGuideTipsView == null) {
            mBiGuideTipsView = new RelativeLayout(mContext);
        }

        mBigFloatWindow = new ToastFloatingWindow(mContext, mBiGuideTipsView);
        mBigFloatWindow.setDuration(0);
        mBigFloatWindow.setWindowLayoutParamsFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBiGuideTipsView.setOnClickListener(new GuideWindowSwitchClickListener(this));
        mBiGuideTipsView.removeAllViews();

        // Permission type 3 on a device where isEMUIBySDKGreater26 holds gets its own layout, sets
        // isEmiui8Aotustart, and wires its dismiss button to GuideWindowSwitchReportClickListener
        // before returning.
        if (mGuideTipsData != null && mGuideTipsData.getPermissionType() == 3
                && PhoneModelUtils.isEMUIBySDKGreater26()) {//自启动的emui8.0 的权限界面
            int height = CommonUtils.getBottomStatusHeight(mContext);
            mBigFloatWindow.setGravity(Gravity.BOTTOM, 0, height);
            mBigFloatWindow.setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

            LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_permissin_guide_big_emiui26_view, mBiGuideTipsView);
            TextView productName = (TextView) mBiGuideTipsView.findViewById(R.id.product_name);
            productName.setText(DeviceUtils.getAppName());
            ImageView productLogo = (ImageView) mBiGuideTipsView.findViewById(R.id.product_logo);
            productLogo.setImageBitmap(DeviceUtils.getAppIcon());
            initFloatTipsAnim();
            isEmiui8Aotustart = true;

            mDismissBigGuideView = (ImageView) mBiGuideTipsView.findViewById(R.id.dismiss_oper_tips);
            mDismissBigGuideView.setOnClickListener(new GuideWindowSwitchReportClickListener(this));
            return;
        }

        // Otherwise the layout, window anchor and size follow type: the big and type-2 layouts pin
        // to the bottom above the bottom bar height, and the small layout pins below the status
        // bar.
        if (type == SHOW_BIG_TIPS) {
            int height = CommonUtils.getBottomStatusHeight(mContext);
            mBigFloatWindow.setGravity(Gravity.BOTTOM, 0, height);
            mBigFloatWindow.setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

            LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_permissin_guide_big_view, mBiGuideTipsView);
            TextView productName = (TextView) mBiGuideTipsView.findViewById(R.id.product_name);
            productName.setText(DeviceUtils.getAppName());
            ImageView productLogo = (ImageView) mBiGuideTipsView.findViewById(R.id.product_logo);
            productLogo.setImageBitmap(DeviceUtils.getAppIcon());
            initFloatTipsAnim();
        } else if (type == SHOW_SMALL_TIPS) {
            int statusHeight = CommonUtils.getStatusBarHeight(mContext);
            // Same 20px fallback as the step strip when the status bar height is 0.
            if (statusHeight == 0) {
                statusHeight = 20;
            }
            mBigFloatWindow.setGravity(Gravity.TOP, 0, statusHeight);
            mBigFloatWindow.setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

            LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_permissin_guide_big_view_2, mBiGuideTipsView);
        } else if (type == 2) {
            int height = CommonUtils.getBottomStatusHeight(mContext);
            mBigFloatWindow.setGravity(Gravity.BOTTOM, 0, height);
            mBigFloatWindow.setWindowSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);

            LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_permissin_guide_big_view_3, mBiGuideTipsView);

        }

        // Every non-EMUI branch shares this dismiss wiring, which requires each inflated layout to
        // contain dismiss_oper_tips.
        mDismissBigGuideView = (ImageView) mBiGuideTipsView.findViewById(R.id.dismiss_oper_tips);
        mDismissBigGuideView.setOnClickListener(new GuideWindowSwitchReportClickListenerB(this));
    }

    /**
     * Renders the tip texts from mGuideTipsData into the big view. A single tip uses the plain
     * text view. Two or more tips use the list, reusing row views and growing or shrinking it to
     * fit. With 3 tips and one existing row, two rows are inflated and numbered 1 to 3. An empty
     * list matches neither branch and leaves both views as they were.
     */
    private void fillGuideData() {
        List<CharSequence> tipsTexts = mGuideTipsData.getTipsText();
        TextView textViewByBg = (TextView) mBiGuideTipsView.findViewById(R.id.oper_step_tips_style_one);
        LinearLayout linearLayoutByBg = (LinearLayout) mBiGuideTipsView.findViewById(R.id.oper_step_tips_style_two);

        if (tipsTexts.size() == 1) {
            textViewByBg.setText(Html.fromHtml(setColor(tipsTexts.get(0).toString())));
            textViewByBg.setVisibility(View.VISIBLE);
            linearLayoutByBg.setVisibility(View.GONE);

        } else if (tipsTexts.size() >= 2) {
            textViewByBg.setVisibility(View.GONE);
            linearLayoutByBg.setVisibility(View.VISIBLE);
            // Rows are inflated or trimmed first so that the numbering loop below touches exactly
            // one row per tip.
            if (linearLayoutByBg.getChildCount() < tipsTexts.size()) {
                for (int i = linearLayoutByBg.getChildCount(); i < tipsTexts.size(); i++) {
                    LayoutInflater.from(mContext).inflate(R.layout.accessibility_super_guide_tips_item, linearLayoutByBg);
                }
            } else {
                linearLayoutByBg.removeViews(tipsTexts.size(), linearLayoutByBg.getChildCount() - tipsTexts.size());
            }
            for (int i = 0; i < linearLayoutByBg.getChildCount(); i++) {
                RelativeLayout linearLayout = (RelativeLayout) linearLayoutByBg.getChildAt(i);
                TextView tv = (TextView) linearLayout.findViewById(R.id.step_one_number);
                tv.setText((i + 1 + ""));

                // Number badge and text colours depend on type: the big type gets a filled badge
                // with white digits, and other types get a white badge with dark digits and white
                // tip text.
                if (type == SHOW_BIG_TIPS) {
                    tv.setBackgroundResource(R.drawable.accessibility_super_guide_text_bg);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tv.setBackgroundResource(R.drawable.accessibility_super_guide_text_bg_white);
                    tv.setTextColor(Color.parseColor("#333333"));
                }
                textViewByBg = (TextView) linearLayout.findViewById(R.id.oper_step_tips_one);
                if (type == SHOW_BIG_TIPS) {
                    textViewByBg.setTextColor(Color.parseColor("#5A5A5A"));
                } else {
                    textViewByBg.setTextColor(Color.parseColor("#FFFFFF"));
                }

                textViewByBg.setText(Html.fromHtml(setColor(tipsTexts.get(i).toString())));
            }

        }

        // Permission type 15 re-runs initFloatTipsAnim after filling the tips, so show starts the
        // animation with the current target views.
        if (mGuideTipsData.getPermissionType() == 15) {
            initFloatTipsAnim();
        }
    }

    /**
     * Replaces every 【 and 】 in the tip with the blue or yellow left/right string resources,
     * depending on type, before the result goes through Html.fromHtml. For example, "Tap 【Allow】"
     * becomes "Tap " + blue_left + "Allow" + blue_right.
     */
    private String setColor(String resource) {
        if (type == SHOW_BIG_TIPS) {

            String left = "【";
            String right = "】";
            return resource
                    .replace(left, mContext.getResources().getString(R.string.accessibility_super_blue_left))
                    .replace(right, mContext.getResources().getString(R.string.accessibility_super_blue_right));
        } else {

            String left = "【";
            String right = "】";
            return resource
                    .replace(left, mContext.getResources().getString(R.string.accessibility_super_yellow_left))
                    .replace(right, mContext.getResources().getString(R.string.accessibility_super_yellow_right));

        }
    }

    /**
     * Only stores the data; it takes effect at the next initBigGuideView or show.
     */
    public void setGuideTipsData(PermissionGuideModle tipsData) {
        mGuideTipsData = tipsData;
    }

    /**
     * Order matters: the tips are filled before the animation starts, so type-15 targets are
     * refreshed first. The timeout is removed and reposted so that only one countdown is ever
     * pending, and page code 19 is reported.
     */
    public void show() {

        if (mBigFloatWindow != null) {
            mBigFloatWindow.show();
        }
        if (mGuideTipsData != null) {
            fillGuideData();
        }
        if (mStepFloatWindow != null) {
            updateGuideStepView();
        }

        if (mAnimHelper != null) {
            mAnimHelper.startGuideAnim();
        }

        if (mSmallFloatWindow != null) {
            mSmallFloatWindow.hide();
        }

        if (mStepFloatWindow != null) {
            mStepFloatWindow.show();
        }
        if (mTimeOutRunnable != null && mBiGuideTipsView != null) {
            mBiGuideTipsView.removeCallbacks(mTimeOutRunnable);
            mBiGuideTipsView.postDelayed(mTimeOutRunnable, TIMEOUT_LIMIT);
        }
        ReportManager.getInstance().cm_cn_cpyy_permission_sdk_pageinfo((byte) 19);
    }

    public void showGuideStepWindow() {
        if (mStepFloatWindow != null) {
            mStepFloatWindow.show();
        }
    }

    /**
     * Hides all three windows, clears the animation and cancels the pending timeout; the singleton
     * and its views stay in place for later show calls.
     */
    public void hide() {
        if (mBigFloatWindow != null) {
            mBigFloatWindow.hide();
        }
        if (mAnimHelper != null) {
            mAnimHelper.clear();
        }
        if (mSmallFloatWindow != null) {
            mSmallFloatWindow.hide();
        }
        if (mStepFloatWindow != null) {
            mStepFloatWindow.hide();
        }

        if (mTimeOutRunnable != null && mBiGuideTipsView != null) {
            mBiGuideTipsView.removeCallbacks(mTimeOutRunnable);
        }
    }

    /**
     * Ignored until the step window exists; otherwise it stores the step and re-highlights the
     * strip at once.
     */
    public void setCurrentGuideStep(int currentStep) {
        if (mStepFloatWindow == null) {
            return;
        }
        mCurrentGuideStep = currentStep;
        updateGuideStepView();
    }

    /**
     * Highlights only the label whose 1-based position equals mCurrentGuideStep. For step 2 of 3,
     * index 1 gets the filled background and white text, while the others get resource 0, which
     * clears the background, and the normal colour. A step outside 1..count highlights nothing.
     */
    private void updateGuideStepView() {
        int size = mStepGuideView.getChildCount();
        for (int i = 0; i < size; i++) {
            TextView stepText = (TextView) mStepGuideView.getChildAt(i);
            if (i + 1 != mCurrentGuideStep) {
                stepText.setBackgroundResource(0);
                stepText.setTextColor(mContext.getResources().getColor(R.color.step_text_color));
            } else {
                stepText.setBackgroundResource(R.drawable.accessibility_super_guide_text_bg);
                stepText.setTextColor(mContext.getResources().getColor(R.color.new_style_white_FFFFFFFF));
            }
        }
    }
}

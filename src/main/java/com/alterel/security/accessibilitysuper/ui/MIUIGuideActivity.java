/*
 * Shows an overlay for ROM-specific permission screens, choosing one of several layouts from the
 * "guide_type" extra. With no extra it falls back to a MIUI V5 or V6 layout according to
 * PhoneModelUtils. The variants inflate the same layout. Some pin a highlight frame near the top
 * of the screen. Others show a centered dialog whose permission container has three text rows, and
 * each case hides, numbers or rewrites those rows, often with the product name. The guide closes
 * on a touch that reaches the activity or on its button.
 */
package com.alterel.security.accessibilitysuper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.DimenUtils;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

import app.permission.onekey.MIUIGuideTouchBlocker;
import app.permission.onekey.MIUIGuideTouchBlockerB;

public class MIUIGuideActivity extends Activity implements View.OnClickListener {
    public static final int TYPE_WINDOW_MIUI_V5 = 0;
    public static final int TYPE_WINDOW_MIUI_V6 = 1;
    public static final int TYPE_TRUST_MIUI_V5 = 2;
    public static final int TYPE_TRUST_MIUI_V6 = 3;
    public static final int TYPE_TRUST_MIUI_V6_BETTER = 4;
    public static final int TYPE_TRUST_ERROR = 5;

    public static final int TYPE_WINDOW_EMUI_E2 = 6;
    public static final int TYPE_WINDOW_EMUI_E3 = 7;
    public static final int TYPE_WINDOW_EMUI_E3_BETTER = 8;
    public static final int TYPE_WINDOW_QIKU_ = 9;
    public static final int TYPE_WINDOW_EMUI_E4 = 10;
    public static final int TYPE_WINDOW_MEIZU = 11;
    public static final int TYPE_WINDOW_OPPO_V3 = 12;

    public static final String TYPE = "guide_type";
    /**
     * Launch failures are printed and swallowed, so the caller gets no signal of them; isTask sets
     * NEW_TASK as the only flag, which starting from a non-activity context needs.
     */
    public static void toStart(Context context, int type,boolean isTask) {
        Intent intent = new Intent(context, MIUIGuideActivity.class);
        intent.putExtra(TYPE, type);
        try {
            if (isTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUIStyle();

    }
    
    private void initUIStyle() {
        
        int type=TYPE_WINDOW_MIUI_V5;
        if(PhoneModelUtils.isSingleMiuiV6or7()){
            type=TYPE_WINDOW_MIUI_V6;
        }        
        // The extra, when present, overrides the model-based default.
        type = getIntent().getIntExtra(TYPE, type);

        // The permission container comes from setTrustV6, which also inflates the centered layout,
        // so a case that reads rows must call it first.
        ViewGroup mPermission=null;
        switch (type) {
        case TYPE_WINDOW_MIUI_V5:
            // Top-aligned window: the highlight frame is 100 dp high, and its top margin is the
            // dimension plus the status bar height, so it sits below the status bar.
            setNoGravityLayout();
            TextView textView=(TextView) findViewById(R.id.miui_guide_frame);
            textView.setVisibility(View.VISIBLE);
            MarginLayoutParams layoutParams=(MarginLayoutParams) textView.getLayoutParams();
            layoutParams.height=DimenUtils.dp2px(100);
            layoutParams.topMargin=getResources().getDimensionPixelSize(R.dimen.margin_top_miui)+CommonUtils.getStatusBarHeight(this);
            break;
        case TYPE_WINDOW_MIUI_V6:
            showByDialogStyle();
            break;
        case TYPE_TRUST_MIUI_V5:
            setNoGravityLayout();
            TextView textViewV5=(TextView) findViewById(R.id.miui_guide_frame);
            textViewV5.setVisibility(View.VISIBLE);
            MarginLayoutParams layoutParamsV5=(MarginLayoutParams) textViewV5.getLayoutParams();
            // Here the frame is 170 dp high and its margin adds no status bar height.
            layoutParamsV5.height=DimenUtils.dp2px(170);
            layoutParamsV5.topMargin=getResources().getDimensionPixelSize(R.dimen.margin_top_miui_permission);
            break;
        case TYPE_TRUST_MIUI_V6:
            mPermission = setTrustV6();
            // Each visible TextView child is numbered from its child index, and child 2 is first
            // replaced by the product-name text; e.g. three visible rows become "1. …", "2. …" and
            // "3. <product text>". If row 1 were hidden, the rows would read 1 and 3.
            for (int i = 0; i < mPermission.getChildCount(); i++) {
                View vv = mPermission.getChildAt(i);
                if (vv instanceof TextView && vv.getVisibility() == View.VISIBLE) {
                    TextView tView = (TextView) vv;
                    String text = tView.getText().toString();
                    if (i == 2) {
                        text = getString(R.string.miui_open_cmlocker, OneKeyPermissionController.createInstance(this).getProductName());
                    }
                    tView.setText(format(i + 1, text));
                }

            }
            break;
        case TYPE_TRUST_MIUI_V6_BETTER:
            mPermission = setTrustV6();
            // Only row 2 stays, centered with the product-name text, and the divider line is
            // shown.
            mPermission.getChildAt(0).setVisibility(View.GONE);
            mPermission.getChildAt(1).setVisibility(View.GONE);
            TextView textesTwo=(TextView) mPermission.getChildAt(2);
            textesTwo.setText(getString(R.string.miui_open_cmlocker, OneKeyPermissionController.createInstance(this).getProductName()));
            textesTwo.setGravity(Gravity.CENTER);
            findViewById(R.id.miui_guide_content_deviding_line).setVisibility(View.VISIBLE);
            break;
        case TYPE_TRUST_ERROR:
            // The first two rows get a bare "1" or "2" prefix without format's period or styling,
            // and row 2 is hidden, so only two steps show.
            mPermission = setTrustV6();
            ((TextView)mPermission.getChildAt(0)).setText("1"+getString(R.string.miui_enter_permissions));
            ((TextView)mPermission.getChildAt(1)).setText("2"+getString(R.string.miui_enable_trust_aurorun));
            ((TextView)mPermission.getChildAt(2)).setText(getString(R.string.miui_open_cmlocker, OneKeyPermissionController.createInstance(this).getProductName()));

            mPermission.getChildAt(2).setVisibility(View.GONE);
            findViewById(R.id.miui_guide_content_deviding_line).setVisibility(View.VISIBLE);
            break;
        case TYPE_WINDOW_EMUI_E2:
            // Three fixed tips, the third carrying the product name, with the divider shown.
            mPermission = setTrustV6();
            ((TextView)mPermission.getChildAt(0)).setText(getString(R.string.setting_huawei_pecial_guide_tip_one));
            ((TextView)mPermission.getChildAt(1)).setText(getString(R.string.setting_huawei_pecial_guide_tip_two));
            ((TextView)mPermission.getChildAt(2)).setText(getString(R.string.setting_huawei_pecial_guide_tip_third, OneKeyPermissionController.createInstance(this).getProductName()));
            findViewById(R.id.miui_guide_content_deviding_line).setVisibility(View.VISIBLE);
            break;
            
        case TYPE_WINDOW_EMUI_E4:
            // The dialog style sets the title, then this case replaces the tip body with the
            // notification text carrying the product name; TYPE_WINDOW_OPPO_V3 shows the same
            // text.
            showByDialogStyle();
            ((TextView)findViewById(R.id.dialog_tip_content)).setText(getString(R.string.emui_display_notifications,OneKeyPermissionController.createInstance(this).getProductName()));
            break;

        case TYPE_WINDOW_EMUI_E3_BETTER:
            // Same result as the TYPE_TRUST_MIUI_V6_BETTER case: a single centered product-name
            // row and the divider.
            mPermission = setTrustV6();
            mPermission.getChildAt(0).setVisibility(View.GONE);
            mPermission.getChildAt(1).setVisibility(View.GONE);
            ((TextView)mPermission.getChildAt(2)).setText(getString(R.string.miui_open_cmlocker, OneKeyPermissionController.createInstance(this).getProductName()));
            ((TextView)mPermission.getChildAt(2)).setGravity(Gravity.CENTER);
            findViewById(R.id.miui_guide_content_deviding_line).setVisibility(View.VISIBLE);
            break;
            
        case TYPE_WINDOW_EMUI_E3:
            // Only the middle row shows, rewritten with the product name.
            mPermission = setTrustV6();
            mPermission.getChildAt(0).setVisibility(View.GONE);
            ((TextView)mPermission.getChildAt(1)).setText(getString(R.string.setting_huawei_emui3_pecial_guide_tip_second, OneKeyPermissionController.createInstance(this).getProductName()));
            
            mPermission.getChildAt(2).setVisibility(View.GONE);
            findViewById(R.id.miui_guide_content_deviding_line).setVisibility(View.VISIBLE);
            break;
            

        case TYPE_WINDOW_QIKU_:
            setNoGravityLayout();
            TextView textViewQiKu=(TextView) findViewById(R.id.miui_guide_frame);
            textViewQiKu.setVisibility(View.VISIBLE);
            MarginLayoutParams layoutParamsVQiKu=(MarginLayoutParams) textViewQiKu.getLayoutParams();
            // A 120 dp frame offset by the margin dimension plus the status bar height, like the
            // MIUI V5 window case.
            layoutParamsVQiKu.height=DimenUtils.dp2px(120);
            layoutParamsVQiKu.topMargin=getResources().getDimensionPixelSize(R.dimen.margin_top_qiku)+CommonUtils.getStatusBarHeight(this);
            break;
            
        case TYPE_WINDOW_MEIZU:
            showByDialogStyle();
            break;
            
        case TYPE_WINDOW_OPPO_V3:
            showByDialogStyle();
            ((TextView)findViewById(R.id.dialog_tip_content)).setText(getString(R.string.emui_display_notifications,OneKeyPermissionController.createInstance(this).getProductName()));
            break;
        default:
            break;
        }
        // Every variant shares this button, and tapping it closes the guide.
        findViewById(R.id.miui_guide_button).setOnClickListener(this);
    }
    
    /**
     * Inflates the shared layout and sizes the window to the full display in pixels, so the dialog
     * is centered on the whole screen.
     */
    private void setCenterLayout(){
        setContentView(View.inflate(this, R.layout.accessibility_super_activity_miui_guide, null));
        DisplayMetrics dm=getResources().getDisplayMetrics();
        getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }
    private void setNoGravityLayout(){
        View view =View.inflate(this, R.layout.accessibility_super_activity_miui_guide, null);
        // The window attributes, with gravity set to TOP, serve as the content's layout params, so
        // the frame's top margin counts from the top of the screen.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        setContentView(view,params);
        DisplayMetrics dm=getResources().getDisplayMetrics();
        getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }
    
    /**
     * Callers address rows by child index 0 to 2, so the layout's container must keep at least
     * three children in that order, and they must be TextViews wherever a caller casts them.
     */
    private ViewGroup setTrustV6(){
        setCenterLayout();
        View mDialog=findViewById(R.id.miui_guide_dialog);
        mDialog.setVisibility(View.VISIBLE);
        mDialog.setOnTouchListener(new MIUIGuideTouchBlockerB(this));

        ViewGroup mPermission=(ViewGroup) findViewById(R.id.miui_guide_permission);
        mPermission.setVisibility(View.VISIBLE);
        return mPermission;
    }
    /**
     * Shows the window section of the dialog and titles it with the product name; callers may
     * overwrite the body text afterwards.
     */
    private void showByDialogStyle() {
        setCenterLayout();
        View mDialog=findViewById(R.id.miui_guide_dialog);
        mDialog.setVisibility(View.VISIBLE);
        mDialog.setOnTouchListener(new MIUIGuideTouchBlocker(this));
        findViewById(R.id.miui_guide_window).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.miui_accessibility_tip_title)).setText(getString(R.string.miui_open_popup_notifcations,OneKeyPermissionController.createInstance(this).getProductName()));
    }

    /**
     * Prefixes the text with "index. " and makes the first two characters 1.2 times larger and
     * black; for index 3 that is "3.", while for 10 the span covers only "10" and the period keeps
     * the text's own style.
     */
    public static SpannableString format(int index,String text) {
        SpannableString span = new SpannableString(index + ". " + text);
        RelativeSizeSpan rss = new RelativeSizeSpan(1.2f);
        span.setSpan(rss, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        span.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch event that reaches the activity closes it, whatever its action.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

/*
 * Shows a translucent guide over system settings screens that tells the user which switch to turn
 * on. The kind of guide comes from the int "type" extra. The static toStart helpers build the
 * launching intent, and onCreate reads the extras into fields. For system-setting types it makes
 * the window full-screen with no dim, then fills the title texts and builds a
 * PermissionGuideAnimHelper that onStart runs with the enter animation. Closing goes through the
 * overridden finish(), which plays a 500 ms exit animation for system-setting types and posts the
 * real finish afterwards.
 */
package com.alterel.security.accessibilitysuper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.accessibilityopen.CustomToast;
import com.alterel.security.accessibilitysuper.ui.widget.TickView;
import com.alterel.security.accessibilitysuper.ui.widget.ToggleView;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;
import com.alterel.security.accessibilitysuper.util.rom.DeviceUtils;

import app.permission.onekey.ActivityPreDrawListener;
import app.permission.onekey.ViewFadeInPreDrawListener;
import app.permission.onekey.FinishActivityRunnable;

import java.util.List;

public class KPermissionGuideActivity extends Activity {
    /**
     * Request code checked in onActivityResult: when a result with this code comes back and the
     * notification permission check passes, the guide closes itself.
     */
    public static final int K_REQUESTCODE_SET = 2000;
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_REOPEN_RIGHT = "reOpenRight";

    /** Locker设置引导层*/
    public static final int TYPE_LOCKER_SET_LAYER = 0;
    /** 系统设置引导层，高版本*/
    public static final int TYPE_SYS_SET_LAYER_HEIGHT = 1;
    /** 系统设置引导层，低版本*/
    public static final int TYPE_SYS_SET_LAYER_LOW = 2;
    /** 使用情况访问权限引导*/
    public static final int TYPE_USAGE_ACCESS_ENABLE = 4;

    public static final String PERMISSION_TYPE = "permission_type";
    public PermissionGuideAnimHelper mAnimHelper = null;

    public boolean mIsReOpenRight = false;

    /**
     * Chooses between the tick view (true) and the toggle view (false) in initView; initUI must
     * settle it before calling initView, which reads it once.
     */
    public boolean mShowTick = true;
    public int mType = TYPE_LOCKER_SET_LAYER;
    /**
     * Title texts taken from the "title_0" and "title_1" extras; they stay null when those extras
     * are absent.
     */
    public CharSequence mStrTitleOne = null;

    public CharSequence mStrTitleTwo = null;
    
    /**
     * Starts the guide for a result under reqCode, and a null activity is ignored. No titles are
     * passed, so both title fields stay null in the new activity.
     */
    public static void toStart(Activity context, int type, int reqCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context,	KPermissionGuideActivity.class);
        intent.putExtra("type", type);
        if (type == TYPE_SYS_SET_LAYER_HEIGHT) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivityForResult(intent, reqCode);
    }

    public static void toStart(Context context, int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context,	KPermissionGuideActivity.class);
        intent.putExtra("type", type);
        if (type == TYPE_SYS_SET_LAYER_HEIGHT) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // setFlags replaces any flags set before, so from a non-activity context the intent
        // carries NEW_TASK alone, which starting an activity from outside an activity needs.
        if (!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void toStart(Context context, int type, List<CharSequence> mTitles) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context,	KPermissionGuideActivity.class);
        intent.putExtra("type", type);
        if (type == TYPE_SYS_SET_LAYER_HEIGHT) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Each title becomes an extra keyed "title_" plus its index, e.g. a two-item list gives
        // "title_0" and "title_1"; initData reads only those two keys, so later items are carried
        // but not shown.
        if (mTitles != null) {
            for (int i = 0; i < mTitles.size(); i ++)
                intent.putExtra("title_" + i, mTitles.get(i));
        }
        context.startActivity(intent);
    }

    /**
     * Calls Activity.finish directly, skipping the exit animation and 500 ms delay of the
     * overridden finish().
     */
    public final void finishActivity() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // initData must run first because initTheme and initUI branch on mType and read the titles
        // it sets.
        initData();
        setContentView(R.layout.accessibility_super_manual_access_guide);
        initTheme(mType);
        initUI(mType);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (mAnimHelper != null) {
            mAnimHelper.clear();
        }

        CustomToast.getInstance().killToaset();
    }

    @Override
    public void onStart() {
        super.onStart();
        
        // Runs on every start, so coming back to this activity replays the enter animation;
        // mAnimHelper already exists because onCreate ran initView.
        startEnterAnimation(mType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning from the settings request, the guide closes only when the notification
        // permission check passes; otherwise it stays open.
        if (requestCode == K_REQUESTCODE_SET) {
            if (PermissionHelper.checkNotificationPermission(this, "")) {
                finish();
            }
        }
    }

    private void initData() {

        Intent intent = getIntent();
        // Without the type extra every field keeps its default, so the guide shows the locker
        // layer with the tick and no titles.
        if (intent != null && intent.hasExtra(EXTRA_TYPE)) {
            mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_LOCKER_SET_LAYER);
            mIsReOpenRight = intent.getBooleanExtra(EXTRA_REOPEN_RIGHT, false);

            if (intent.hasExtra("title_0"))
                mStrTitleOne = intent.getCharSequenceExtra("title_0");

            if (intent.hasExtra("title_1"))
                mStrTitleTwo = intent.getCharSequenceExtra("title_1");
        }
    }

    private void initTheme(int type) {
        // System-setting layers fill the screen with no dim, so the page behind stays fully
        // visible under the overlay.
        if (type == TYPE_SYS_SET_LAYER_HEIGHT || type == TYPE_SYS_SET_LAYER_LOW || type == TYPE_USAGE_ACCESS_ENABLE){
            getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            getWindow().setDimAmount(0f);
        }
    }

    private void initUI(int type) {
        // 显示Logo
        final ImageView iv = (ImageView) findViewById(R.id.product_logo);
        Bitmap appIcon = DeviceUtils.getAppIcon();
        iv.setImageBitmap(appIcon);

        // TYPE_LOCKER_SET_LAYER has no case here, so for it only the logo and the tick animation
        // are set up.
        switch (type) {
        case TYPE_SYS_SET_LAYER_HEIGHT: {
            // 系统授权 高版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On Android M and later the high-version layer shows the toggle animation; below
                // M it keeps the tick.
                mShowTick = false;
            }
            
            findViewById(R.id.system_guide_layer).setVisibility(View.VISIBLE);
            TextView mTvSetGuide = (TextView) findViewById(R.id.tv_enable_service);
            TextView mTvTitleText = (TextView) findViewById(R.id.tv_title_bar_text);
            mTvTitleText.setText(mStrTitleOne);
            mTvSetGuide.setText(mStrTitleTwo);
        }break;

        case TYPE_SYS_SET_LAYER_LOW: {
            findViewById(R.id.layout_set_layer_low_ver).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.lower_accessibility_tip_tilte)).setText(mStrTitleOne);
            ((TextView)findViewById(R.id.lower_accessibility_tip_des)).setText(mStrTitleTwo);
        }break;

        case TYPE_USAGE_ACCESS_ENABLE: {
            mShowTick = false;
            
            findViewById(R.id.system_guide_layer).setVisibility(View.VISIBLE);
            TextView mTvSetGuide = (TextView) findViewById(R.id.tv_enable_service);
            TextView mTvTitleText = (TextView) findViewById(R.id.tv_title_bar_text);
            mTvTitleText.setText(mStrTitleOne);
            mTvSetGuide.setTypeface(Typeface.DEFAULT_BOLD);
            mTvSetGuide.setText(mStrTitleTwo);
        }break;
        }

        initView();
    }

    private void initView() {
        View fingerView = findViewById(R.id.finger);
        ToggleView mToggleView = (ToggleView) findViewById(R.id.toggleView);
        TickView tipTick = (TickView) findViewById(R.id.tick);
        if (mShowTick) {
            tipTick.setVisibility(View.VISIBLE);
        } else {
            mToggleView.setVisibility(View.VISIBLE);
        }
        // The helper gets mShowTick and the finger, tick and toggle views; onStart starts it and
        // onDestroy clears it.
        mAnimHelper = new PermissionGuideAnimHelper(mShowTick);
        mAnimHelper.setTargetViews(fingerView, tipTick, mToggleView);
    }

    private void startAnim() {
        final View backgroundLayer = findViewById(R.id.system_guide_layer);
        final View bg = findViewById(R.id.system_guide_layer_bg);
        final View card = findViewById(R.id.system_guide_layer_card);

        // The listener is attached before the layer is drawn, so it receives the background layer,
        // its backdrop and the card at the next pre-draw pass.
        ViewTreeObserver vto = backgroundLayer.getViewTreeObserver();
        ViewFadeInPreDrawListener onPreDrawListener = new ViewFadeInPreDrawListener(this, bg, card, backgroundLayer);
        vto.addOnPreDrawListener(onPreDrawListener);

        if (mAnimHelper != null) {
            mAnimHelper.startGuideAnim();
        }
    }

    private void startEnterAnimation(int type) {
        switch (type) {
            case TYPE_SYS_SET_LAYER_HEIGHT: {
                startAnim();
            } break;

            // This case has no break, so after attaching its pre-draw listener it runs on into
            // default and also starts the guide animation; the locker type reaches default
            // directly.
            case TYPE_SYS_SET_LAYER_LOW: {
                View backgroundLayer = findViewById(R.id.layout_set_layer_low_ver);
                ViewTreeObserver vto = backgroundLayer.getViewTreeObserver();
                ActivityPreDrawListener onPreDrawListener = new ActivityPreDrawListener(this,  backgroundLayer);
                vto.addOnPreDrawListener(onPreDrawListener);
            }
            default: {
                if (mAnimHelper != null) {
                    mAnimHelper.startGuideAnim();
                }
            } break;

            case TYPE_USAGE_ACCESS_ENABLE:{
                startAnim();
            }break;
        }
    }

    private boolean startExitAnimation(int type) {
        switch (type) {
        // The low-version layer plays no exit animation but still returns true, so finish() still
        // waits 500 ms before closing.
        case TYPE_SYS_SET_LAYER_LOW:
            return true;
        case TYPE_SYS_SET_LAYER_HEIGHT:
        case TYPE_USAGE_ACCESS_ENABLE:
        {
            View bg = findViewById(R.id.system_guide_layer_bg);
            View card = findViewById(R.id.system_guide_layer_card);
            // The backdrop fade and the card sliding down by its own height both last 500 ms,
            // matching the delay finish() uses before the real finish.
            bg.animate().alpha(0).setDuration(500).start();
            card.animate().translationY(card.getHeight()).setDuration(500).start();
        } return true;
        }

        // Only the locker layer gets here, and finish() then closes at once.
        return false;
    }

    @Override
    public void finish() {
        boolean hasExit = startExitAnimation(mType);
        if (hasExit) {
            Handler hd = new Handler();
            // Closing waits 500 ms, the length of the exit animation, so the animation is seen
            // before the window goes.
            hd.postDelayed(new FinishActivityRunnable(this), 500);
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // An IllegalStateException from the default back handling is printed and swallowed, so
        // that exception does not crash the guide.
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        
        // The default back handling already called finish() with the old type, so the exit
        // animation still plays; resetting mType afterwards makes onTouchEvent ignore taps, and
        // any later finish() closes at once.
        mType = TYPE_LOCKER_SET_LAYER;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For non-locker types a touch-down finishes the guide; every event is reported as
        // consumed whatever the type.
        if (mType != TYPE_LOCKER_SET_LAYER) {
            int action = event.getAction();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                finish();
                break;
            }
        }
        return true;
    }
}

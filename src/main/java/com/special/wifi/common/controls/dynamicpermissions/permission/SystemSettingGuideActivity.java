package com.special.wifi.common.controls.dynamicpermissions.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.special.permission.entrance.R;

import java.util.ArrayList;

import app.permission.guide.GuideLayoutListener;
import app.permission.guide.GuideSlideAnimator;
import app.permission.guide.GuideTipsAdapter;

/**
 * The card shown over the system's permission page: the title and the permissions to switch on,
 * with a hand sliding toward them once the card is laid out. A touch closes it.
 */
public class SystemSettingGuideActivity extends Activity {
    public static final String KEY_TIPS_TITLE = "key_tips_title";
    public static final String KEY_TIPS_CONTENT = "key_tips_content";
    public static final String KEY_PERMISSION_NAMES = "key_permission_names";

    public View mFingerView;
    public View mContentView;
    public boolean mAnimated;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SystemSettingGuideActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Once the card has its size, the hand starts sliding (one time). */
    public static void handleGlobalLayout(SystemSettingGuideActivity activity) {
        if (activity.mAnimated || activity.mContentView.getHeight() == 0) {
            return;
        }
        activity.mAnimated = true;
        activity.mFingerView.post(new GuideSlideAnimator(activity));
    }

    public static View getAnimatedView(SystemSettingGuideActivity activity) {
        return activity.mFingerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_setting_guide);
        mContentView = findViewById(R.id.system_setting_guide_content);
        mFingerView = findViewById(R.id.system_setting_guide_finger);
        ((TextView) findViewById(R.id.system_setting_guide_title)).setText(getIntent().getStringExtra(KEY_TIPS_TITLE));
        ArrayList<String> tips = getIntent().getStringArrayListExtra(KEY_TIPS_CONTENT);
        GuideTipsAdapter adapter = new GuideTipsAdapter(this);
        adapter.setItems(tips != null ? tips : new ArrayList<String>());
        ((ListView) findViewById(R.id.system_setting_guide_list)).setAdapter(adapter);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
        findViewById(R.id.system_setting_guide_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

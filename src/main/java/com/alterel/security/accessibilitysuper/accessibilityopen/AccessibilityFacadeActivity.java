package com.alterel.security.accessibilitysuper.accessibilityopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.LogUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import accessibility.facade.tasks.AccessibilityCheckTask;
import accessibility.facade.tasks.ShowGuideRunnable;

/**
 * Turns the app's accessibility service on: opens the system's accessibility settings with the
 * floating guide, checks every second (for TIMEOUT_MAX_INTERVAL checks) whether the service is on,
 * and then comes back, telling the state listener.
 */
public class AccessibilityFacadeActivity extends Activity {
    public static final String TAG = "AccessibilityFacade";
    public static final String EXTRA_CALLBACK = "should_callback";
    public static final String EXTRA_ENTRANCE = "entrance_from";
    public static final String ACTION_FINISH_SELF = "action_finis_self";

    public interface AccessibilityStateListener {
        void onAccessibilityOpenState(boolean opened);
    }

    public static AccessibilityStateListener checkAccessibilityStateListener;

    public Activity mActivity;
    public boolean shouldCallBack;
    public int mTimeoutCounter = 0;
    public int TIMEOUT_MAX_INTERVAL = 120;
    public ScheduledThreadPoolExecutor mExecutor;

    public static void jumpToAccessibilitySetting(Context context, boolean shouldCallBack,
                                                  AccessibilityStateListener listener, String entranceFrom) {
        checkAccessibilityStateListener = listener;
        Intent intent = new Intent(context, AccessibilityFacadeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CALLBACK, shouldCallBack);
        intent.putExtra(EXTRA_ENTRANCE, entranceFrom);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (isFinishIntent(getIntent())) {
            finish();
            return;
        }
        shouldCallBack = getIntent().getBooleanExtra(EXTRA_CALLBACK, false);
        Intent settings = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!CommonUtils.startActivity(this, settings)) {
            LogUtils.e(TAG, "no accessibility settings");
            finish();
            return;
        }
        new Handler().postDelayed(new ShowGuideRunnable(this), 500);
        mTimeoutCounter = 0;
        mExecutor = new ScheduledThreadPoolExecutor(1);
        mExecutor.scheduleAtFixedRate(new AccessibilityCheckTask(this), 0, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isFinishIntent(intent)) {
            finish();
        }
    }

    private static boolean isFinishIntent(Intent intent) {
        return intent != null && ACTION_FINISH_SELF.equals(intent.getStringExtra("action"));
    }

    public void freeTimeTask() {
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        freeTimeTask();
    }
}

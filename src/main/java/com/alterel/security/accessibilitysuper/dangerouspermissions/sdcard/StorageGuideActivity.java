package com.alterel.security.accessibilitysuper.dangerouspermissions.sdcard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.alterel.security.accessibilitysuper.accessibilityopen.CustomToast;
import com.alterel.security.accessibilitysuper.util.CommonUtils;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;

import java.util.Timer;

import permission.storage.StoragePermissionCheckTask;
import permission.storage.StorageToastRunnable;

/**
 * Leads to the app's settings page to switch storage on, with the guide toast, checks every
 * second whether it is on and then comes back and closes.
 */
public class StorageGuideActivity extends Activity {
    public Activity mActivity;
    private Timer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if ("action_finis_self".equals(getIntent().getStringExtra("action"))) {
            finish();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        if (!CommonUtils.startActivity(this, intent)) {
            finish();
            return;
        }
        new Handler().postDelayed(new StorageToastRunnable(this), 500);
        mTimer = new Timer();
        mTimer.schedule(new StoragePermissionCheckTask(this), 1000, 1000);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("action_finis_self".equals(intent.getStringExtra("action"))) {
            finish();
        }
    }

    public boolean isStoragePermissionOpen() {
        return PermissionHelper.checkStoragePermission();
    }

    public void showOpenStorageCustomToast() {
        CustomToast.getInstance().startToast(this);
    }

    public void freeTimeTask() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        CustomToast.getInstance().destroyToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        freeTimeTask();
    }
}

package com.alterel.security.accessibilitysuper.dangerouspermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.dangerouspermissions.callback.OnPermissionCallback;
import com.alterel.security.accessibilitysuper.dangerouspermissions.utils.DangerousData;
import com.alterel.security.accessibilitysuper.dangerouspermissions.utils.DangerousPermissions;
import com.alterel.security.accessibilitysuper.util.LogUtils;
import com.alterel.security.accessibilitysuper.util.MyAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Transparent activity that requests the runtime permissions named in the intent. Permanently
 * declined ones are sent to the app settings screen, and the outcome goes to the DangerousData
 * callback.
 */
public class DangerousPermissionOpenActivity extends Activity implements
        OnPermissionCallback {
    public static final String TAG = "DangerousPermissions";
    public String[] mPermissions;
    public static final int RC_PERMISSIONS_PERM = 123;
    public PermissionHelper permissionHelper;
    public List<String> mPermissionNames;
    public String[] mPermissionReallyDeclined;
    public AccessibilityClient.IResultCallback mCallback;
    public static final String PERMISSION = "permission";
    public static final String TIP = "tips";
    public String mTip = "此功能需要打开必须的权限";
    public MyAlertDialog settingAlert;
    public MyAlertDialog explanAlert;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accessibility_super_transparent_view);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_view);
        frameLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        permissionHelper = PermissionHelper.getInstance(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // With no permissions or an empty array the activity closes without calling mCallback.
        mPermissions = intent.getStringArrayExtra(PERMISSION);
        // The callback comes from a static holder, and onDestroy clears it, so each launch needs
        // it set again beforehand.
        mCallback = DangerousData.getCallback();
        mTip = intent.getStringExtra(TIP) == null ? mTip : intent.getStringExtra(TIP);
        if (mPermissions == null || mPermissions.length == 0) {
            finish();
            return;
        }
        mPermissionNames = DangerousPermissions.getPermissionNames(mPermissions);
        permissionHelper.setForceAccepting(false).request(mPermissions);
    }


    @Override
    public void finish() {
        super.finish();
        // Zero animations make the transparent screen vanish without a transition.
        overridePendingTransition(0, 0);

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // The helper turns the raw results into the OnPermissionCallback calls below.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Only the return from the settings screen is handled. resultCode is ignored, and the
        // outcome comes from re-checking the permission states.
        switch (requestCode) {
            case RC_PERMISSIONS_PERM:
                // mPermissionReallyDeclined is set by both paths that show the settings dialog,
                // before the user can leave for settings.
                grante(isAllPermissionGranted(mPermissionReallyDeclined));
                finish();
                break;
        }
    }


    /**
     * Returns false at the first permission whose state is not 0. An empty array gives true.
     */
    private boolean isAllPermissionGranted(String[] permissions) {
        boolean isAllPermissions = true;
        for (int i = 0; i < permissions.length; i++) {
            int num = DangerousPermissions.getPermissionType(permissions[i]);
            if (com.alterel.security.accessibilitysuper.util.PermissionHelper.getInstance()
                    .getPermissionState(num) != 0) {
                isAllPermissions = false;
                return isAllPermissions;
            }
        }
        return isAllPermissions;
    }

    @Override
    public void onNoPermissionNeeded() {
        LogUtils.i("onNoPermissionNeeded", "Permission(s) not needed");
        // Every requested permission is treated as declined, so the return from settings re-checks
        // all of them.
        mPermissionReallyDeclined = mPermissions;
        if (!isAllPermissionGranted(mPermissions)) {
            // Names are joined with "、" and the trailing one is cut off, so ["A","B"] becomes
            // "A、B". At least one name is needed, since an empty string would make substring(0,
            // -1) throw.
            String string = "";
            for (String name : mPermissionNames) {
                string += name;
                string += "、";
            }
            MyAlertDialog myAlertDialog = getAlertDialog(string.substring(0, string.length() - 1));
            myAlertDialog.show();
        } else {
            grante(true);
            finish();
        }
    }
    /**
     * A single dialog is reused, and each call resets its buttons and message. Cancel reports
     * failure and closes, while confirm opens settings and leaves the result to onActivityResult.
     */
    public MyAlertDialog getAlertDialog(String permissionName) {
        if (settingAlert == null) {
             settingAlert = new MyAlertDialog.Builder(this)
                    .setTitle("")
                    .setCancelable(false).create();
        }
        settingAlert.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                grante(false);
                finish();
            }
        });
        settingAlert.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toSelfSetting();
            }
        });
        settingAlert.setMessage("前往权限管理页面打开 " + permissionName + " 权限");
        return settingAlert;
    }

    /**
     * 跳转到当前应用的设置界面
     */
    public void toSelfSetting() {
        Intent intent = new Intent();
        // From GINGERBREAD on, the app details action is used with a "package:" URI. Older
        // releases fall to the explicit settings component.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) { // 2.2 以下
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        // This request code routes the return from settings to onActivityResult.
        startActivityForResult(intent, RC_PERMISSIONS_PERM);
    }


    @Override
    public void onPermissionPreGranted(@NonNull String permissionsName) {
        LogUtils.i("onPermissionPreGranted", "Permission( " + permissionsName + " ) preGranted");
        Toast.makeText(DangerousPermissionOpenActivity.this, "onPermissionPreGranted", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionNeedExplanation(@NonNull String permissionName) {
        // Only the permissions that are still declined are requested again.
        String[] refusePermission = PermissionHelper.declinedPermissions(this, mPermissions);
        permissionHelper.requestAfterExplanation(refusePermission);
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String permissionName) {
        LogUtils.i("ReallyDeclined", "Permission " + permissionName + " can only be granted from settingsScreen");
    }

    @Override
    public void onPermissionGranted(@NonNull final String[] permissionName) {
        LogUtils.i("onPermissionGranted", "Permission(s) " + Arrays.toString(permissionName) + " Granted");
        grante(true);
        finish();
    }

    @Override
    public void onPermissionDeclined(@NonNull final String[] permissionName) {
        LogUtils.i("onPermissionDeclined", "Permission(s) " + Arrays.toString(permissionName) + " Declined");
        grante(false);
        finish();
    }

    @Override
    public void onPermissionReallyDeclined(@NonNull String[] permissionString) {
        // Only these permissions are kept, so the return from settings checks just them.
        mPermissionReallyDeclined = permissionString;
        String string = "";
        for (String s : permissionString) {
            string += DangerousPermissions.getPermissionName(s);
            string += "、";
        }
        MyAlertDialog alertDialog = getAlertDialog(string.substring(0, string.length() - 1));
        alertDialog.show();
    }

    /**
     * Explanation dialog whose confirm button requests the given permissions again.
     */
    public MyAlertDialog getAlertDialog(final String[] permissions, String permissionName) {
        if (explanAlert == null) {
            explanAlert = new MyAlertDialog.Builder(this)
                    .setTitle("")
                    .setCancelable(false).create();
        }
        explanAlert.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionHelper.requestAfterExplanation(permissions);
            }
        });
        explanAlert.setMessage(permissionName);
        return explanAlert;
    }

    /**
     * Reports 1 when granted and 2 otherwise. mCallback must be non-null, because the static
     * holder may return null.
     */
    public final void grante(boolean isGrante) {
        if (isGrante) {
            mCallback.onFinish(1);
        } else {
            mCallback.onFinish(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static holder keeps the callback from outliving this activity.
        DangerousData.setCallback(null);
        mCallback = null;
    }
}

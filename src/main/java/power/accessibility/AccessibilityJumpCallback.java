/*
 * Receives the accessibility client's finish callback, passes its error code back to the caller
 * under "permission_open_result", and closes the jump activity.
 */
package power.accessibility;

import android.content.Intent;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.special.permission.accessibility.AccessibilityJumpActivity;

/**
 * 自动开启权限回调
 */
public  class AccessibilityJumpCallback implements AccessibilityClient.IResultCallback {

    public final AccessibilityJumpActivity jumpActivity;

    public AccessibilityJumpCallback(AccessibilityJumpActivity activity) {
        this.jumpActivity = activity;
    }

    @Override
    public void onFinish(int errorCode) {
        Intent result = new Intent();
        result.putExtra("permission_open_result", errorCode);
        // -1 is the value of Activity.RESULT_OK, so the caller sees OK even when errorCode reports
        // a failure; the extra carries the actual outcome.
        jumpActivity.setResult(-1, result);
        jumpActivity.finish();
    }
}

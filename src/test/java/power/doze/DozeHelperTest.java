package power.doze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import com.special.permission.entrance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doze.guide.DozeGuidePrefs;

@RunWith(RobolectricTestRunner.class)
public class DozeHelperTest {

    @Test
    public void dozeGuideAsksForTheExemptionOnceADayAndNotOnceExempted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(DozeHelper.shouldShowDozeTip());

        DozeHelper.showDozeDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, DozeGuidePrefs.getInstance().getDialogShowTimes());
        // its button asks the system to let the app ignore battery optimisation
        dialog.findViewById(R.id.asg_dialog_btn).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        assertEquals("package:" + activity.getPackageName(), request.getDataString());
        assertFalse(dialog.isShowing());

        // shown just now: the next tip waits for the interval
        assertFalse(DozeHelper.shouldShowDozeTip());
        DozeGuidePrefs.getInstance().setPermissionLastTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        assertTrue(DozeHelper.shouldShowDozeTip());
        // an exempted app is not asked
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        shadowOf(pm).setIgnoringBatteryOptimizations(activity.getPackageName(), true);
        assertFalse(DozeHelper.shouldShowDozeTip());
    }
}

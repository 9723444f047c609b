package com.special.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PowerSavingActivityTest {

    static void install(String pkg, int uid, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static ActivityManager.RunningAppProcessInfo process(String name, int pid, int uid, String... pkgs) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, pid, pkgs);
        info.uid = uid;
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        return info;
    }

    @Test
    public void powerCardScansStopsAndShowsTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        install("com.example.game", 10101, false);
        install("com.example.music", 10102, false);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process("com.example.game", 2001, 10101, "com.example.game"));
        processes.add(process("com.example.game:push", 2002, 10101, "com.example.game"));
        processes.add(process("com.example.music", 2003, 10102, "com.example.music"));
        processes.add(process(app.getPackageName(), 2004, app.getApplicationInfo().uid, app.getPackageName()));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(processes);

        // the home Power card's route
        ARouter.getInstance().build("/power/PowerSavingActivity").withInt("mFromWhere", 100).navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PowerSavingActivity.class.getName(), started.getComponent().getClassName());
        PowerSavingActivity activity = Robolectric.buildActivity(PowerSavingActivity.class, started).setup().get();

        for (int i = 0; i < 300 && !activity.resultPlayed; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(activity.resultPlayed);
        // two packages run besides this app: both found, both stopped
        assertEquals(2, activity.processCount);
        assertEquals(2, activity.stoppedCount);
        assertTrue(activity.packageNames.contains("com.example.game"));
        assertNotNull(shadowOf(am).getBackgroundPackage());
        assertEquals(1, activity.contentLayout.viewFlipper.getDisplayedChild());
        assertEquals("2 apps stopped", activity.contentLayout.resultView.titleText.getText().toString());
    }
}

package com.ex.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.boost.IBoostProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import boost.clean.BoostCleanPrefs;
import clean.background.ProcessInfo;

@RunWith(RobolectricTestRunner.class)
public class ProcessManagerActivityTest {

    static ActivityManager.RunningAppProcessInfo process(String pkg, int pid, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        p.uid = uid;
        return p;
    }

    static void run(ProcessManagerActivity activity, int steps, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Test
    public void boostCardListsStopsTheTickedAppsAndShowsTheFreedMemory() {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process("com.example.game", 3001, 10201));
        processes.add(process("com.example.music", 3002, 10202));
        processes.add(process("com.example.weather", 3003, 10203));
        processes.add(process("android.process.media", 3004, 1013));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(processes);

        // the home Boost card's provider
        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        provider.startProcessManager(app, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        ProcessManagerActivity activity = Robolectric.buildActivity(ProcessManagerActivity.class, started).setup().get();

        run(activity, 200, () -> activity.boostButton.getVisibility() == View.VISIBLE);
        // the weather app is kept by the advice rule and the system process by the basic rule
        List<String> listed = new ArrayList<>();
        for (ProcessInfo info : activity.processes) {
            listed.add(info.getProcessName());
        }
        assertEquals(2, listed.size());
        assertTrue(listed.contains("com.example.game") && listed.contains("com.example.music"));

        // untick the music app, then boost
        for (ProcessInfo info : activity.processes) {
            if (info.getProcessName().equals("com.example.music")) {
                info.setSelected(false);
            }
        }
        activity.boostButton.performClick();
        run(activity, 300, () -> activity.resultFinished);
        assertTrue(activity.resultFinished);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(1, activity.resultLayout.flipper.getDisplayedChild());
        assertTrue(activity.resultLayout.resultText.getText().toString().endsWith("freed"));
        assertTrue(BoostCleanPrefs.getInstance().getCleanTime() > 0);
        assertFalse(activity.boostButton.isEnabled());
    }

    @Test
    public void boostCardWithNothingToStopEndsWithItsResult() {
        Application app = RuntimeEnvironment.getApplication();
        // only a system process runs, which the basic rule keeps
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(process("android.process.media", 3004, 1013));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);

        IBoostProvider provider = (IBoostProvider) ARouter.getInstance().build("/boost/ProcessManagerActivity").navigation();
        provider.startProcessManager(app, 1);
        ProcessManagerActivity activity = Robolectric.buildActivity(ProcessManagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        run(activity, 300, () -> activity.resultFinished);
        assertTrue(activity.resultFinished);
        assertTrue(activity.processes.isEmpty());
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertEquals(1, activity.resultLayout.flipper.getDisplayedChild());
        assertEquals(activity.getString(R.string.boost_freed_result, Formatter.formatShortFileSize(activity, 0)),
                activity.resultLayout.resultText.getText().toString());
    }
}

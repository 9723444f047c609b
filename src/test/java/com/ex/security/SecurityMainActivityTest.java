package com.ex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.home.list.item.VirusItem;
import app.prefs.AppPrefs;
import privacy.prefs.ClipboardSettings;
import security.scan.ScanResult2;

@RunWith(RobolectricTestRunner.class)
public class SecurityMainActivityTest {

    static SecurityMainActivity openFromVirusCard(Application app) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new VirusItem(app).onClick(home, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SecurityMainActivity.class, started).setup().get();
    }

    static void runUntil(SecurityMainActivity activity) throws InterruptedException {
        for (int i = 0; i < 400 && activity.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void virusCardScansTheRiskGroupsAndTheCardShowsWhatWasFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the clipboard is checked for real (not the first run's guess); a browser left two downloads
        ClipboardSettings.getInstance().setClipboardFirst(false);
        File downloads = new File(Environment.getExternalStorageDirectory(), "Quark/Download");
        assertTrue(downloads.mkdirs());
        for (String name : new String[]{"a.pdf", "b.apk"}) {
            new FileOutputStream(new File(downloads, name)).close();
        }
        assertEquals(0, AppPrefs.getInstance().getSecurityResultPageLastTime());

        SecurityMainActivity activity = openFromVirusCard(app);
        SecurityTimeWallFragment fragment = (SecurityTimeWallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        runUntil(activity);

        assertEquals(ScanResult2.Privacy, activity.result);
        assertEquals(1, fragment.riskTasks.size());
        assertEquals(1, fragment.scanPanel.getShieldView().scanItems.size());
        assertEquals("1 risks found", activity.resultText.getText().toString());
        assertEquals(1, AppPrefs.getInstance().getUndealtRiskCount());
        assertEquals(0, AppPrefs.getInstance().getUndealtVirusCount());
        assertTrue(AppPrefs.getInstance().getSecurityResultPageLastTime() > 0);
        assertEquals("1 risks found", new VirusItem(app).getSubtitle());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stopBeforeThePanelIsInClosesThePageAndKeepsNoResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SecurityMainActivity activity = openFromVirusCard(app);
        SecurityTimeWallFragment fragment = (SecurityTimeWallFragment) activity.getSupportFragmentManager().getFragments().get(0);
        activity.findViewById(R.id.btn_canel).performClick();
        runUntil(activity);

        assertEquals(ScanResult2.Cancel, activity.result);
        assertTrue(activity.isFinishing());
        assertEquals(null, fragment.timeWallThread);
        assertEquals(0, AppPrefs.getInstance().getSecurityResultPageLastTime());
    }
}

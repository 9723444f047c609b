package com.special.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alterel.CleanService;
import com.alterel.keniu.security.update.SecurityDataManager;
import com.special.clean.fragment.CleanShowFragment;
import com.special.home.HomeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import app.clean.CleanConstants;
import app.clean.cache.CacheItem;
import app.home.list.MainFragment;
import app.prescan.alterel.CleanPrefs;
import stub.update.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class CleanGarbageActivityTest {

    /** Lays a file of the given size, with its folders. */
    public static File lay(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    /** The update stand-in, one for the run: the update checker keeps the address it first reads. */
    public static HttpServer updateServer;

    /**
     * The device's part: the storage is mounted; in a bind the clean service is created and its
     * binder handed on; the scan's update check goes to the update stand-in.
     */
    public static void serveCleanService(Application app) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // a new process: the service's start puts the rule data in place again
        SecurityDataManager.instance = null;
        if (updateServer == null) {
            updateServer = UpdateServer.start(0);
            System.setProperty("server.update", "http://127.0.0.1:" + updateServer.getAddress().getPort());
        }
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CleanService.class), service.onBind(null));
    }

    public static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.notes";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        serveCleanService(app);
        // the rule data was checked for updates just now
        CleanPrefs.getInstance().setAlteRelUpdateCheckTime(System.currentTimeMillis());
    }

    @Test
    public void homeJunkButtonAsksForStorageScansListsByKindAndDeletesTheTicked() throws Exception {
        File cache = lay("Android/data/com.example.notes/cache/thumbs.bin", 3000);
        File residual = lay("Android/data/com.example.gone/files/save.dat", 5000);
        // the residual data: GoneApp is com.example.gone's, NotesBackup the installed notes app's
        File leftover = lay("GoneApp/save.dat", 1500);
        File backup = lay("NotesBackup/notes.txt", 800);
        File ad = lay(".adcache/banner.png", 700);
        File apk = lay("Download/old.apk", 2000);
        File photo = lay("DCIM/photo.jpg", 900);

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent started = openFromHomeJunkButton(app, homeTab(home.get()));
        assertEquals(1, started.getIntExtra("comefrom", 0));
        ActivityController<CleanGarbageActivity> screen =
                Robolectric.buildActivity(CleanGarbageActivity.class, started).setup();
        final CleanGarbageActivity activity = screen.get();
        // without storage permission it asks first; granted, it scans
        answerPermissionDialog(activity, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> activity.scanner != null);
        assertNotNull("the scan ends and the list shows", activity.scanner);

        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(CleanShowFragment.class.getName());
        CleanShowFragment list = (CleanShowFragment) shown;
        List<List<CacheItem>> groups = list.scanner.getGroups();
        assertEquals(cache.getParent(), groups.get(0).get(0).getPackageName());
        assertEquals(3000, groups.get(0).get(0).getSize());
        assertEquals(2, groups.get(1).size());
        assertEquals("Gone App", groups.get(1).get(0).getName());
        assertEquals(leftover.getParent(), groups.get(1).get(0).getPackageName());
        assertEquals(1500, groups.get(1).get(0).getSize());
        assertEquals(residual.getParentFile().getParent(), groups.get(1).get(1).getPackageName());
        assertEquals(5000, groups.get(1).get(1).getSize());
        assertEquals(700, groups.get(2).get(0).getSize());
        assertEquals(2000, groups.get(3).get(0).getSize());
        assertEquals("11.9 KB", list.headerView.getText().toString());

        // the APK stays: unticked, the rest goes
        groups.get(3).get(0).setState(CleanConstants.checkStates[1]);
        list.scanner.updateAllCounts();
        CleanShowFragment.refreshSelectedSize(list);
        list.cleanButton.performClick();
        waitFor(() -> activity.resultLayout.flipper.getVisibility() == android.view.View.VISIBLE);

        assertFalse(cache.exists());
        assertFalse(residual.getParentFile().getParentFile().exists());
        assertFalse(ad.exists());
        assertFalse(leftover.exists());
        assertTrue(backup.exists());
        assertTrue(apk.exists());
        assertTrue(photo.exists());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.notes").exists());
        assertEquals("已清理 10.0 KB", activity.resultLayout.resultPanel.text.getText().toString());
        screen.destroy();
        home.destroy();
    }

    @Test
    public void refusedStoragePermissionSendsToTheAppSettings() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<CleanGarbageActivity> screen = Robolectric.buildActivity(CleanGarbageActivity.class,
                openFromHomeJunkButton(app, homeTab(home.get()))).setup();
        Dialog asked = answerPermissionDialog(screen.get(), PackageManager.PERMISSION_DENIED);
        assertFalse(asked.isShowing());
        // asked again: the dialog now sends to the app's settings, and the screen closes
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.clean_permission_content_settings),
                ((TextView) again.findViewById(R.id.common_dialog_content_text)).getText().toString());
        again.findViewById(R.id.common_dialog_ok_btn).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
        assertTrue(screen.get().isFinishing());
        assertNull(screen.get().scanner);
        screen.destroy();
        home.destroy();
    }

    /** The home screen's home tab, as its tab bar opens it. */
    public static MainFragment homeTab(HomeActivity home) {
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MainFragment) home.getCurrentFragment();
    }

    /** The home tab's junk button: the clean screen that it starts. */
    public static Intent openFromHomeJunkButton(Application app, MainFragment tab) {
        tab.headerView.findViewById(com.special.home.R.id.to_junk_manager).performClick();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null
                    && next.getComponent().getClassName().equals(CleanGarbageActivity.class.getName())) {
                return next;
            }
        }
        throw new AssertionError("the clean screen did not start");
    }

    /** The screen's storage permission dialog: OK asks the system, which answers as given. */
    static Dialog answerPermissionDialog(CleanGarbageActivity activity, int answer) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.clean_permission_content),
                ((TextView) dialog.findViewById(R.id.common_dialog_content_text)).getText().toString());
        dialog.findViewById(R.id.common_dialog_ok_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}

package com.special.privacysecurity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.home.list.item.PrivacyItem;
import e.p.z.f.contract.RiskLevel;
import privacy.prefs.ClipboardSettings;

@RunWith(RobolectricTestRunner.class)
public class PrivacySecurityCheckActivityTest {

    /** The browser's bookmarks table, as the legacy browser provider serves it. */
    public static class BrowserProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY, url TEXT, visits INTEGER, date INTEGER, bookmark INTEGER, title TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("bookmarks", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("bookmarks", null, values)));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("bookmarks", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    static void addRow(Context context, String url, int bookmark) {
        ContentValues row = new ContentValues();
        row.put("url", url);
        row.put("title", url);
        row.put("visits", 1);
        row.put("date", System.currentTimeMillis());
        row.put("bookmark", bookmark);
        context.getContentResolver().insert(Uri.parse("content://browser/bookmarks"), row);
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(5);
    }

    /** Two history rows, a clip and a browser download, then the privacy card's check until its result list shows. */
    static ActivityController<PrivacySecurityCheckActivity> checkThreeTraces(Application app) throws Exception {
        Robolectric.setupContentProvider(BrowserProvider.class, "browser");
        addRow(app, "https://a.example/", 0);
        addRow(app, "https://b.example/", 0);
        addRow(app, "https://kept.example/", 1);
        ClipboardSettings.getInstance().setClipboardFirst(false);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "card 6222 0000 1111"));
        File downloads = new File(Environment.getExternalStorageDirectory(), "Quark/Download");
        assertTrue(downloads.mkdirs());
        new FileOutputStream(new File(downloads, "statement.pdf")).close();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PrivacyItem(app).onClick(home, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(100, started.getIntExtra("comefrom", 0));
        ActivityController<PrivacySecurityCheckActivity> controller = Robolectric.buildActivity(PrivacySecurityCheckActivity.class, started).setup();
        for (int i = 0; i < 100 && controller.get().resultAdapter == null; i++) {
            idle();
        }
        return controller;
    }

    @Test
    public void privacyCardFindsHistoryClipAndBrowserFilesByGroupAndFixesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the legacy browser provider is read only up to Android 6
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            ActivityController<PrivacySecurityCheckActivity> controller = checkThreeTraces(app);
            PrivacySecurityCheckActivity activity = controller.get();
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            File download = new File(Environment.getExternalStorageDirectory(), "Quark/Download/statement.pdf");
            // three traces in one group; the other groups have nothing to check
            assertEquals(3, activity.riskTasks.size());
            assertEquals(1, activity.riskGroups.size());
            assertEquals(RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK, activity.riskGroups.get(0));
            assertEquals(5, activity.resultAdapter.getGroupCount());
            assertEquals(4, activity.resultAdapter.getChildrenCount(0));
            assertEquals("3", activity.riskCountView.getText().toString());
            assertEquals(View.VISIBLE, activity.actionButton.getVisibility());

            activity.actionButton.performClick();
            for (int i = 0; i < 100 && !activity.riskTasks.isEmpty(); i++) {
                idle();
            }
            assertEquals(3, activity.removedCount);
            assertEquals("0", activity.riskCountView.getText().toString());
            assertEquals("Done", activity.actionButton.getText().toString());
            Cursor left = app.getContentResolver().query(Uri.parse("content://browser/bookmarks"), null, null, null, null);
            assertEquals(1, left.getCount());
            left.close();
            assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertFalse(download.exists());

            activity.actionButton.performClick();
            for (int i = 0; i < 50 && !activity.resultShown; i++) {
                idle();
            }
            assertTrue(activity.resultShown);
            assertEquals(1, activity.resultView.flipper.getDisplayedChild());
            assertEquals("3 privacy risks fixed", activity.resultView.resultContent.resultText.getText().toString());
            controller.destroy();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void fixWithTheTraceGroupCollapsedStillCleansEveryTrace() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            ActivityController<PrivacySecurityCheckActivity> controller = checkThreeTraces(RuntimeEnvironment.getApplication());
            PrivacySecurityCheckActivity activity = controller.get();
            // the user folds the trace group, so its rows leave the list, then taps fix
            activity.listView.collapseGroup(0);
            idle();
            activity.actionButton.performClick();
            for (int i = 0; i < 100 && !activity.riskTasks.isEmpty(); i++) {
                idle();
            }
            assertEquals(3, activity.removedCount);
            assertTrue(activity.resultAdapter.isCompleted());
            assertEquals("Done", activity.actionButton.getText().toString());
            controller.destroy();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

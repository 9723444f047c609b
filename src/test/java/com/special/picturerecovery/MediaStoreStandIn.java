package com.special.picturerecovery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.recovery.ui.RecoveredFileStore;

/**
 * The device's media store for the tests: images of the recovery folder, when the query asks for
 * its bucket (folder name), newest first, with their paths in _data.
 */
public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        File folder = new File(RecoveredFileStore.RECOVERY_DIR_PATH);
        File[] files = folder.listFiles();
        if (files != null && folder.getName().equals(selectionArgs[0])) {
            List<File> images = new ArrayList<>(Arrays.asList(files));
            images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File image : images) {
                cursor.addRow(new Object[]{image.getAbsolutePath()});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

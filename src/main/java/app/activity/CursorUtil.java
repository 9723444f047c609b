package app.activity;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Closes cursors and streams whatever their state: a null, an already closed one or a failing
 * close is passed over.
 */
public class CursorUtil {
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void close(Cursor cursor) {
        closeCursor(cursor);
    }

    public static void closeQuietly(Cursor cursor) {
        closeCursor(cursor);
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }
        }
    }
}

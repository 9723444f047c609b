package app.privacy.history;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.special.base.application.BaseApplication;

import java.util.ArrayList;

public class BookmarkHelper {

    public final static Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");
    public final static String[] PROJECTION = { "_id", "url", "visits", "date", "bookmark", "title" };

    /**
     * Returns true when at least one history row was deleted, and false when nothing matched, no
     * application context exists, or the provider call throws.
     */
    public static boolean deleteUnbookmarked(){
        Context context = BaseApplication.getContext();
        if (context == null){
            return false;
        }
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        try {
            int result = resolver.delete(BOOKMARKS_URI, "bookmark = 0", null);
            if (result > 0) {
                return true;
            }

            return false;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * A null list, from a missing context or a newer Android version, counts as 0.
     */
    public static int getHistoryCount(){
        ArrayList<Bookmark> list = getHistory();
        if (list != null){
            return list.size();
        }else {
            return 0;
        }
    }

    public static ArrayList<Bookmark> getHistory(){
        Context context = BaseApplication.getContext();
        if (context == null){
            return null;
        }

        // Returns null on Android versions above M (API 23), so from API 24 on history is neither
        // read nor counted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return null;
        }

        Cursor cursor = null;
        ArrayList<Bookmark> list = new ArrayList<>();
        try{
            // Sorting by date desc puts the most recent visit first in the list.
            cursor = BaseApplication.getContext().getContentResolver()
                    .query(BOOKMARKS_URI, PROJECTION, "bookmark = 0", null, "date desc");
            while (cursor != null && cursor.moveToNext()){
                Bookmark bookmark = new Bookmark();

                bookmark.setBookmarkId(cursor.getString(cursor.getColumnIndex("_id")));
                bookmark.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                bookmark.setVisits(cursor.getInt(cursor.getColumnIndex("visits")));
                bookmark.setDate(cursor.getLong(cursor.getColumnIndex("date")));
                bookmark.setBookmark(cursor.getString(cursor.getColumnIndex("bookmark")));
                bookmark.setTitle(cursor.getString(cursor.getColumnIndex("title")));

                list.add(bookmark);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
            }
        }
        // After an exception the rows read so far are still returned, and the cursor is closed in
        // finally either way; a null cursor gives an empty list.
        return list;
    }
}

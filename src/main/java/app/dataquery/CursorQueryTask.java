/*
 * Runs one content-resolver query with the stored URI, projection, selection, arguments and sort
 * order, and appends the resulting Cursor to a list supplied by the caller, who reads it after run
 * returns.
 */
package app.dataquery;

import android.database.Cursor;
import android.net.Uri;

import com.alterel.util.ContentResolverHelper;
import com.alterel.util.ErrorLog;

import java.util.ArrayList;

public class CursorQueryTask implements Runnable {
    public final ContentResolverHelper resolverHolder;
    public final Uri uri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final String sortOrder;
    public final ArrayList results;

    public CursorQueryTask(ContentResolverHelper resolverHolder,
                     Uri uri,
                     String[] projection,
                     String selection,
                     String[] selectionArgs,
                     String sortOrder,
                     ArrayList results) {
        this.resolverHolder = resolverHolder;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.results = results;
    }

    @Override
    public void run() {
        Cursor cursor;

        try {
            cursor = ContentResolverHelper.getResolver(resolverHolder)
                    .query(uri, projection, selection, selectionArgs, sortOrder);
            // The cursor is added as returned, so a null result from query is appended as well;
            // the caller owns the cursor and must close it.
            results.add(cursor);
        } catch (Exception e) {
            // A failed query is logged and appends nothing, so the list stays unchanged on
            // failure.
            ErrorLog.log(e);
        }
    }
}

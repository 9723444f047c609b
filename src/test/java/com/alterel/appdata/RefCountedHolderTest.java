package com.alterel.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.alterel.util.SqliteDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RefCountedHolderTest {

    @Test
    public void queriesTheDataFileAndClosesItOnceIdle() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("rules.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE rules (id INTEGER, path TEXT)");
        db.execSQL("INSERT INTO rules VALUES (?, ?), (?, ?)", new Object[] {1, "a", 2, "b"});
        db.close();

        // a file that is not there: nothing is held and the count is taken back
        RefCountedHolder missing = new SqlDbConnector(file.getPath() + ".none");
        assertNull(missing.acquire());
        assertEquals(0, RefCountedHolder.getRefCount());

        RefCountedHolder holder = new SqlDbConnector(file.getPath());
        SqliteDatabaseHelper conn = holder.acquire();
        assertNotNull(conn);
        SqliteDatabaseHelper.SqlStatement st = conn.createStatement("SELECT id, path FROM rules WHERE path = ?");
        st.bindString(1, "b");
        assertEquals(1, st.executeQuery());
        assertEquals(2, st.getInt(0));
        assertEquals(SqliteDatabaseHelper.SqlStatement.RESULT_DONE, st.step());
        st.reset();

        holder.release(conn);
        assertEquals(0, RefCountedHolder.getRefCount());
        // the file stays open for a while after the last user, then closes
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS);
        assertNotNull(holder.resource);
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertNull(holder.resource);
    }
}

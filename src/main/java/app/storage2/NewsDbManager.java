/*
 * Lazily created singleton that opens the SQLite database directly through NewsDbHelper instead of
 * through the content provider that NewsDao uses. markRead gets a writable database, runs
 * NewsItem.createScenarioTable for the scenario, then sets isread to 1 on the row with the given
 * contentid. If the database cannot be opened, getWritableDb returns null and markRead returns
 * without writing; update failures are printed.
 */
package app.storage2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.special.news.model.AlmeLorScenario;

import app.sdk.NewsSdk;
import callback.Refreshable;
import news.config.NewsItem;

/**
 * <pre>
 *    desc   : 按需触发存储初始化
 * </pre>
 */
public class NewsDbManager implements Refreshable {


    /*** 宿主必须在SDK初始化完成后才可以访问当前对象*/
    public NewsDbManager() {
        // Takes the Context from NewsSdk at construction, so the first getInstance call must come
        // after the SDK has a Context.
        dbHelper = NewsDbHelper.getInstance(NewsSdk.INSTAMCE.getContext());
    }

    // 单例对象
    public static volatile NewsDbManager instance = null;

    public static NewsDbManager getInstance() {
        // 加锁，防止在多线程环境下重复调用
        if (instance == null) {
            synchronized (NewsDbManager.class) {
                if (instance == null) {
                    instance = new NewsDbManager();
                }
            }
        }
        return instance;
    }

    public NewsDbHelper dbHelper = null;

    public SQLiteDatabase getWritableDb() {

        try {
            // Any open failure is turned into null, which callers must check.
            return dbHelper.getWritableDatabase();

        } catch (Exception ex) {
            return null;
        }
    }

    public  static void clearScenario(SQLiteDatabase db, AlmeLorScenario scenario) {
        if (db == null) {
            return;
        }
        // Ignores a null database, otherwise runs NewsItem.createScenarioTable for this scenario
        // on the given connection.
        NewsItem.createScenarioTable(db, scenario);
    }

    public void markRead(AlmeLorScenario scenario, String uuid) {
        final SQLiteDatabase iSql = getWritableDb();
        if (iSql == null) {
            return;
        }
        clearScenario(iSql, scenario);

        ContentValues cv = new ContentValues();
        cv.put("isread", 1);
        try {
            // Marks only rows whose contentid equals uuid; when none match, the update changes
            // nothing and raises no error.
            iSql.update(NewsItem.getTableName(scenario), cv, "contentid=?", new String[]{uuid});
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}

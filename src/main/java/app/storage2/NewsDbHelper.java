/*
 * Opens almelor.db through SQLiteOpenHelper and makes sure each configured scenario has its item
 * table. openCount links onCreate and getWritableDatabase so that insertScenarios runs once per
 * instance.
 */
package app.storage2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.special.news.model.AlmeLorScenario;

import app.sdk.NewsSdk;
import news.DebugLog;
import news.config.NewsItem;
import news.config.NewsResponseHeader;

import java.util.List;

/**
 * Single helper for almelor.db. Scenario item tables are created once per helper instance, either in
 * onCreate or on the first successful getWritableDatabase.
 */
public class NewsDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "almelor.db";

    //DB VERSION
    private static final int DB_VERSION = 30;

    public static NewsDbHelper instance;
    public volatile int openCount = 0;

    public static synchronized NewsDbHelper getInstance(Context context) {
        // Lazy singleton guarded by the class lock; the public constructor can still create
        // separate instances, each with its own openCount.
        if (instance == null)
            instance = new NewsDbHelper(context);
        return instance;
    }

    public NewsDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            // On a fresh database this call runs onCreate, which raises openCount to 1, so the
            // increment below makes it 2 and insertScenarios is not repeated. An existing database
            // reaches 1 here on its first successful open instead.
            SQLiteDatabase db = super.getWritableDatabase();
            // 1회만 동작하도록
            if (++openCount == 1) {
                insertScenarios(db);
            }

            if (DebugLog.enabled) {
                DebugLog.print("* OPEN ALMELOR DB : " + openCount);
            }

            return db;
        } catch (Exception e) {
            DebugLog.error(e.getStackTrace());
        }
        // null is returned when opening fails, so callers must check before use.
        return null;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        ++openCount;
        insertScenarios(db);

        NewsResponseHeader.createTable(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        NewsItem.dropTable(db, oldVersion, newVersion);
        NewsResponseHeader.dropTable(db, oldVersion, newVersion);

        // Recreates the tables through onCreate, which also bumps openCount and so suppresses the
        // later call from getWritableDatabase.
        this.onCreate(db);
    }

    public void insertScenarios(SQLiteDatabase db) {
        List<AlmeLorScenario> scenarios = NewsSdk.INSTAMCE.getScenarioList();

        if (scenarios == null) {
            // A null list leaves no scenario tables created, and nothing is retried on later opens
            // once openCount is past 1.
            return;
        }

        // create scenarios
        for (AlmeLorScenario scenario : scenarios) {
            NewsItem.createScenarioTable(db, scenario);
        }
    }
}

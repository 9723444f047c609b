/*
 * Creates, upgrades and opens the SQLite file that holds per-network link records, the
 * SSID-to-BSSID mapping and the SSID password table. onCreate builds all three tables in one
 * transaction. onUpgrade moves an older schema forward one version at a time by appending columns
 * to the link table, so both routes end with the same column order. One lazily built instance is
 * shared. The overridden open methods delete and recreate the file when SQLite reports corruption,
 * and return null if that recovery also fails.
 */
package app.wifi.util.link;

import static app.wifi.util.link.ApLinkConstants.linkingFreqTable;
import static app.wifi.util.link.SsidBssidMapping.mappingTable;
import static app.wifi.util.link.SsidPassword.passwordTable;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;

import app.image.AppContextHolder;
import app.screen.Logger;
import app.wifi.util.link.ApLinkConstants.ApLinkColumn;
import app.wifi.util.link.ApLinkConstants.ApLinkIndex;
import app.wifi.util.link.SsidBssidMapping.SsidBssidColumn;
import app.wifi.util.link.SsidBssidMapping.SsidBssidIndex;
import app.wifi.util.link.SsidPassword.SsidCapIndex;
import app.wifi.util.link.SsidPassword.SsidPwColumn;

public class WifiRecordDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "wifi_record.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version. The step
     * chain there ends with the 8 to 9 step, so a new version needs its own block after it.
     */
    private static final int DATABASE_VERSION = 9;

    public static WifiRecordDbHelper instance;	
    /**
     * Used only to delete the database file during corruption recovery.
     */
    public Context context;

    public final void createApLinkTable(SQLiteDatabase db) {
    	// The composite key on SSID and CAPABILITIES allows at most one row per network, and
    	// updateApLinkData relies on this when it reads only the first match. readLinkInfo and
    	// hasColumn address columns by ApLinkColumn ordinal, so the declared order matters. The
    	// columns that onUpgrade appends, LINK_STATE through COND_LINK, arrive in the same order
    	// as here.
    	String createAppTable = "CREATE TABLE IF NOT EXISTS " + linkingFreqTable + "("
                + ApLinkColumn.SSID.toString() + " TEXT,"
                + ApLinkColumn.CAPABILITIES.toString() + " TEXT,"
                + ApLinkColumn.START_TIME.toString() + " INTEGER,"
                + ApLinkColumn.LAST_TIME.toString() + " INTEGER,"
                + ApLinkColumn.LINK_COUNT.toString() + " INTEGER,"
                + ApLinkColumn.LINK_STATE.toString() + " INTEGER DEFAULT 0,"
                + ApLinkColumn.IS_WHILTE.toString() + " INTEGER DEFAULT 0,"
                + ApLinkColumn.LAST_SPEED_TEST_TIME.toString() + " INTEGER DEFAULT 0,"
                + ApLinkColumn.IS_POWER_SAVING.toString() + " INTEGER DEFAULT 0,"
                + ApLinkColumn.MAX_SPEED.toString() + " INTEGER DEFAULT 0,"
                + ApLinkColumn.COND_LINK.toString() + " INTEGER DEFAULT 0,"
                + "PRIMARY KEY (" + ApLinkColumn.SSID.toString() + ", "
                    + ApLinkColumn.CAPABILITIES.toString() + ")"
                + ")";
        // IF NOT EXISTS on both statements makes this harmless to run against a file that already
        // has the table.
        db.execSQL(createAppTable);
        String createIndex = "CREATE INDEX IF NOT EXISTS "
                + ApLinkIndex.IDX_APLINK_SSID_CAP + " ON "
                + linkingFreqTable + " ("
                + ApLinkColumn.SSID.toString() + ","
                + ApLinkColumn.CAPABILITIES.toString() + ");";
        db.execSQL(createIndex);
    }
    
    public final void createBssidTable(SQLiteDatabase db) {
    	// Each BSSID seen for a network is its own row. The three-column key turns a repeat of the
    	// same SSID, capabilities and BSSID into a constraint violation, which insertApRecord
    	// catches and ignores.
    	String createTableScript = "CREATE TABLE IF NOT EXISTS " + mappingTable + "("
                + SsidBssidColumn.SSID.toString() + " TEXT,"
                + SsidBssidColumn.CAPABILITIES.toString() + " TEXT,"
                + SsidBssidColumn.BSSID.toString() + " TEXT,"
                + "PRIMARY KEY (" + SsidBssidColumn.SSID.toString() + ", "
                    + SsidBssidColumn.CAPABILITIES.toString() + ", "
                    + SsidBssidColumn.BSSID.toString() + ")"
                + ")";
        db.execSQL(createTableScript);
        String createIndex = "CREATE INDEX IF NOT EXISTS "
                + SsidBssidIndex.INDEX_SSID_BSSID_MAP_SSID_CAP + " ON "
                + mappingTable + " ("
                + SsidBssidColumn.SSID.toString() + ", "
                + SsidBssidColumn.CAPABILITIES.toString() + ");";
        db.execSQL(createIndex);
    }
    
    public final void createPwTable(SQLiteDatabase db) {
        // Same shape as the mapping table, with the password in place of the BSSID. IF NOT EXISTS
        // lets the upgrade step for version 6 call this even when the table already exists.
        String createTableScript = "CREATE TABLE IF NOT EXISTS " + passwordTable + "("
                + SsidPwColumn.SSID.toString() + " TEXT,"
                + SsidPwColumn.CAPABILITIES.toString() + " TEXT,"
                + SsidPwColumn.PW.toString() + " TEXT,"
                + "PRIMARY KEY (" + SsidPwColumn.SSID.toString() + ", "
                    + SsidPwColumn.CAPABILITIES.toString() + ", "
                    + SsidPwColumn.PW.toString() + ")"
                + ")";
        db.execSQL(createTableScript);
        String createIndex = "CREATE INDEX IF NOT EXISTS "
                + SsidCapIndex.INDEX_SSID_CAPABILITIES_MAP_SSID_CAP + " ON "
                + passwordTable + " ("
                + SsidPwColumn.SSID.toString() + ", "
                + SsidPwColumn.CAPABILITIES.toString() + ");";
        db.execSQL(createIndex);
    }
    
    /**
     * ALTER TABLE ADD COLUMN appends at the end of the table and fails if the column is already
     * there. Each add method must therefore run only from its own upgrade step.
     */
    public final void addWhiteListColumn(SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();
        query.append("ALTER TABLE ").append(linkingFreqTable)
        .append(" ADD COLUMN ").append(ApLinkColumn.IS_WHILTE.toString())
        .append(" INTEGER DEFAULT 0");
        Logger.log("WifiRecordData", query.toString());
        db.execSQL(query.toString());
    }

    public final void addLastSpeedTestTimeColumn(SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();
        query.append("ALTER TABLE ")
                .append(linkingFreqTable)
                .append(" ADD COLUMN ")
                .append(ApLinkColumn.LAST_SPEED_TEST_TIME.toString())
                .append(" INTEGER DEFAULT 0");
        Logger.log("WifiRecordData", query.toString());
        db.execSQL(query.toString());
   }
    
    public final void addPowerSavingColumn(SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();
        query.append("ALTER TABLE ")
                .append(linkingFreqTable)
                .append(" ADD COLUMN ")
                .append(ApLinkColumn.IS_POWER_SAVING.toString())
                .append(" INTEGER DEFAULT 0");
        Logger.log("WifiRecordData", query.toString());
        db.execSQL(query.toString());
    }
    
    /**
     * Upgrade step from version 6 to 7, which keeps the password schema defined in one place.
     */
    public final void upgradeCreatePwTable(SQLiteDatabase db) {
        createPwTable(db);
    }
    
    public WifiRecordDbHelper(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
	}
    
    /**
     * Lazily builds one helper on the application context. Synchronized so that concurrent first
     * calls share a single instance.
     */
    public static synchronized SQLiteOpenHelper getInstance() {
        if(instance == null) {
        	instance =  new WifiRecordDbHelper(AppContextHolder.getAppContext());
        }
    	return instance;
    }
    
    
    @Override
    public final SQLiteDatabase getReadableDatabase() {
        // Locking on this serializes corruption recovery with getWritableDatabase, so two threads
        // cannot delete the file at once.
        synchronized (this) {
            SQLiteDatabase db = null;
            try {
                db = super.getReadableDatabase();
            } catch (SQLiteDatabaseCorruptException e) {
                try {
                    // Deleting the file first makes the next open find no database, so
                    // SQLiteOpenHelper runs onCreate and builds a fresh schema. Any runtime
                    // failure here leaves db null, so callers must accept a null return.
                    context.deleteDatabase(DATABASE_NAME);
                    db = super.getWritableDatabase();
        
                } catch (RuntimeException doNothing) {
                }
            }
            return db;
        }
    }
    
    @Override
    public final SQLiteDatabase getWritableDatabase() {
        // Same recovery as getReadableDatabase. Any other Throwable from the first open is also
        // absorbed, so every failure comes back as null rather than as an exception.
        synchronized (this) {
            SQLiteDatabase db = null;
			try {
                db = super.getWritableDatabase();
			} catch (SQLiteDatabaseCorruptException e) {
			    try {
			        context.deleteDatabase(DATABASE_NAME);
			        db = super.getWritableDatabase();
			    } catch (RuntimeException doNothing) {
	            }
			} catch (Throwable doNothing) {
			}
            return db;
        }
    }

    /**
     * Upgrade step from version 7 to 8. Existing rows get 0, and updateApLinkData treats that as
     * no recorded speed because any positive result exceeds it.
     */
    public final void addMaxSpeedColumn(SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();
        String tablename = ApLinkConstants.linkingFreqTable;
        String maxSpeedColumn = ApLinkColumn.MAX_SPEED.toString() + " INTEGER DEFAULT 0";
        query.append("ALTER TABLE ")
        .append(tablename)
        .append(" ADD COLUMN ")
        .append(maxSpeedColumn);
        db.execSQL(query.toString());
    }
    
    /**
     * Last upgrade step, 8 to 9. Existing rows start with a count of 0, which updateApLinkData
     * raises for links made one to two days apart.
     */
    public final void addCondLinkColumn(SQLiteDatabase db) {
        StringBuilder query = new StringBuilder();
        String tablename = ApLinkConstants.linkingFreqTable;
        String condLinkColumn = ApLinkColumn.COND_LINK.toString() + " INTEGER DEFAULT 0";
        query.append("ALTER TABLE ")
        .append(tablename)
        .append(" ADD COLUMN ")
        .append(condLinkColumn);
        db.execSQL(query.toString());
    }
    
    /**
     * Runs for the step from version 1. When the stored version is 2, it runs only if hasColumn
     * finds no LINK_STATE column.
     */
    public final void addLinkStateColumn(SQLiteDatabase db) {
    	StringBuilder query = new StringBuilder();
        query.append("ALTER TABLE ").append(linkingFreqTable)
        .append(" ADD COLUMN ").append(ApLinkColumn.LINK_STATE.toString())
        .append(" INTEGER DEFAULT 0");
        Logger.log("WifiRecordData", query.toString());
        db.execSQL(query.toString());
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	// Without setTransactionSuccessful, endTransaction rolls back. A failure partway through
    	// therefore leaves none of the three tables.
    	try{
    	    db.beginTransaction();
    		createApLinkTable(db);
    		createBssidTable(db);
    		createPwTable(db);
    		db.setTransactionSuccessful();
    	} finally {
    	    db.endTransaction();
    	}
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	Logger.log("WifiRecordData", "oldVersion:" + oldVersion
                + ", newVersion:" + newVersion);
        // Keeps the stored version, because oldVersion is advanced as each step runs. The steps
        // are cascading ifs, and each one bumps oldVersion so the next block also fires. For
        // example, a stored 5 adds the power-saving column, creates the password table, then adds
        // the max-speed and cond-link columns, ending at 9.
        final int startVersion = oldVersion;
        try{
            db.beginTransaction();
            if(oldVersion < 2) {
                addLinkStateColumn(db);
                oldVersion++;
            }
            if(2 == oldVersion) {
                // when upgrading from version 2, make sure the link state column exists
                if(startVersion == 2) {
                    // Compares the name stored at the LINK_STATE ordinal position. A table coming
                    // from version 1 skips this check because the column was just added above.
                    if(!hasColumn(db, linkingFreqTable,
                            ApLinkColumn.LINK_STATE.toString(),
                            ApLinkColumn.LINK_STATE.ordinal())) {
                        addLinkStateColumn(db);
                    }
                }
                oldVersion++;
            }
            if(3 == oldVersion) {
                addWhiteListColumn(db);
                oldVersion++;
            }
            if(4 == oldVersion) {
                addLastSpeedTestTimeColumn(db);
                oldVersion++;
            }
            if(5 == oldVersion) {
                addPowerSavingColumn(db);
                oldVersion++;
            }
            if(6 == oldVersion) {
                upgradeCreatePwTable(db);
                oldVersion++;
            }
            if(7 == oldVersion) {
                addMaxSpeedColumn(db);
                oldVersion++;
            }
            if(8 == oldVersion) {
                // No increment is needed, since no later block reads oldVersion.
                addCondLinkColumn(db);
            }
    	    db.setTransactionSuccessful();
    	    Logger.log("WifiRecordData", "Upgrade done");
		} catch (RuntimeException e) {
			Logger.log("WifiRecordData", "Upgrade fail to upgrade" + e);
			// The rethrow happens with setTransactionSuccessful skipped, so endTransaction rolls
			// back every step already applied. The schema ends either fully upgraded or unchanged.
			throw e;
		} finally {
		    db.endTransaction();
		}
    }

    public final boolean hasColumn(SQLiteDatabase db, String tableName, String columnName,
            int index) {
        Cursor c = null;
        try{
            c = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            if (c.getCount() <= index) {
                return false;
            }
            c.moveToPosition(index);
            return c.getString(1).equals(columnName);
        }catch(Exception e) {
            Logger.log("WifiRecordData", "Fail to check column on " + tableName + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

}

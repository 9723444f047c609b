package ad.config.model;

import android.database.sqlite.SQLiteDatabase;

import app.cloud.store.ConfigHelper;

/**
 * One ad source of a position: the network and kind (sdkName, e.g. "gdt_feed"), the network's
 * code id, its weight and how many ads to ask for. Stored in the posinfo table of ad_sdk.db.
 */
public class AdConfig {
    public String posId;
    public String sdkName;
    public String codeId;
    public int weight;
    public int count;

    /** The network: the part of sdkName before the first "_". */
    public String getPlatform() {
        if (sdkName == null) {
            return null;
        }
        int cut = sdkName.indexOf('_');
        return cut < 0 ? sdkName : sdkName.substring(0, cut);
    }

    public static void createTable(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " posid TEXT, name TEXT, codeid TEXT, weight INTEGER, count INTEGER)");
    }

    public static void dropTable(SQLiteDatabase db, String table) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
    }

    /** Whether the cloud lets the position load from several networks at once (the mixed loader). */
    public static boolean isCloudEnabled(String posId) {
        return ConfigHelper.getBooleanValue(1, "load_ad_opt_section_" + posId, "load_ad_opt_switch", false);
    }
}

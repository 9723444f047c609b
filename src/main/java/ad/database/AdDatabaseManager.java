/*
 * Holds the AdSqliteHelper for the ad database. getInstance creates the manager on its first call,
 * using double-checked locking on the class and a volatile field, and returns that same instance
 * on later calls.
 */
package ad.database;

import android.content.Context;

public class AdDatabaseManager {
    public static volatile AdDatabaseManager instance;
    public AdSqliteHelper helper;

    public AdDatabaseManager(Context context) {
        this.helper = new AdSqliteHelper(context);
    }

    /**
     * Only the context from the call that builds the instance is used; contexts passed to later
     * calls are ignored.
     */
    public static AdDatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDatabaseManager.class) {
                if (instance == null) {
                    instance = new AdDatabaseManager(context);
                }
            }
        }
        return instance;
    }

    public AdSqliteHelper getHelper() {
        return this.helper;
    }
}

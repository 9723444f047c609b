package app.infoc.core.engine;

import android.content.ContentValues;

/**
 * The fields every report carries (device, version, channel, ...), set once by InfocSdk.init.
 */
public class PublicData {

    private static final PublicData instance = new PublicData();

    public String tableName;
    public ContentValues commonValues;
    public int usage;
    public boolean initialized;

    public static PublicData getInstance() {
        return instance;
    }

    /** Another process of the app sent new common fields. */
    public void updatePublicData(ContentValues values) {
        if (values != null) {
            commonValues = values;
        }
    }
}

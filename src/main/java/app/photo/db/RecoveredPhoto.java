/*
 * Holds one recovered-photo row, with type kept as a bit set that hasFlag and addFlag test and
 * extend.
 */
package app.photo.db;

import android.text.TextUtils;

public class RecoveredPhoto {

    public String path;

    public long date;

    /**
     * New objects start with this value set; addFlag ORs more bits on top, so 4 plus flag 2 gives
     * 6.
     */
    public int type = 4;

    public int operation;

    public boolean hasFlag(int flag) {
        return (flag & type) != 0;
    }

    public void addFlag(int flag) {
        if (!hasFlag(flag)) {
            type |= flag;
        }
    }

    public boolean hasPath() {
        return !TextUtils.isEmpty(path);
    }

}

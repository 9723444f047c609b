/*
 * Preference wrapper over MmkvPrefsBase that stores the last optimize time and reads a last size
 * under fixed keys. It forwards the battery level from AppPrefs. The nested Holder builds the
 * shared instance the first time getInstance is called, relying on class initialization instead of
 * an explicit lock.
 */
package e.p.y.boost;

import app.prefs.AppPrefs;
import app.prefs.MmkvPrefsBase;

public class PowerSaveSettings extends MmkvPrefsBase {
    private static class Holder {
        public static final PowerSaveSettings INSTANCE = new PowerSaveSettings(null);

        public static PowerSaveSettings getInstance() {
            return INSTANCE;
        }
    }

    public static PowerSaveSettings getInstance() {
        return Holder.getInstance();
    }

    /**
     * Delegates to the no-argument constructor and ignores the token; Holder passes null here.
     */
    public PowerSaveSettings(final ConstructorToken token) {
        this();
    }

    public PowerSaveSettings() {
    }

    public void setLastOptimizeTime(final long time) {
        this.putLong2("power_save_last_optimize_time", time);
    }

    public long getLastOptimizeTime() {

        return this.getLong2("power_save_last_optimize_time", 0L);

    }

    public int getLastSize() {

        return this.getInt3("power_save_last_size_key", -1);

    }

    public int getBatteryLevel() {
        return AppPrefs.getInstance().getBatteryPercentage();
    }
}

/*
 * Supplies the LazySingleton hook that builds the HostLockerPrefs instance returned by
 * HostLockerPrefs.getInstance.
 */
package locker.config;

import app.screen.LazySingleton;

public final class HostLockerPrefsFactory extends LazySingleton<HostLockerPrefs> {
        @Override
        public HostLockerPrefs create() {
            return new HostLockerPrefs();
        }
    }

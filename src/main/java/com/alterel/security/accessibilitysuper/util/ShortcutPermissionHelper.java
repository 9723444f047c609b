package com.alterel.security.accessibilitysuper.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the observers waiting for the shortcut permission to be switched on.
 */
public class ShortcutPermissionHelper {
    public interface EnableObserver {
    }

    private final List<EnableObserver> mObservers = new ArrayList<>();

    public void unregisterEnableObserver(EnableObserver observer) {
        mObservers.remove(observer);
    }
}

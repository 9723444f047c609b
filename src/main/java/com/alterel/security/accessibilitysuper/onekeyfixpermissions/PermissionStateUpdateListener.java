package com.alterel.security.accessibilitysuper.onekeyfixpermissions;

/**
 * The one-key screen's per-type results, as the manual fix reads and writes them.
 */
public interface PermissionStateUpdateListener {
    boolean get(int type);

    void put(int type, boolean enabled);

    boolean manuallyFixFinish();

    boolean needUi();
}

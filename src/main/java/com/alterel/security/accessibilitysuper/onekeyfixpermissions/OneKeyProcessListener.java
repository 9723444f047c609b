package com.alterel.security.accessibilitysuper.onekeyfixpermissions;

/**
 * Told each change of the one-key screen's state.
 */
public interface OneKeyProcessListener {
    enum RepairState {
        ANALYSING, READY, REPAIRING, REPAIROVER, MANUALLY, ALLSUCCESS
    }

    void onStatusChanged(RepairState newStatus);
}

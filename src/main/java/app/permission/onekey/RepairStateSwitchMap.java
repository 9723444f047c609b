/*
 * Static table that turns each RepairState constant into a case number from 1 to 6, indexed by the
 * constant's ordinal, so a switch can branch on the number. ANALYSING through ALLSUCCESS map to 1
 * through 6 in the order listed, and any entry left unset stays 0.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.onekeyfixpermissions.OneKeyProcessListener;

public class RepairStateSwitchMap {

    /**
     * The length equals the number of RepairState constants, so every ordinal is a valid index.
     * For example, if READY has ordinal 1, slot 1 holds 2.
     */
    public static final int[] $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState = new int[OneKeyProcessListener.RepairState.values().length];

    static {
        // Each assignment is wrapped on its own, so a constant absent from the enum at run time
        // raises NoSuchFieldError only for its own entry. That entry stays 0 while the rest are
        // still filled.
        try {
            $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState[OneKeyProcessListener.RepairState.ANALYSING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState[OneKeyProcessListener.RepairState.READY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState[OneKeyProcessListener.RepairState.REPAIRING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState[OneKeyProcessListener.RepairState.REPAIROVER.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState[OneKeyProcessListener.RepairState.MANUALLY.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$alterel$security$accessibilitysuper$onekeyfixpermissions$OneKeyProcessListener$RepairState[OneKeyProcessListener.RepairState.ALLSUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
    }
}

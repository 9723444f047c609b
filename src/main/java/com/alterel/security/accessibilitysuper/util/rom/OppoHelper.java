package com.alterel.security.accessibilitysuper.util.rom;

public class OppoHelper {
    /** ColorOS keeps its own float window switch from ColorOS 3 on. */
    public static boolean isOppoNeedApplyFloatWindowPermission() {
        return DeviceUtils.isAboveColoerOSV3();
    }
}

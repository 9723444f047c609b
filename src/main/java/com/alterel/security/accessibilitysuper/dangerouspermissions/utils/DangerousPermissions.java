package com.alterel.security.accessibilitysuper.dangerouspermissions.utils;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the runtime permissions as the dialogs show them, and their one-key permission types.
 */
public class DangerousPermissions {
    public static final int TYPE_UNKNOWN = -1;

    public static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA: return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: return "存储";
            case Manifest.permission.READ_PHONE_STATE: return "电话";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION: return "位置信息";
            case Manifest.permission.RECORD_AUDIO: return "麦克风";
            case Manifest.permission.READ_CONTACTS: return "通讯录";
            default: return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public static List<String> getPermissionNames(String[] permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = getPermissionName(permission);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /** The type util.PermissionHelper checks the permission under: camera 5, storage 21, phone 23. */
    public static int getPermissionType(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA: return 5;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: return 21;
            case Manifest.permission.READ_PHONE_STATE: return 23;
            default: return TYPE_UNKNOWN;
        }
    }
}

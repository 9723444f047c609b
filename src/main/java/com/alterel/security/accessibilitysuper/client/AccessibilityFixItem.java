package com.alterel.security.accessibilitysuper.client;

import java.util.List;

/**
 * A group of permission types fixed together, as the UI side reports them.
 */
public class AccessibilityFixItem {
    private final List<Integer> mPermissionIds;

    public AccessibilityFixItem(List<Integer> permissionIds) {
        mPermissionIds = permissionIds;
    }

    public boolean containPermissionID(int permissionId) {
        return mPermissionIds != null && mPermissionIds.contains(permissionId);
    }
}

package com.alterel.security.accessibilitysuper.client;

/**
 * UI side of a fix: what UiMessageHandlerImp and UiMessageHandler hand on.
 */
public interface IPermissionFixedHandler {
    void onPermissionFixHandleFinished(boolean isFixed);

    void onFixedTimeout();

    void onSinglePermissionFixed(AccessibilityFixItem item, int type);

    void onSinglePermissionFixStart(AccessibilityFixItem item, int type);

    void onFixTimeout();

    void onFixFinished();
}

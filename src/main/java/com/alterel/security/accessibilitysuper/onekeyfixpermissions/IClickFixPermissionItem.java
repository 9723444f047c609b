package com.alterel.security.accessibilitysuper.onekeyfixpermissions;

import com.alterel.security.accessibilitysuper.modle.rulebean.PermissionRuleBean;

/**
 * Opens the settings page of one permission type for the manual fix.
 */
public interface IClickFixPermissionItem {
    void onBack();

    void onClickAccessibilityPermission(PermissionRuleBean bean);

    void onClickAppUsageInfoPermission(PermissionRuleBean bean);

    void onClickAutoStartPermission(PermissionRuleBean bean);

    void onClickBackgroundPopupWindowPermission(PermissionRuleBean bean);

    void onClickBatterySavePermission(PermissionRuleBean bean);

    void onClickCameraPermission(PermissionRuleBean bean);

    void onClickDozeWhiteListPermission(PermissionRuleBean bean);

    void onClickFloatWindowPermission(PermissionRuleBean bean);

    void onClickInstalledAppListPermission(PermissionRuleBean bean);

    void onClickModifySystemSettings(PermissionRuleBean bean);

    void onClickNotificationPermission(PermissionRuleBean bean);

    void onClickOverlayWindowPermission(PermissionRuleBean bean);

    void onClickPackageAllowNotificationPermission(PermissionRuleBean bean);

    void onClickPackageInstallsPermission(PermissionRuleBean bean);

    void onClickPhoneStatePermission(PermissionRuleBean bean);

    void onClickRecentlyLockPermission(PermissionRuleBean bean);

    void onClickScreenLockShowPermission(PermissionRuleBean bean);

    void onClickScreenLockShowPermissionNew(PermissionRuleBean bean);

    void onClickShortCutPermission(PermissionRuleBean bean);

    void onClickStoragePermission(PermissionRuleBean bean);
}

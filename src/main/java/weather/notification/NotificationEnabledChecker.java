/*
 * Decides whether the permanent notification is enabled by combining the stored switch value with
 * a remote config flag. It writes the switch back when the stored value is the default or is
 * promoted through FlagCache.
 */
package weather.notification;

import app.cloud.store.ConfigHelper;
import app.config.FlagCache;
import app.notification.NotificationPrefs;

/**
 * @Desc: 本工具类主要是用于检测 通知栏Notification是否可用
 */
public class NotificationEnabledChecker {

        /**
         * 常驻工具栏 开关
         */
        private static final int BOTH_CLOSE = 0;
        /**
         * Stored switch values: 0 means both closed, 1 means permanent only, 2 means both allowed
         * with permanent closed, 3 means both allowed, and -1 means nothing stored.
         */
        private static final int PERMANENT_ALLOW_ONLY = 1;
        private static final int BOTH_ALLOW_PERMANENT_CLOSE = 2;
        private static final int BOTH_ALLOW = 3;
        private static final int DEFAULT_STATE = -1;

    /**
         * 常驻通知栏是否被允许
         */
        public static boolean isPermanentNotificationEnabled() {

            int switchValue = NotificationPrefs.getInstance().getNotificationToolSwitch();
            // The remote config flag defaults to true when it is absent.
            boolean updateSwitch = ConfigHelper.getBooleanValue(15, "permanent_tool_notification_section", "key_permanent_tool_notification_switch", true);
            // A stored 2 or 3 follows the config flag: true gives 3 and false gives 2. Case 2
            // below is therefore reached only when the flag is false.
            if (switchValue == BOTH_ALLOW_PERMANENT_CLOSE || switchValue == BOTH_ALLOW) {
                if (updateSwitch) {
                    switchValue = BOTH_ALLOW;
                } else {
                    switchValue = BOTH_ALLOW_PERMANENT_CLOSE;
                }
            }
            switch (switchValue) {
                case BOTH_CLOSE:
                    return false;
                case PERMANENT_ALLOW_ONLY:
                    return true;
                case BOTH_ALLOW_PERMANENT_CLOSE:
                    // If FlagCache bit 26 is set, the switch is saved as 3 and the notification is
                    // enabled.
                    if (FlagCache.isBit26Set() ) {
                        NotificationPrefs.getInstance().setNotificationToolSwitch(BOTH_ALLOW);
                        return true;
                    } else {
                        return false;
                    }
                case BOTH_ALLOW:
                    return true;
                case DEFAULT_STATE:
                // On the first call or for any unrecognized value, 3 or 2 is stored according to
                // the flag, and the flag is returned. For example, with the flag false this stores
                // 2 and returns false.
                default:
                    if (updateSwitch) {
                        NotificationPrefs.getInstance().setNotificationToolSwitch(BOTH_ALLOW);
                    } else {
                        NotificationPrefs.getInstance().setNotificationToolSwitch(BOTH_ALLOW_PERMANENT_CLOSE);
                    }
                    return updateSwitch;
            }
        }
}

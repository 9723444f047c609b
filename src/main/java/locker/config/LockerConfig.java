/*
 * Reads locker switches and numbers from cloud config through ConfigHelper, falling back to a
 * built-in default when no value is set. Each call queries a key group and field afresh. Several
 * getters also log the value they read under the Plugged_locker tag.
 */
package locker.config;

import app.cloud.store.ConfigHelper;
import app.screen.Logger2;

public class LockerConfig {

    /** 锁屏总开关 */
    public static boolean isLockerOpen() {
        return ConfigHelper.getBooleanValue(1, "cm_cn_main_open_locker", "switch", true);
    }

    /** 云控：屏保对抗时间 */
    public static int getCloudConfirmTime() {
        // Uses its own key group, unlike the other getters here, and falls back to 500 when the
        // cloud gives no value.
        return ConfigHelper.getIntValue(1, "cloud_screen_saver_confrontation_key", "cloud_screen_saver_confrontation_time", 500);
    }

    /** 锁屏唤醒间隔 */
    public static int getOpenLockerInterval() {
        // Shares the cm_cn_main_open_locker group with the master switch and falls back to 10.
        return ConfigHelper.getIntValue(1, "cm_cn_main_open_locker", "open_locker_interval", 10);
    }

    /** 锁屏 Activity flag */
    public static int getLockerActivityFlag() {
        int flag = ConfigHelper.getIntValue(1, "cm_cn_main_open_locker", "class_nameid", 1);
        Logger2.log("Plugged_locker", "锁屏Activity flag=" + flag);
        return flag;
    }

    /** 锁屏新闻是否启用 */
    public static boolean isNewsEnabled() {
        boolean enabled = ConfigHelper.getBooleanValue(1, "cm_cn_main_open_locker", "open_news", true);
        Logger2.log("Plugged_locker", "锁屏新闻的云控" + (enabled ? "已打开" : "已关闭"));
        return enabled;
    }

    /** 大卡触摸点击是否启用 */
    public static boolean isTouchClickEnabled() {
        // The only switch in this class that defaults to false, so touch-to-click stays off unless
        // the cloud turns it on.
        boolean enabled = ConfigHelper.getBooleanValue(1, "cm_touch_click", "main_locker_touch", false);
        Logger2.log("Plugged_locker", "锁屏大卡触摸即点击的云控" + (enabled ? "已打开" : "已关闭"));
        return enabled;
    }

    /** 设置入口是否显示 */
    public static boolean isSettingShown() {
        boolean shown = ConfigHelper.getBooleanValue(
                1, "cm_cn_main_open_locker", "show_setting", true);
        Logger2.log("Plugged_locker", "锁屏新闻的云控" + (shown ? "已打开" : "已关闭"));
        return shown;
    }
}

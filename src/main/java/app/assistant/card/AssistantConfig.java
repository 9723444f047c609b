/*
 * Reads assistant, wifi-card, interstitial and task-scene settings from remote configuration
 * through ConfigHelper. Each accessor names a configuration section and key and passes its own
 * default value. The class keeps no state, so every call asks ConfigHelper again and reflects
 * whatever it returns at that moment. Most methods only return a value; canShowTaskScene is the
 * one with logic, building a per-task key and matching the current page id against a
 * comma-separated scene list.
 */
package app.assistant.card;

import android.text.TextUtils;

import app.assistant.data.DefaultConfigJson;
import app.cloud.store.ConfigHelper;
import app.screen.Logger2;

public class AssistantConfig {
    /**
     * Log tag used by canShowTaskScene when a task is rejected for a scene.
     */
    private static final String TAG = "Assistant";

    // ----------------------- 辅助开关 ------------------------------

    public static boolean isAssistantTouchEnabled() {
        // The three touch switches share the cm_touch_click section and all default to false, so
        // they stay off unless configuration enables them.
        return ConfigHelper.getBooleanValue(1, "cm_touch_click", "assistant_touch", false);
    }

    public static boolean isOutPopupTouchEnabled() {
        return ConfigHelper.getBooleanValue(1, "cm_touch_click", "out_popup_touch", false);
    }

    public static boolean isSuperAssistantTouchEnabled() {
        return ConfigHelper.getBooleanValue(1, "cm_touch_click", "super_ssistant_touch", false);
    }

    public static int getCareShowNumber() {
        // Care and normal show numbers read separate keys in cmcooler_assistant_control, with
        // defaults 2 and 1.
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_control", "care_show_number", 2);
    }

    public static boolean isSeetintPagesEnabled() {
        return ConfigHelper.getBooleanValue(1, "cmcooler_assistant_control", "seetint_pages", true);
    }

    /**
     * 获取头部广告类型
     */
    public static int getHeadAdType() {
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_control", "headad_type", 2);
    }

    public static int getNormalShowNumber() {
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_control", "normal_show_number", 1);
    }

    public static int getTimeInterval() {
        // The default of 60 is a plain number; callers decide the unit.
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_control", "time_interval", 60);
    }

    // ----------------------- wifi 卡片 ----------------------------

    /**
     * 获取wifi逻辑是否打开标志
     */
    public static boolean isWifiSwitchEnabled() {
        // Defaults to true, so the wifi logic stays on unless configuration turns it off.
        return ConfigHelper.getBooleanValue(1, "cmcooler_assistant_wifi", "switch", true);
    }

    public static int getWifiTimeInterval() {
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_wifi", "time_interval", 30);
    }

    public static int getWifiTimeIntervalSame() {
        // Separate from getWifiTimeInterval: a distinct key with its own default of 6.
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_wifi", "time_interval_same", 6);
    }

    // ----------------------- 普通卡片 ------------------------------

    public static String getCareCardTime() {
        // The default is null, so callers must handle a missing time string; the same holds for
        // the other card time getters.
        return ConfigHelper.getStringValue(1, "cmcooler_assistant_control", "care_card_time", null);
    }

    public static int getCloseTime() {
        return ConfigHelper.getIntValue(1, "cmcooler_assistant_control", "close_time", 10);
    }

    public static String getMncardTime() {
        return ConfigHelper.getStringValue(1, "cmcooler_assistant_control", "mncard_time", null);
    }

    public static String getMcardTime() {
        return ConfigHelper.getStringValue(1, "cmcooler_assistant_control", "mcard_time", null);
    }

    public static boolean isNewUser() {
        return ConfigHelper.getBooleanValue(1, "cm_assistant_avoid_scene", "new_user", false);
    }

    /**
     * 获取新用户保护时长（渠道）
     */
    public static int getNewUserProtectChannel() {
        // The channel and market protection lengths both default to 1440 and live in the same
        // section as the interstitial switch.
        return ConfigHelper.getIntValue(1, "cm_out_interstitial", "newuser_protect_channel", 1440);
    }

    /**
     * 获取新用户保护时长（市场）
     */
    public static int getNewUserProtectMarket() {
        return ConfigHelper.getIntValue(1, "cm_out_interstitial", "newuser_protect_market", 1440);
    }

    public static String getNcardTime() {
        return ConfigHelper.getStringValue(1, "cmcooler_assistant_control", "ncard_time", null);
    }

    /**
     * 午间卡片展示时间
     */
    public static String getNoonCardTime() {
        return ConfigHelper.getStringValue(1, "cmcooler_assistant_control", "noon_card_time", null);
    }

    public static boolean isReasonSwitchEnabled() {
        return ConfigHelper.getBooleanValue(1, "cheetah_assistant_locker_switch", "reason_switch", false);
    }

    public static String getSeetingsContent() {
        // Falls back to the bundled DefaultConfigJson.defaultJson text rather than null.
        return ConfigHelper.getStringValue(1, "cheetah_assistant_seetings_control", "seetings_content", DefaultConfigJson.defaultJson);
    }


    /**
     * 获取插屏开关
     */
    public static boolean isInterstitialSwitchEnabled() {
        return ConfigHelper.getBooleanValue(1, "cm_out_interstitial", "switch", true);
    }

    public static int getAdInterval() {
        return ConfigHelper.getIntValue(1, "cm_out_interstitial", "ad_inter", 30);
    }

    public static int getMinTimeInterval() {
        return ConfigHelper.getIntValue(1, "cm_out_fun", "min_time_interval", 60);
    }

    /**
     * 获取任务优先级
     */
    public static String getTaskPriority() {
        // Returned as a raw string such as "5,1,2,3,4"; splitting it into task ids is left to the
        // caller.
        return ConfigHelper.getStringValue(1, "cm_out_fun", "task_priority", "5,1,2,3,4");
    }

    public static boolean isEntranceAssistantShow() {
        return ConfigHelper.getBooleanValue(1, "cm_cn_wifi_texting", "entrance_assistant_show", true);
    }

    public static int getAdOtherInter() {
        // Shares cm_out_interstitial with getAdInterval but reads its own key, defaulting to 10
        // instead of 30.
        return ConfigHelper.getIntValue(1, "cm_out_interstitial", "ad_other_inter", 10);
    }

    /**
     * 获取某任务是否应该在某场景下展示
     *
     * @param taskId          任务ID
     * @param defaultSceneIds 默认场景ID列表
     * @param pageId          场景ID
     * @return 是否应展示
     */
    public static boolean canShowTaskScene(int taskId, String defaultSceneIds, int pageId) {
        // Each task has its own key, e.g. taskId 3 reads "task_scene_3" from cm_out_fun, with
        // defaultSceneIds as the fallback.
        String key = "task_scene_" + taskId;
        String sceneIds = ConfigHelper.getStringValue(1, "cm_out_fun", key, defaultSceneIds);
        // A null or empty list always hides the task. Otherwise pageId is matched against each
        // comma-separated entry of the list string, e.g. "1,2" with pageId 2 returns true.
        if (!TextUtils.isEmpty(sceneIds)) {
            for (String id : sceneIds.split(",")) {
                // The trim lets lists written with spaces, such as "1, 2", still match. The
                // comparison is on strings, so an entry "02" would not match pageId 2.
                if (id.trim().equals(String.valueOf(pageId))) {
                    return true;
                }
            }
        }

        // Reached both when the list is empty and when no entry matches.
        Logger2.info(TAG, "task:" + taskId + " 不支持该展示时机 scene:" + pageId);
        return false;
    }

}

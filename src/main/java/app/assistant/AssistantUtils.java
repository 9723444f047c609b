/*
 * Decides which assistant card type may be shown now. It combines hour windows from cloud config
 * (with built-in defaults), per-window daily show counts kept in AssistantPrefs, and gates on
 * install age, last show time, display state and Wi-Fi network. getShowType picks a type from
 * windows and counts. checkAndShowCard resets daily counts on a new day, then rejects by user age,
 * interval or a zero type, reporting a numeric reason through CardCloseReport. canShowWifiCard
 * applies its own chain for the Wi-Fi card.
 */
package app.assistant;

import android.text.TextUtils;

import app.assistant.card.AssistantConfig;
import app.assistant.card.AssistantPrefs;
import lan.scan.NetUtils;
import assistant.report.CardCloseReport;
import app.prefs.AppPrefs;
import app.config.DistributionGate;
import app.screen.Logger2;
import com.special.base.application.BaseApplication;
import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.ad.model.AdRequestParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 通用辅助功能
 *
 * 支持了早中晚自定义展示卡片。
 */

public class AssistantUtils {

    /**
     * The type numbers are 1 morning, 3 noon, 2 evening and 4 late night, matching
     * getStandardTime. Each card is due only inside its window and while its own counter is below
     * showNumber.
     */
    public static boolean isMorningCardDue(int showNumber) {
        return (isInStandardTime(1)
                && AssistantPrefs.getInstance().getMorningShowCount() < showNumber);
    }

    public static boolean isNoonCardDue(int showNumber) {
        return (isInStandardTime(3)
                && AssistantPrefs.getInstance().getNoonShowCount() < showNumber);
    }

    public static boolean isEveningCardDue(int showNumber) {
        return (isInStandardTime(2)
                && AssistantPrefs.getInstance().getNightShowCount() < showNumber);
    }

    public static boolean isNightCardDue(int showNumber) {
        return (isInStandardTime(4)
                && AssistantPrefs.getInstance().getLastNightShowCount() < showNumber);
    }

    /**
     * Outside the type 5 window the count is never consulted.
     */
    public static boolean isAllDayCardDue(int showNumber) {
        if (isInStandardTime(5)) {
            return isDailyCountBelow(showNumber);
        }
        return false;
    }

    public static boolean isDailyCountBelow(int showNumber) {
        return AssistantPrefs.getInstance().getCareShowCount() < showNumber;
    }

    /**
     * The type selects a cloud setting; an unknown type leaves cloudTime null and returns
     * getDefaultTime's null. For example, "20/8" parses to 20 and 8 and is swapped to {8, 20}. A
     * value that does not split into two parts on "/", or has a non-integer part, falls back to
     * the defaults.
     */
    public static int[] getStandardTime(int showType) {
        String cloudTime = null;
        final int type = showType;
        if (type == 1) {
            cloudTime = AssistantConfig.getMcardTime();
        } else if (type == 2) {
            cloudTime = AssistantConfig.getNcardTime();
        } else if (type == 4) {
            cloudTime = AssistantConfig.getMncardTime();
        } else if (type == 3) {
            cloudTime = AssistantConfig.getNoonCardTime();
        } else if (type == 5) {
            cloudTime = AssistantConfig.getCareCardTime();
        }
        if (TextUtils.isEmpty(cloudTime)) {
            return getDefaultTime(showType);
        } else {
            // 云控格式为 min/max
            String[] value = cloudTime.split("/");
            if (value.length != 2) {
                Logger2.error("Assistant", "parseTime cloud config is error");
                return getDefaultTime(showType);
            }
            int min;
            int max;
            try {
                min = Integer.parseInt(value[0]);
                max = Integer.parseInt(value[1]);
                Logger2.info("Assistant", "parseTime min = " + min + "  max = " + max);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return getDefaultTime(showType);
            }
            if (min > max) {
                int tmp = min;
                min = max;
                max = tmp;
            }
            return new int[]{min, max};
        }
    }

    /**
     * These bounds are compared with HOUR_OF_DAY, which runs 0 to 23, so an upper bound of 24 is
     * never reached and {17, 24} covers 17:00 to 23:59.
     */
    public static int[] getDefaultTime(int type) {
        Logger2.info("Assistant", "getDefaultTime type = " + type);
        if (type == 1) { // <=> Mcard时段
            return new int[] { 4, 10 };
        } else if (type == 2) { // <=> Ncard时段
            return new int[] { 17, 24 };
        } else if (type == 4) { // <=> Mncard时段
            return new int[] { 0, 4 };
        } else if (type == 3) { // <=> 午间卡片时段
            return new int[] { 11, 15 };
        } else if (type == 5) { // <=> 全天卡片时段
            return new int[] { 0, 24 };
        }
        return null;
    }

    /**
     * Both ends are inclusive: with {4, 10}, 10:45 is inside because its hour is 10. A null window
     * counts as outside.
     */
    public static boolean isInStandardTime(int type) {
        int[] standardTime = getStandardTime(type);
        if (standardTime == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Logger2.info("Assistant", "isInStandardTime hour = " + hour + " standardTime[0] = " + standardTime[0] + " standardTime[1] = " + standardTime[1]);
        return hour >= standardTime[0] && hour <= standardTime[1];
    }

    /**
     * 按早间、晚间、深夜、午间、全天的顺序选出当前时段内展现次数未满的卡片类型，
     * 返回 0 表示没有可展示的卡片。
     */

    public static int getShowType() {
        int showTime = 0;
        int showNumbler = AssistantConfig.getNormalShowNumber();
        String cloudTime = AssistantConfig.getCareCardTime();
        if (isMorningCardDue(showNumbler)) {
            showTime = 1;
        } else if (isEveningCardDue(showNumbler)) {
            showTime = 2;
        } else if (isNightCardDue(showNumbler)) {
            showTime = 4;
        } else if (isNoonCardDue(showNumbler)) {
            showTime = 3;
        } else if ("0".equals(cloudTime)) {
            if (isDailyCountBelow(AssistantConfig.getCareShowNumber())) {
                showTime = 5;
            }
        }
        // If nothing was chosen, the all-day card is tried within its window against the care show
        // limit.
        if (showTime == 0) {
            if (isAllDayCardDue(AssistantConfig.getCareShowNumber())) {
                showTime = 5;
            }
        }
        Logger2.info("Assistant", "showNumbler:" + showNumbler + " type:" + showTime);
        return showTime;
    }

    /**
     * Compares local calendar dates formatted as yyyyMMdd, so 23:59 and 00:01 the next day differ
     * although they are two minutes apart. A last timestamp of 0 means nothing was recorded and
     * counts as a new day.
     */
    public static boolean isDifferentDay(long newTimestamp, long lastTimestamp) {
        if (lastTimestamp == 0) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date newDate = new Date(newTimestamp);
        Date lastDate = new Date(lastTimestamp);
        return !format.format(newDate).equals(format.format(lastDate));
    }

    /**
     * True within 10,000 ms of the stored receiver registration time, and also when that stored
     * time lies in the future.
     */
    public static boolean isInCardInterval() {
        long registerRecieverTime = AssistantPrefs.getInstance().getRegisterReceiverTime();
        long now = System.currentTimeMillis();
        return now - registerRecieverTime < 1 * 10 * 1000;
    }

    /**
     * A user not flagged as new by config passes at once. A flagged user passes only when the
     * recorded first-install time is more than 86,400,000 ms (24 hours) away. An unrecorded time
     * of 0 fails.
     */
    public static boolean isReturningUser() {
        if (!AssistantConfig.isNewUser()) {
            return true;
        }
        long firstInstall = AppPrefs.getInstance().getAppFirstInstallTime();
        if (firstInstall == 0) {
            return false;
        }
        boolean isMoreThanADay = Math.abs(System.currentTimeMillis() - firstInstall) > 24 * 3600 * 1000;
        return isMoreThanADay;
    }

    /**
     * Only preloads ads for the assistant card and Wi-Fi positions, with no request parameters.
     */
    public static void requestConfigUpdate() {
        AdManager.getInstance().preload(AdPosition.ASSISTANT_CARD, (AdRequestParams) null);
        AdManager.getInstance().preload(AdPosition.ASSISTANT_WIFI, (AdRequestParams) null);
    }

    /**
     * The result depends only on DistributionGate; when it is off, close reason 14 is reported
     * before returning false.
     */
    public static boolean isNetworkReady() {
        if (!DistributionGate.isEnabled()) {
            CardCloseReport.reportCloseDefault(14);
            return false;
        }
        return true;
    }

    /**
     * Checks stop at the first refusal, in this order: cloud switch, registration window, global
     * Wi-Fi interval in minutes, same-network interval in hours, user age, orientation and screen
     * state. For example, an interval setting of 30 blocks the card for 1,800,000 ms after the
     * last Wi-Fi card.
     */
    public static boolean canShowWifiCard() {
        if (!AssistantConfig.isWifiSwitchEnabled()) {
            Logger2.warn("Assistant", "Wifi 云控关闭 ");
            return false;
        }
        final long now = System.currentTimeMillis();

        if(isInCardInterval()){
            return false;
        }
        // 上次 WiFi 卡片的展现时间
        final long lastAonnectTime = AssistantPrefs.getInstance().getWifiCardShowTime();
        if (now - lastAonnectTime < AssistantConfig.getWifiTimeInterval() * 60 * 1000) {
            Logger2.warn("Assistant", "Wifi is in timeInterval");
            return false;
        }
        // Without an SSID the per-network check is skipped; otherwise the map gives the last show
        // time for this SSID.
        String ssid = NetUtils.getWifiSsid(BaseApplication.getContext());
        if (!TextUtils.isEmpty(ssid)) {
            HashMap<String, Long> map = AssistantPrefs.getInstance().getWifiCardMap();
            if (map != null) {
                Long lastTime = map.get(ssid);
                if (lastTime != null && now - lastTime < AssistantConfig.getWifiTimeIntervalSame() * 3600 * 1000) {
                    Logger2.warn("Assistant", "Wifi getAssistantWifiTimeIntervalSame");
                    return false;
                }
            }
        }
        if (!isReturningUser()) {
            Logger2.warn("Assistant", "Wifi 新用户 ");
            return false;
        }
        if (ScreenUtils.isLandscape(BaseApplication.getContext())) {
            Logger2.warn("Assistant", "Wifi 横屏 ");
            return false;
        }
        if (!ScreenUtils.isScreenOn(BaseApplication.getContext())) {
            Logger2.warn("Assistant", "黑屏");
            return false;
        }
        return true;
    }

    /**
     * Daily counters are reset before any rejection, so a new day clears them even when this call
     * returns false. The reasons reported are 7 for a new user, 103 for the minutes interval and
     * 101 for type 0, which getShowType returns when no card is due.
     */
    public static boolean checkAndShowCard(int type) {
        long now = System.currentTimeMillis();
        // 上次助手卡片的展现时间
        long lastAssiatantShowTime = AssistantPrefs.getInstance().getLastShowTime();
        if (isDifferentDay(now, lastAssiatantShowTime)) {
            AssistantPrefs.getInstance().resetShowCounts();
        }
        if (!isReturningUser()) {
            Logger2.warn("Assistant", "新用户 is new user");
            CardCloseReport.reportCloseDefault(7);
            return false;
        }
        if (now - lastAssiatantShowTime < AssistantConfig.getTimeInterval() * 60 * 1000) {
            Logger2.warn("Assistant", "小豹助手 checkAndShowCMAssistant is in timeInterval");
            CardCloseReport.reportCloseDefault(103);
            return false;
        }

        if (type == 0) {
            Logger2.warn("Assistant", "小豹助手没有合适的展示卡片 checkAndShowCMAssistant is not in time should card or more show count");
            CardCloseReport.reportCloseDefault(101);
            return false;
        }
        return true;
    }
}

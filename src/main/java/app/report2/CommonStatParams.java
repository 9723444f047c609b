/*
 * Builds the query string for the cm_act_1 event from device state and passes it to StatsReporter.
 * reportActivityEntry calls each helper once to fill its fields. The helpers read the application
 * context from BaseApplication, so it must be available before any call. No state is kept between
 * calls.
 */
package app.report2;

import com.special.base.application.BaseApplication;

import app.locale.LanguageInfo;
import app.net.util.NetworkUtil2;
import app.screen.DensityUtil;
import app.screen.DeviceStateHelper;
import e.p.o.stats.StatsReporter;

import java.util.Locale;

/**
 * 通用统计参数
 */
public class CommonStatParams {

    /**
     * 上报 cm_act_1
     */
    public static void reportActivityEntry(int fromType) {
        StringBuilder builder = new StringBuilder();
        // Uptime is sent in whole seconds by integer division, e.g. 12345 ms becomes 12.
        long time = System.currentTimeMillis() / 1000;
        builder.append("uptime2=").append(time);
        boolean isInBackground = DeviceStateHelper.isInBackground();
        // s is 1 when DeviceStateHelper reports the app in the background, otherwise 0.
        builder.append("&s=").append(isInBackground ? 1 : 0);
        builder.append("&resolution=").append(getResolution());
        builder.append("&network=").append(getNetworkType());
        builder.append("&screensize=").append(getScreenSize());
        builder.append("&lan=").append(getLocale());
        builder.append("&islan=").append(isChineseLocale() ? 1 : 0);
        builder.append("&pagefrom=").append(fromType);
        // These trailing fields are constant and carry the same values on every cm_act_1 event.
        builder.append("&usertype=0&showtype=0&showtype_sgame=10&showtype_text=0&grid=0");
        StatsReporter.report("cm_act_1", builder.toString(), true);
    }

    /**
     * 获取网络类型，为0时返回64
     */
    public static int getNetworkType() {
        int netType = NetworkUtil2.getNetworkType(BaseApplication.getContext());
        // A raw network type of 0 is sent as 64, so this method never returns 0.
        if (netType == 0) {
            netType = 64;
        }
        return netType;
    }

    /**
     * 获取分辨率
     */
    public static String getResolution() {
        // Width comes before height, e.g. 1080 and 2340 give "1080x2340".
        return DensityUtil.getScreenWidth(BaseApplication.getContext()) + "x" + DensityUtil.getScreenHeight(BaseApplication.getContext());
    }

    public static String getScreenSize() {
        String size = String.valueOf(DensityUtil.getScreenSize(BaseApplication.getContext()));
        // Strings longer than 20 characters are cut to their first 19; a string of exactly 20 is
        // kept whole.
        if (size.length() > 20) {
            size = size.substring(0, 19);
        }
        return size;
    }

    public static boolean isChineseLocale() {
        String lang = null;
        try {
            // If reading the default locale throws, lang stays null, equalsIgnoreCase returns
            // false, and the result is false.
            lang = Locale.getDefault().getLanguage();
        } catch (Exception ignore) {
        }
        return LanguageInfo.defaultLanguage.equalsIgnoreCase(lang);
    }

    /**
     * 默认语言加系统国家
     */
    public static String getLocale() {
        String lang = LanguageInfo.defaultLanguage;
        String country = null;
        try {
            country = Locale.getDefault().getCountry();
        } catch (Exception ignore) {
        }
        if (country != null) {
            // Language and country are joined with no separator, e.g. "en" and "US" give "enUS".
            // If reading the country throws, only the default language is returned.
            lang = lang + country;
        }
        return lang;
    }
}

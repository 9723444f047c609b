/*
 * Builds a DisplayInfo from the context, sets its daemon flags and passes it to AegisManager.init.
 * The flags start from a remote config integer that defaults to 5. shouldEnable sets or clears bit
 * 0x80, deciding from the ROM vendor, the SDK level and a configured brand string. Bit 4 is always
 * set, and each decision is logged.
 */
package app.aegis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.aegis.core.AegisManager;
import app.aegis.core.DisplayInfo;
import app.aegis.core.log.AegisLog;
import app.cloud.store.ConfigHelper;
import app.screen.RomUtil;

public class AegisInitializer {

    public static void init(Context context) {
        DisplayInfo displayInfo = new DisplayInfo(context);
        displayInfo.setDaemonFlags(getDaemonFlags());
        AegisManager.init(displayInfo);
    }

    public static boolean shouldEnable() {
        // "default" is the fallback argument; an empty result stops here and disables the flag.
        String brand = ConfigHelper.getStringValue(9, "keep_music", "brand", "default");
        if (TextUtils.isEmpty(brand)) {
            AegisLog.log("AegisLib", "not init by cube");
            return false;
        }

        // Huawei and Xiaomi ROMs are excluded whatever the brand string holds.
        if (RomUtil.isHuawei()) {
            AegisLog.log("AegisLib", "huawei do not need");
            return false;
        }
        if (RomUtil.isXiaomi()) {
            AegisLog.log("AegisLib", "xiaomi do not need");
            return false;
        }

        if (RomUtil.isOppo()) {
            // SDK 28 is Android 9, so Oppo at Android 9 or lower is excluded; a newer Oppo whose
            // brand lacks "oppo" falls through to the later checks.
            if (Build.VERSION.SDK_INT <= 28) {
                AegisLog.log("AegisLib", "oppo low version do not need");
                return false;
            }
            if (brand.contains("oppo")) {
                AegisLog.log("AegisLib", "oppo init");
                return true;
            }
        }
        // A vendor match needs both the ROM check and the brand substring, e.g. a Vivo device with
        // brand "vivo,meizu" enables.
        if (RomUtil.isVivo() && brand.contains("vivo")) {
            AegisLog.log("AegisLib", "vivo init");
            return true;
        }
        if (RomUtil.isMeizu() && brand.contains("meizu")) {
            AegisLog.log("AegisLib", "meizu init");
            return true;
        }

        // An exact "default" brand enables on any other ROM, including Oppo above SDK 28 whose
        // brand lacks "oppo".
        if (TextUtils.equals(brand, "default")) {
            AegisLog.log("AegisLib", "default init");
            return true;
        }
        AegisLog.log("AegisLib", "not init");
        return false;
    }

    /**
     * 配置常驻flag，保持应用前后台都能唤醒
     */
    public static int getDaemonFlags() {
        int daemonFlags = ConfigHelper.getIntValue(9, "cm_cn_daemon", "daemon", 5);
        if (shouldEnable()) {
            // With the default 5, enabling gives 5 | 0x80 = 133; disabling gives 5 & ~0x80 = 5.
            daemonFlags |= 0x80;
        } else {
            daemonFlags &= ~0x80;
        }
        // Bit 4 is set regardless, e.g. a configured 1 becomes 5 and 133 stays 133.
        daemonFlags |= 4;
        AegisLog.log("AegisLib", "Aegis:" + daemonFlags);
        return daemonFlags;
    }
}

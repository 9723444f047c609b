/*
 * Detects the phone's ROM family and version (MIUI, EMUI, ColorOS, vivo and a few exact models)
 * from Build fields and system properties, and checks whether the app may draw floating windows
 * over other apps. Every detector is a stateless static check that reads the properties again on
 * each call, and several build on one another: isMiuiV5, isSingleMiuiV6or7 and isSingleMiuiVX all
 * end in the version comparison of isAddWindowManagerOnMIUIV5. Permission checks call
 * AppOpsManager.checkOp through reflection, use Settings.canDrawOverlays from Marshmallow on, or
 * test bits of ApplicationInfo.flags on older MIUI. The isAlertWindowClose methods return true
 * when the window looks blocked, while checkFloatPermissionByOPPOA33 returns true when it is
 * allowed. openWindowSettingByOneKey uses the same detection to open the app's details screen and
 * then schedules a guide on the main thread.
 */
package com.alterel.security.accessibilitysuper.util.rom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.alterel.security.accessibilitysuper.util.PackageUtils;
import com.alterel.security.accessibilitysuper.util.PhoneOSUtil;

import app.accessibility.guide.rom.MiuiGuideStarter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class PhoneModelUtils {
    /**
     * Bit tested in ApplicationInfo.flags by isAlertWindowCloseByMIUI below KitKat; a clear bit
     * counts as the floating window being closed.
     */
    public static final int FLAG_SHOW_FLOATING_WINDOW = 1 << 27;
    /**
     * Bit tested in ApplicationInfo.flags by isAlertWindowCloseByMIUI from KitKat (API 19) on,
     * when the MIUI version name is not a plain V-number.
     */
    public static final int FLAG_SHOW_FLOATING_WINDOW_GT_V19 = 1 << 25;
    /**
     * Threshold that isAddWindowManagerOnMIUIV5 compares the incremental build version against,
     * one dot-separated number at a time.
     */
    public static final String AddWindowManagerVer = "3.3.29";
    /**
     * Op code passed to AppOpsManager.checkOp for the overlay permission;
     * isAlertWindowCloseByHUAWEISDK24 passes the same value as a literal.
     */
    public static final int OP_SYSTEM_ALERT_WINDOW = 24;
    /**
     * Each entry pairs a brand and a model, separated by a colon.
     */
    public static final String[] PhoneModePkgS = {
            "Xiaomi:MI 3",
            "Xiaomi:MI 3W",
            "samsung:SM-G9250"
    };

    /**
     * Returns true when overlays are allowed. Before KitKat no check is made and the result is
     * true. From KitKat to Lollipop checkOp is called by reflection, and any reflection error
     * gives false. From Marshmallow on, the platform's canDrawOverlays answers.
     */
    public static boolean checkFloatPermissionByOPPOA33(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class<?> types[] = new Class[1];
                Class<?> clazz = Class.forName("android.content.Context");
                Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                types[0] = Class.forName("java.lang.String");
                // APP_OPS_SERVICE is static, so the object passed to get is ignored and any value
                // works.
                Object value = field.get(clazz);
                if (value instanceof String) {
                    String serviceName = (String) value;
                    Method method = clazz.getMethod("getSystemService", types);
                    Object appOpsservice = method.invoke(context, serviceName);
                    Class<?> clazz2 = Class.forName("android.app.AppOpsManager");
                    Field field2 = clazz2.getDeclaredField("MODE_ALLOWED");
                    field2.setAccessible(true);
                    int modeAllowed = field2.getInt(clazz2);
                    Class<?>[] types2 = new Class[3];
                    types2[0] = int.class;
                    types2[1] = int.class;
                    types2[2] = String.class;
                    method = clazz2.getMethod("checkOp", types2);
                    // Outside an incoming binder call, Binder.getCallingUid returns this process's
                    // own uid, so the check is made for this app.
                    Integer mode = (Integer) method.invoke(appOpsservice, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
                    // Only an exact MODE_ALLOWED counts as granted; modes such as ignored or
                    // default give false.
                    return mode == modeAllowed;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * Same reflective checkOp path as checkFloatPermissionByOPPOA33, but for any uid and package,
     * and with the opposite sense. It returns true when the mode is anything other than
     * MODE_ALLOWED, meaning closed. A missing field, method or service, or any exception, gives
     * false, so a failed check reads as not closed.
     */
    public static boolean invokeCheckOpMethod(Context context, int uid, String pkg) {
        try {
            Class<?> types[] = new Class[1];
            Class<?> clazz = Class.forName("android.content.Context");
            Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
            field.setAccessible(true);
            types[0] = Class.forName("java.lang.String");
            Object value = field.get(clazz);
            if (value instanceof String) {
                String serviceName = (String) value;
                Method method = clazz.getMethod("getSystemService", types);
                Object appOpsservice = method.invoke(context, serviceName);
                Class<?> clazz2 = Class.forName("android.app.AppOpsManager");
                Field field2 = clazz2.getDeclaredField("MODE_ALLOWED");
                field2.setAccessible(true);
                int modeAllowed = field2.getInt(clazz2);
                Class<?>[] types2 = new Class[3];
                types2[0] = int.class;
                types2[1] = int.class;
                types2[2] = String.class;
                method = clazz2.getMethod("checkOp", types2);
                Integer mode = (Integer) method.invoke(appOpsservice, OP_SYSTEM_ALERT_WINDOW, uid, pkg);
                return mode != modeAllowed;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares the incremental build version with AddWindowManagerVer and returns true when it is
     * equal or newer. Any exception, such as a number too long for an int or a non-numeric tail
     * after "JLB", falls through to true.
     */
    public static boolean isAddWindowManagerOnMIUIV5() {
        try {
            String cur = SystemProperties.get("ro.build.version.incremental", "unkonw");
            if (TextUtils.isEmpty(cur)) {
                return false;
            }
            if (!hasLetterInStr(cur)) {
                String compVer = AddWindowManagerVer;
                String[] curArray = cur.split("\\.");
                String[] compArray = compVer.split("\\.");
                // Only the shared prefix is compared, so "3.3" against "3.3.29" matches on both
                // parts and returns true.
                int count = curArray.length > compArray.length ? compArray.length : curArray.length;
                for (int index = 0; index < count; index++) {
                    // A part that is empty or not all digits is skipped rather than treated as
                    // unequal.
                    if (TextUtils.isEmpty(curArray[index]) || !TextUtils.isDigitsOnly(curArray[index])
                            || TextUtils.isEmpty(compArray[index]) || !TextUtils.isDigitsOnly(compArray[index]))
                        continue;

                    int curValue = Integer.parseInt(curArray[index]);
                    int compValue = Integer.parseInt(compArray[index]);
                    if (curValue != compValue) {
                        // The first unequal part decides: "3.4.1" beats "3.3.29" at the second
                        // part (4 > 3) and gives true, while "3.3.5" loses at the third part (5 <
                        // 29) and gives false.
                        return (curValue > compValue);
                    }
                }
                return true;
            } else {
                if (cur.startsWith("JLB")) {
                    // The text after the three-letter prefix is read as a float: "JLB22.0" gives
                    // 22.0, so the result is true, while "JLB21.5" gives false. Other strings that
                    // contain letters give true.
                    float curValue = Float.valueOf(cur.substring(3, cur.length()));
                    return !(curValue < 22);
                }
                return true;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns true when MIUI looks like it has blocked floating windows for this app. When the
     * version name is a plain V-number that passes the version threshold, checkOp decides.
     * Otherwise the result depends on which flag bit, chosen by SDK level, is clear. Non-MIUI
     * devices and a package lookup failure give false.
     */
    public static boolean isAlertWindowCloseByMIUI(Context context) {
        if (isMiui() || isMiuiV5()) {
            // The application context is used so the package name and PackageManager do not depend
            // on which component passed the context in.
            context = context.getApplicationContext();
            final String pkgName = context.getPackageName();
            try {
                ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo;

                if (isSingleMiuiVX()) {
                    return invokeCheckOpMethod(context, appInfo.uid, pkgName);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return ((appInfo.flags & FLAG_SHOW_FLOATING_WINDOW_GT_V19) == 0);
                } else {
                    return ((appInfo.flags & FLAG_SHOW_FLOATING_WINDOW) == 0);
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * On any device that a version of isEMUI recognises, this relies only on the reflective
     * checkOp result for this app's own uid. Any other device, or a failed package lookup, gives
     * false.
     */
    public static boolean isAlertWindowCloseByHUAWEI(Context context) {
        if (PhoneModelUtils.isEMUI()) {
            context = context.getApplicationContext();
            final String pkgName = context.getPackageName();
            try {
                ApplicationInfo appInfo = context.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo;
                return invokeCheckOpMethod(context, appInfo.uid, pkgName);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isAlertWindowCloseByHUAWEISDK24(Context context) {
        try {
            // If the service is missing, the method returns false without reflection.
            Object appOpsManager = context.getSystemService("appops");
            if (appOpsManager != null) {
                Method checkOpNoThrowMethod = appOpsManager.getClass().getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                if (checkOpNoThrowMethod != null) {
                    // Op 24 is the same value as OP_SYSTEM_ALERT_WINDOW. This returns true only
                    // when checkOp reports a mode other than 0. Mode 0, a missing service or a
                    // reflection failure gives false.
                    int mode = ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, new Object[]{24, Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue();
                    if (mode != 0) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any letter counts, including non-ASCII ones, because Character.isLetter is used. Null or
     * empty input gives false.
     */
    public static boolean hasLetterInStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the marker in either the model or the device name. The check is case-sensitive.
     */
    public static boolean isAsus() {
        String name = Build.MODEL;
        if (!TextUtils.isEmpty(name) && name.contains("ASUS_")) {
            return true;
        }
        name = Build.DEVICE;
        if (!TextUtils.isEmpty(name) && name.contains("ASUS_")) {
            return true;
        }
        return false;
    }

    public static boolean isColorOS2() {
        String value = SystemProperties.get("ro.build.version.opporom", "unkonw");
        String mLowerCaseBand = Build.BRAND;
        // Both the brand and the ColorOS property are compared without regard to case; for example
        // "V2.1" passes because it is lowercased before the prefix check.
        if (value != null && mLowerCaseBand != null && mLowerCaseBand.toLowerCase().equalsIgnoreCase("oppo") && value.toLowerCase().startsWith("v2")) {
            return true;
        }
        return false;
    }

    public static boolean isEMUI() {
        // True when any one variant matches. isEMUI3 is a prefix check, so every 3.x also
        // satisfies it.
        return isEMUI2() || isEMUI2_3() || isEMUI3() || isEMUI3_1() || isEMUI4x() || isEMUI5();
    }

    public static boolean isEMUI2() {
        // Matches either by the EMUI property being exactly 2.3, or by the same display-and-brand
        // test as isEMUI2_3.
        return SystemProperties.get("ro.build.version.emui", "unkonw").equalsIgnoreCase("EmotionUI_2.3")
                || (Build.DISPLAY.contains("EMUI2.3") && "Huawei".equalsIgnoreCase(Build.BRAND));
    }

    public static boolean isEMUI2_3() {
        return Build.DISPLAY.contains("EMUI2.3") && "Huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isEMUI3() {
        String value = SystemProperties.get("ro.build.version.emui", "unkonw");
        if (value.startsWith("EmotionUI_3")) {
            return true;
        }
        return false;
    }

    public static boolean isEMUI3_1() {
        String value = SystemProperties.get("ro.build.version.emui", "unkonw");
        if (value.equalsIgnoreCase("EmotionUI_3.1")) {
            return true;
        }
        return false;
    }

    public static boolean isEMUI4x() {
        String value = SystemProperties.get("ro.build.version.emui", "unkonw");
        if (value.startsWith("EmotionUI_4")) {
            return true;
        }
        return false;
    }

    public static boolean isEMUI5() {
        String value = SystemProperties.get("ro.build.version.emui", "unkonw");
        // Only 5.0 builds match. A value such as "EmotionUI_5.1" does not.
        if (value.startsWith("EmotionUI_5.0")) {
            return true;
        }
        return false;
    }

    /**
     * Decides by brand alone, Huawei or HONOR in any case, with no check of EMUI properties.
     */
    public static boolean isEMUINew() {
        return "Huawei".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isEMUIBySDKGreater26() {
           return  (("Huawei".equalsIgnoreCase(Build.BRAND) || "HONOR".equalsIgnoreCase(Build.BRAND)) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O));
    }


    public static boolean isLeX620() {
        return "Le X620".equals(Build.MODEL);
    }

    /**
     * Any one of four markers is enough. Unlike isMiuiNew, this matches "Redmi" in the model but
     * does not check the manufacturer.
     */
    public static boolean isMiui() {
        String display = Build.DISPLAY;
        if ((display != null && display.toUpperCase().contains("MIUI")) ||
                (Build.MODEL != null && (Build.MODEL.contains("MI-ONE") || Build.MODEL.contains("Redmi"))) ||
                (Build.DEVICE != null && Build.DEVICE.contains("mione")) ||
                (Build.PRODUCT != null && Build.PRODUCT.contains("mione"))) {
            return true;
        }
        return false;
    }

    public static boolean isMiuiAndSDK24() {
        // Requires exactly API 24 (Nougat). Lower and higher levels both give false.
        return isMiuiNew() && Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
    }


    public static boolean isMiuiV10() {
        String value = SystemProperties.get("ro.miui.ui.version.name", "unkonw");
        if (value.equalsIgnoreCase("V10")) {
            return true;
        }
        return false;
    }

    public static boolean isMiuiV8() {
        String value = SystemProperties.get("ro.miui.ui.version.name", "unkonw");
        if (value.equalsIgnoreCase("V8")) {
            return true;
        }
        return false;
    }

    public static boolean isMiuiV9() {
        String value = SystemProperties.get("ro.miui.ui.version.name", "unkonw");
        if (value.equalsIgnoreCase("V9")) {
            return true;
        }
        return false;
    }

    /**
     * Broader than isMiui because any device whose manufacturer is Xiaomi matches, but it does not
     * look for "Redmi" in the model.
     */
    public static boolean isMiuiNew() {
        String display = Build.DISPLAY;
        if ((display != null && display.toUpperCase().contains("MIUI")) ||
                (Build.MODEL != null && Build.MODEL.contains("MI-ONE")) ||
                (Build.DEVICE != null && Build.DEVICE.contains("mione")) ||
                (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) ||
                (Build.PRODUCT != null && Build.PRODUCT.contains("mione"))) {
            return true;
        }
        return false;
    }

    /**
     * V5, V6 and V7 in any case qualify only if the incremental version also passes
     * isAddWindowManagerOnMIUIV5.
     */
    public static boolean isMiuiV5() {
        String value = SystemProperties.get("ro.miui.ui.version.name", "unkonw");
        if (value.equalsIgnoreCase("V5") ||
                value.equalsIgnoreCase("V6") ||
                value.equalsIgnoreCase("V7")) {
            return isAddWindowManagerOnMIUIV5();
        }
        return false;
    }

    public static boolean isNexus() {
        return Build.MODEL != null && Build.MODEL.contains("Nexus");
    }

    public static boolean isOPPOR9sPlus() {
        return "OPPO R9s Plus".equals(Build.MODEL);
    }

    public static boolean isOPPOV1_4() {
        String version = SystemProperties.get("ro.build.version.opporom");
        // The manufacturer must be exactly "OPPO" in upper case, and "V1.4" may appear anywhere in
        // the ROM version string.
        return Build.MANUFACTURER.equals("OPPO") && version.indexOf("V1.4") >= 0;
    }

    public static boolean isOppoA33() {
        return "OPPO A33".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isSingleMiuiV6or7() {
        String value = SystemProperties.get("ro.miui.ui.version.name", "unkonw");// ro.miui.ui.version.name 获取miui 版本
        if (value.equalsIgnoreCase("V6") || value.equalsIgnoreCase("V7")) {
            return isAddWindowManagerOnMIUIV5();
        }
        return false;
    }

    public static boolean isSingleMiuiVX() {
        String value = SystemProperties.get("ro.miui.ui.version.name", "unkonw");// ro.miui.ui.version.name 获取miui 版本
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Pattern.matches must match the whole value: one character from the class, then digits
        // only. "V10" passes; "V10.1" and "MIUI10" do not.
        boolean versionNameMiuiX = Pattern.matches("[v,V][0-9]*", value);
        if (versionNameMiuiX) {
            return isAddWindowManagerOnMIUIV5();
        }
        return false;
    }

    public static boolean isVIVO() {
        // Compares the OS name reported by PhoneOSUtil with "VIVO"; the match is exact and
        // case-sensitive.
        String osString = PhoneOSUtil.getData().getOs();
        if ("VIVO".equals(osString)) {
            return true;
        }
        return false;
    }

    public static boolean isVivoY53OrVivoY53n() {
        return "vivo Y53".equalsIgnoreCase(Build.MODEL) || "vivo Y53n".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isVivoY66() {
        return "vivo Y66".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isVivoY66L() {
        return "vivo Y66L".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Does nothing unless the handler is non-null and bound to the main looper, so the later post
     * always runs on the UI thread. EMUI 2 or 3 uses the EMUI-specific details screen; every other
     * device, MIUI included, gets the general one.
     */
    public static void openWindowSettingByOneKey(Context mContext, boolean isBlack, Handler mHandler) {
        if ((mHandler == null) || (mHandler.getLooper() != Looper.getMainLooper())) {
            return;
        }
        if (PhoneModelUtils.isEMUI2() || PhoneModelUtils.isEMUI3()) {
            PackageUtils.showEMUIInstalledAppDetails(mContext, mContext.getPackageName(), isBlack);
        } else if (PhoneModelUtils.isMiui() || PhoneModelUtils.isMiuiV5()) {
            PackageUtils.showInstalledAppDetails(mContext, mContext.getPackageName(), isBlack);
        } else {
            PackageUtils.showInstalledAppDetails(mContext, mContext.getPackageName(), isBlack);
        }
        // The guide is posted after any details screen is opened, whatever the ROM. The 500 ms
        // delay gives the settings screen time to appear first.
        Runnable runnable = new MiuiGuideStarter(mContext);
        mHandler.postDelayed(runnable, 500);
    }
}

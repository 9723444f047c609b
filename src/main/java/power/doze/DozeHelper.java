/*
 * Decides when to show a guide asking the user to exempt the app from battery optimization, shows
 * that guide, and opens the system request screen. shouldShowDozeTip combines the API level, the
 * device brand, the current exemption state and cloud values under "cmcooler_homepop_doze" with
 * counters and timestamps kept in DozeGuidePrefs. showDozeDialog updates those counters, so the
 * next check sees the new show count and time. The dialog's confirm button leads to
 * openBatteryOptSettings, and its close button counts a close.
 */
package power.doze;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import app.cloud.store.ConfigHelper;

import com.special.base.application.BaseApplication;
import com.special.permission.entrance.R;

import cooler.report.AutoPopStat;
import doze.guide.DozeGuidePrefs;
import app.guide.dialog.BackDozeGuideDialog;

public class DozeHelper {
    public static void requestIgnoreBatteryOptimization(Activity activity) {
        openBatteryOptSettings(activity);
    }

    /**
     * Checks run in order and the first failing one returns false; a true result needs every check
     * to pass.
     */
    public static boolean shouldShowDozeTip(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return false;
        }
        //doov不处理
        if("doov".equalsIgnoreCase(Build.BRAND)) {
            return false;
        }

        // Apps that are already exempt never get the tip.
        if(isIgnoringBatteryOptimizations()){
            return false;
        }

        //云端开关
        String switchConfig = ConfigHelper.getStringValue(9, "cmcooler_homepop_doze", "doze_switch","1");
        // Any value other than "1" disables the tip and also resets the show count to 0, so
        // switching it back on restarts the limit. A null value counts as on.
        if(switchConfig != null &&!switchConfig.equals("1")){
            DozeGuidePrefs.getInstance().setDialogShowTimes(0);
            return false;
        }

        //最大弹出次数
        int maxTime = ConfigHelper.getIntValue(9, "cmcooler_homepop_doze", "doze_max_pop_time", 2);
        int showTime = DozeGuidePrefs.getInstance().getDialogShowTimes();
        // With the default maximum of 2, the tip can show while the count is 0 or 1 and stops once
        // the count reaches 2.
        if(showTime >= maxTime){
            return false;
        }

        //如果安装时间xx小时才展示，安装时间默认值为0
        long installTime = DozeGuidePrefs.getInstance().getTimeStamp();
        long currentTime = System.currentTimeMillis();
        long installHour = ConfigHelper.getLongValue(9, "cmcooler_homepop_doze", "doze_pop_new_hour", 0);
        // Units are hours: a doze_pop_new_hour of 48 needs more than 172800000 ms since the stored
        // timestamp. With the default 0, any moment after the timestamp passes.
        if(currentTime - installTime <= installHour * 60*60*1000){
            return false;
        }

        //权限设置界面是否到达设置过间隔时间
        long lastTime = ConfigHelper.getLongValue(9, "cmcooler_homepop_doze", "doze_pop_interval_hour", 24);
        long permissionLastTime = DozeGuidePrefs.getInstance().getPermissionLastTime();
        // A last time of 0 means the dialog never showed, which passes at once. Otherwise, with
        // the default of 24 hours, 86400000 ms must have passed since the last dialog.
        if(permissionLastTime == 0 || currentTime - permissionLastTime >= lastTime*60*60*1000){
            return true;
        }
        return false;
    }

    /**
     * 打开doze分级设置页面
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void openBatteryOptSettings(Activity activity){
        // Below API 23 this does nothing, so clicking confirm has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                AutoPopStat report = new AutoPopStat();
                String pkg = activity.getPackageName();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + pkg));
                // Request code 209 identifies this request when the result comes back to the
                // activity.
                activity.startActivityForResult(intent, 209);
                // The operation is reported only if startActivityForResult returns without
                // throwing; a failure to start is caught and only printed.
                report.reportOperation((byte) 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Doze 是否在忽略电池优化的白名单中，在这些白名单中的应用在Doze 模式下不受影响
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return false;
        }
        Context context = BaseApplication.getContext();
        String pkg = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // If either the power service or the package name is missing, the result is false, so the
        // app counts as not exempt.
        if (pm != null && pkg != null){
            return pm.isIgnoringBatteryOptimizations(pkg);
        }else{
            return false;
        }
    }

    /**
     * 弹出doze提示框
     * @param activity
     */
    public static void showDozeDialog(Activity activity){
        if(activity == null) return;
        String title = activity.getString(R.string.check_important_permission);
        String ignore = activity.getString(R.string.doze_permission_tip);
        String open = activity.getString(R.string.immediately_turn_on);
        // Empty strings stop the method before a dialog is built, so no counters are incremented.
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(ignore) || TextUtils.isEmpty(open)){
            return;
        }
        final BackDozeGuideDialog dialog = new BackDozeGuideDialog(activity);
        dialog.setContent(title, ignore, open, R.drawable.permission_guide_bg_orange);
        dialog.setCloseListener(new DozeTipClickListener());
        dialog.setConfirmListener(new BatteryOptClickListener(activity));
        dialog.show();
        //计入弹出次数
        DozeGuidePrefs.getInstance().incrementDialogShowTimes();
        //设置最近一次弹出框时间
        DozeGuidePrefs.getInstance().setPermissionLastTime(System.currentTimeMillis());
        //计入主界面doze提示次数
        DozeGuidePrefs.getInstance().incrementMainpageShowTimes();
        //设置主界面doze提示最后一次展示时间
        DozeGuidePrefs.getInstance().setPermissionLastTimeMainpage(System.currentTimeMillis());
    }
}

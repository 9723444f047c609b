/*
 * Stores the doze guide's counters and permission timestamps through the MmkvPrefsBase helpers in
 * one lazily created instance. Counters read back as 0 and timestamps as 0L when never written.
 * Each increment reads the current value and writes it back plus one.
 */
package doze.guide;

import app.prefs.AppPrefs;
import app.prefs.MmkvPrefsBase;

/**
 * Doze
 */
public class DozeGuidePrefs extends MmkvPrefsBase {

    /**
     * The holder class is initialized on the first call, so by the class-loading rules the
     * instance is created lazily and only once.
     */
    public static DozeGuidePrefs getInstance(){
        return DozeGuidePrefsHolder.getInstance();
    }

    /**
     * 引导次数
     */
    private static final String DIALOG_SHOW_TIMES_KEY = "doze_guide_dialog_show_times";

    /**
     * 关闭次数
     */
    private static final String DIALOG_CLOSE_TIMES_KEY = "doze_guide_dialog_close_times";

    /**
     * 进入主界面展示的次数
     */
    private static final String DIALOG_SHOW_TIMES_ENTER_MAINPAGE_KEY = "doze_guide_dialog_show_times_enter_mainpage";

    /**
     * 上次打开权限的时间
     */
    private static final String OPEN_PERMISSION_LAST_TIME_KEY = "open_permission_last_time";

    /**
     * 进入主界面时上次打开权限的时间
     */
    private static final String OPEN_PERMISSION_LAST_TIME_MAINPAGE_KEY = "open_permission_last_time_enter_mainpage";



    public void setDialogShowTimes(int times){
        putInt2(DIALOG_SHOW_TIMES_KEY,times);
    }

    /**
     * Starting from the default 0, the first call stores 1.
     */
    public void incrementDialogShowTimes(){
        int times = getDialogShowTimes();
        setDialogShowTimes(++times);
    }

    /**
     * Counts shows on entering the main page, kept apart from the general show count.
     */
    public void incrementMainpageShowTimes(){
        int times = getMainpageShowTimes();
        putInt2(DIALOG_SHOW_TIMES_ENTER_MAINPAGE_KEY,++times);
    }


    public int getDialogCloseTimes(){
        return getInt3(DIALOG_CLOSE_TIMES_KEY,0);
    }



    public void incrementCloseTimes(){
        int times = getDialogCloseTimes();
        putInt2(DIALOG_CLOSE_TIMES_KEY,++times);
    }

    public int getDialogShowTimes(){
        return getInt3(DIALOG_SHOW_TIMES_KEY,0);
    }

    public int getMainpageShowTimes(){
        return getInt3(DIALOG_SHOW_TIMES_ENTER_MAINPAGE_KEY,0);
    }

    /**
     * Not stored under any key here; returns the app's first install time from AppPrefs.
     */
    public long getTimeStamp(){
        return AppPrefs.getInstance().getAppFirstInstallTime();
    }

    public long getPermissionLastTime(){
        return getLong2(OPEN_PERMISSION_LAST_TIME_KEY,0L);
    }

    public void setPermissionLastTime(long timestamp){
        putLong2(OPEN_PERMISSION_LAST_TIME_KEY,timestamp);
    }

    /**
     * Writes the main-page timestamp under its own key, separate from the one
     * setPermissionLastTime uses.
     */
    public void setPermissionLastTimeMainpage(long timestamp){
        putLong2(OPEN_PERMISSION_LAST_TIME_MAINPAGE_KEY,timestamp);
    }

    private static class DozeGuidePrefsHolder {
        public static final DozeGuidePrefs instance = new DozeGuidePrefs();

        public static DozeGuidePrefs getInstance(){
            return instance;
        }
    }
}

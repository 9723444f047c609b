package com.alterel.activitymanagerhelper;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import power.rtapi.RTApiManager;

/**
 * Reads the running processes into RunningAppProcessInfo copies, from the ActivityManager's own
 * list.
 */
public class ActivityManagerHelper {
    public RTApiManager skeyClient = null;

    public void setSkeyclient(RTApiManager client) {
        skeyClient = client;
    }

    public List<RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return null;
        }
        List<RunningAppProcessInfo> result = new ArrayList<RunningAppProcessInfo>();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            result.add(new RunningAppProcessInfo(info));
        }
        return result;
    }
}

/*
 * Starts Bugly crash reporting with a strategy that carries the upload-process flag, channel and
 * app version, and tags reports with the given user ID.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReportHelper {

    public static void init(Context context, boolean uploadProcess, String channenID, String userID, String appVersion){
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(uploadProcess);
        strategy.setAppChannel(channenID);
        strategy.setAppVersion(appVersion);
        // The user ID and strategy are set before initCrashReport, so reports from initialisation
        // on carry these values.
        CrashReport.setUserId(userID);
        CrashReport.initCrashReport(context, strategy);
    }

}

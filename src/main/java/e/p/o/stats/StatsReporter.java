/*
 * Sets up and feeds the InfocSdk statistics library. initStatistics must run before report. It
 * configures logging, the session id, multi-process mode, and the debug and upload flags. It then
 * initializes the SDK with common values built from DeviceInfo, the channel, and the caller's
 * product and country strings. report passes rows that are already encoded straight to the SDK.
 */
package e.p.o.stats;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;

import app.channel.reader.util.ChannelUtil;
import app.infoc.InfocSdk;

public class StatsReporter {

    public static void report(String table, String data, boolean force) {
        InfocSdk.reportEncoded(table, data, force);
    }

    public static void initStatistics(Application application, boolean multiProcess, final String usage, String country) {
        InfocSdk.setLogEnabled(false);
        // The value comes from the server.stats system property, with a built-in default when that
        // property is unset.
        InfocSdk.setSessionId(System.getProperty("server.stats", "https://stats.example"));
        InfocSdk.startMultiProcessMode(application.getApplicationContext(), multiProcess);
        InfocSdk.setDebugMode(true);
        InfocSdk.setUploadEnabled(true);

        // The values are built from the application context, so no activity is held.
        ContentValues cv = buildReportValues(application.getApplicationContext(), usage, country);

        InfocSdk.init(application, "cm_public", cv, 11, null);

    }

    /**
     * Each key maps to one DeviceInfo getter or argument. cn holds the country argument and cn2
     * the channel from ChannelUtil, so the two stay separate fields.
     */
    public static ContentValues buildReportValues(Context context, String usage, String country) {
        ContentValues cv = new ContentValues();
        cv.put("uuid", DeviceInfo.getUuid());
        cv.put("ver", DeviceInfo.getVersionCode(context));
        cv.put("mcc", DeviceInfo.getMcc());
        cv.put("mnc", DeviceInfo.getMnc());
        cv.put("cl", DeviceInfo.getChannelId());
        cv.put("cn", country);
        cv.put("prodid", usage);
        cv.put("xaid", DeviceInfo.getXaid(context));
        cv.put("root2", DeviceInfo.getRootFlag());
        cv.put("capi", DeviceInfo.getSdkVersion());
        cv.put("brand2", DeviceInfo.getBrand());
        cv.put("model2", DeviceInfo.getModel());
        cv.put("serial2", DeviceInfo.getSerial());
        cv.put("cn2", ChannelUtil.getChannel(context));
        cv.put("rom", DeviceInfo.getRom());
        cv.put("rom_ver", DeviceInfo.getRomVersion());
        cv.put("host_ver", DeviceInfo.getHostVersion());
        cv.put("plugin_vers", DeviceInfo.getPluginVersions());
        cv.put("built_chnelid", DeviceInfo.getBuiltChannelId());
        cv.put("iid", DeviceInfo.getIid());
        cv.put("utc", DeviceInfo.getUtc());
        cv.put("accountid", DeviceInfo.getAccountId());
        return cv;
    }
}

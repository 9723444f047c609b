/*
 * Builds and reports one row of splash ad statistics for a single table. The constructor fills
 * each column these setters write through reset. The chained setters then overwrite columns before
 * report sends the row. reportSplash builds and sends a row in one call.
 */
package splash.stats;

import com.special.base.application.BaseApplication;

import app.net.util.NetworkUtil2;
import e.p.o.stats.StatBase;

public class SplashStatEvent extends StatBase {

    private static final String TABLE_NAME = "cm_cn_shadow_splash_show_3rd_ad";

    public SplashStatEvent() {
        super(TABLE_NAME);
        // The defaults are zero for every column except ad_type, which is 1. Network and uptime
        // are sampled at construction.
        reset();
    }

    public final SplashStatEvent setAction(byte action) {
        set("action", action);
        return this;
    }

    public final SplashStatEvent setReason(byte reason) {
        set("reason", reason);
        return this;
    }

    public final SplashStatEvent setPlatform(byte platform) {
        set("platform", platform);
        return this;
    }

    public final SplashStatEvent setNetwork() {
        set("network", (byte) NetworkUtil2.getNetworkType(BaseApplication.getContext()));
        return this;
    }

    public final SplashStatEvent setTimerGap(long timerGap) {
        set("timer_gap", timerGap);
        return this;
    }

    public final SplashStatEvent setReturnTime(long returnTime) {
        set("return_time", returnTime);
        return this;
    }

    public final SplashStatEvent setErrorCode(int errorCode) {
        set("error_code", errorCode);
        return this;
    }

    public final SplashStatEvent setSplashType(int splashType) {
        set("splash_type", splashType);
        return this;
    }

    public final SplashStatEvent setAdType(int adType) {
        set("ad_type", adType);
        return this;
    }

    public final SplashStatEvent setUptime() {
        set("uptime2", (int) (System.currentTimeMillis() / 1000));
        return this;
    }

    @Override
    public void reset() {
        setAction((byte) 0);
        setReason((byte) 0);
        setPlatform((byte) 0);
        setTimerGap(0L);
        setReturnTime(0L);
        setErrorCode(0);
        setNetwork();
        setUptime();
        setSplashType(0);
        setAdType(1);
    }

    /**
     * Maps platforms 1, 2 and 3 to codes 2, 3 and 4, and anything else to 0. For example, platform
     * 3 from SplashAdStrategy is reported as 4.
     */
    public static byte toPlatformCode(int platform) {
        switch (platform) {
            case 1:
                return (byte) 2;
            case 2:
                return (byte) 3;
            case 3:
                return (byte) 4;
            default:
                return (byte) 0;
        }
    }

    public static void reportSplash(byte action, byte reason, byte platform, long timerGap, long returnTime, int errorCode, int splashType, int adType) {
        // Network and uptime are set again just before report, so they reflect the time of
        // reporting.
        new SplashStatEvent().setAction(action).setReason(reason).setPlatform(platform).setNetwork().setTimerGap(timerGap).setReturnTime(returnTime).setErrorCode(errorCode).setSplashType(splashType).setAdType(adType).setUptime().report();
    }
}

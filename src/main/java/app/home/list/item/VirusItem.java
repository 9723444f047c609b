/*
 * Main list card for virus scanning whose subtitle reflects pending risks and how long ago the
 * last scan result page was shown. buildSubtitle, run in the constructor and on refresh, resets
 * the highlight and then picks the first matching case; each highlighted case also records the red
 * dot show time in AppPrefs.
 */
package app.home.list.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.cloud.store.ConfigHelper;
import app.prefs.AppPrefs;
import app.report2.MoreFunctionRecommendReport;
import app.screen.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.security.ISecurityPovider;
import com.special.home.R;

public class VirusItem extends MainCardItem {
    public Context context;

    public VirusItem(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.main_virus_kill_clean_item_title));
        setSubtitle(buildSubtitle());
        setIconRes(R.drawable.icon_main_item_antivirus);
        setButtonText(context.getString(R.string.main_virus_kill_clean_item_button));
    }

    /**
     * Whole days since the last scan, rounded down, so 3.5 days gives 3. A stored time of 0
     * returns 1, but buildSubtitle checks neverScanned first and so does not reach this case
     * through needsScanReminder.
     */
    public static int getDaysSinceScan() {
        long lastScanTime = AppPrefs.getInstance().getSecurityResultPageLastTime();
        if (lastScanTime == 0) {
            return 1;
        } else {
            return (int) ((System.currentTimeMillis() - lastScanTime) / (24 * 60 * 60 * 1000));
        }
    }

    public static boolean needsScanReminder() {
        // Compares against a ConfigHelper interval with default 3; e.g. 4 days since the scan
        // meets it.
        return getDaysSinceScan() >= ConfigHelper.getIntValue(9, "recommend_cms_security_redpoint", "interval", 3);
    }

    public static boolean neverScanned() {
        return AppPrefs.getInstance().getSecurityResultPageLastTime() == 0;
    }

    @Override
    public void onClick(Activity activity, View view) {
        Logger.log("MainFragment", "点击病毒查杀");
        ISecurityPovider provider = (ISecurityPovider) ARouter.getInstance().build("/security/SecurityMainActivity").navigation();
        if (provider != null) {
            provider.startSecurityMain(this.context);
        }
        MoreFunctionRecommendReport.report((byte) 9, (byte) 2);
    }

    @Override
    public void refresh() {
        setSubtitle(buildSubtitle());
    }

    public final String buildSubtitle() {
        String result;
        setHighlighted(false);

        int virusCount = AppPrefs.getInstance().getUndealtRiskCount();
        // Any undealt risk takes priority over scan age; a nonzero virus count selects the virus
        // text, otherwise the text carries the risk count.
        if (virusCount > 0) {
            if (AppPrefs.getInstance().getUndealtVirusCount() > 0) {
                result = context.getString(R.string.main_security_tab_red_virus);
            } else {
                result = context.getString(R.string.main_security_tab_virus_red_dot, virusCount);
            }
            setHighlighted(true);
            AppPrefs.getInstance().setSecurityRedDotShowTime();
        } else {
            if (neverScanned()) {
                result = context.getString(R.string.main_security_tab_never_scan_red_dot);
                setHighlighted(true);
                AppPrefs.getInstance().setSecurityRedDotShowTime();
            } else if (needsScanReminder()) {
                // Shows the day count, e.g. 5 days with the default interval of 3.
                result = context.getString(R.string.main_security_tab_long_time_not_scan_red_dot, getDaysSinceScan());
                setHighlighted(true);
                AppPrefs.getInstance().setSecurityRedDotShowTime();
            } else {
                result = context.getString(R.string.main_virus_kill_clean_item_title_sub_0);
            }
        }
        return result;
    }

    @Override
    public void onTrigger() {
        MoreFunctionRecommendReport.report((byte) 9, (byte) 1);
        setActive(true);
    }

    @Override
    public int getFuncType() {
        return 7;
    }
}

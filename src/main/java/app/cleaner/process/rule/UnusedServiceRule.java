/*
 * Marks a process as garbage, with handled set, when it hosts packages flagged 4 in the filter
 * config, none of them owns a running service, and its oom adj is at least the default.
 */
package app.cleaner.process.rule;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.List;

import app.boost.clean.scan.ProcessFlag;
import app.system.memory.ProcessOomScore;
import clean.background.ClearFilterLoader;

public class UnusedServiceRule extends ProcessRule {
    public List<ActivityManager.RunningServiceInfo> runningServices = null;

    public UnusedServiceRule(Context context) {
        super(context);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // At most 256 services are requested; if the call throws, the list stays null and
            // evaluate returns every result unchanged.
            runningServices = am.getRunningServices(256);
        } catch (Exception e) {
            runningServices = null;
        }
    }

    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        RuleResult result = new RuleResult(original_result);

        String[] pkgs_in_process = runningProcess.pkgList;
        if (pkgs_in_process == null) {
            return result;
        }

        if (runningServices == null || runningServices.size() == 0) {
            return result;
        }

        ArrayList<String> unusedSvcPkgs = new ArrayList<String>();
        for (String pkg : pkgs_in_process) {
            ClearFilterLoader cfgLoader = ClearFilterLoader.getInstance();
            if (cfgLoader.getFlexibleValue(pkg) == 4) {
                unusedSvcPkgs.add(pkg);
            }
        }

        if (unusedSvcPkgs.size() == 0) {
            return result;
        }

        int count = 0;
        for (ActivityManager.RunningServiceInfo svc : runningServices) {
            for (String pkg : unusedSvcPkgs) {
                // Package names match case-insensitively, and the break counts each service once
                // even when several flagged packages match.
                if (pkg.equalsIgnoreCase(svc.service.getPackageName())) {
                    count++;
                    break;
                }
            }
        }

        // Example: packages a and b with only a flagged; no running service from a and an oom adj
        // not below the default makes it garbage, while one service from a gives count 1 and no
        // change.
        if (count == 0 && ProcessOomScore.readOomAdj(runningProcess.pid) >= ProcessOomScore.defaultOomAdj) {
            result.level = 0; //Garbage
            result.handled = 1;
            result.hit = new ProcessFlag();
            result.hit.label = "UnuesdSvc";
            result.hit.count = 1;
        }

        return result;
    }
}

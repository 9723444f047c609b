/*
 * Marks a process as special, level 1 with handled set, when any of its packages exactly equals an
 * entry in the fixed package list.
 */
package app.cleaner.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import app.boost.clean.scan.ProcessFlag;

public class SpecialAppRule extends ProcessRule {

    public final String[] specialPackages = new String[]{
            "com.tencent.mm", //网络/即时通讯
            "com.tencent.mobileqq", //网络/即时通讯

    };

    public SpecialAppRule(Context context) {
        super(context);
    }

    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        RuleResult result = new RuleResult(original_result);
        // This null check is required: containsSpecialPackage iterates pkgList without checking
        // it.
        if (runningProcess.pkgList == null) {
            return result;
        }

        if (containsSpecialPackage(runningProcess)) {
            result.level = 1; //Used
            result.handled = 1;
            result.hit = new ProcessFlag();
            result.hit.label = "SpecialApp";
            result.hit.count = 1;
        }

        return result;
    }

    public final boolean containsSpecialPackage(RunningAppProcessInfo runningProcess) {
        // Each listed package is compared against every package of the process; the first exact
        // match returns true. The cost is the product of both list sizes.
        for (String p : specialPackages) {
            String[] pkgs_in_process = runningProcess.pkgList;
            for (String pkg : pkgs_in_process) {
                if (p.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }
}

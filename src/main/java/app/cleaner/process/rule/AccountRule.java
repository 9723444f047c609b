/*
 * Marks a process as garbage, with handled set, when the package checker returns 0 for any of its
 * packages.
 */
package app.cleaner.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import app.boost.clean.scan.ProcessFlag;
import clean.background.PackageChecker;

public class AccountRule extends ProcessRule {
    public PackageChecker accountChecker = null;

    public AccountRule(Context context) {
        super(context);

        accountChecker = new PackageChecker(context);
    }

    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        RuleResult result = new RuleResult(original_result);

        String[] pkgs_in_process = runningProcess.pkgList;
        if (pkgs_in_process == null) {
            return result;
        }

        for (String pkg : pkgs_in_process) {
            int flag = accountChecker.check(pkg);
            // A nonzero flag leaves the result unchanged for that package; the first package
            // scoring 0 sets the result and ends the loop.
            if (flag != 0) {
                continue;
            }

            result.level = 0; //Garbage
            result.handled = 1;
            result.hit = new ProcessFlag();
            result.hit.label = "Accout";
            // This rule records a hit count of 0, unlike the other rules here, which record 1.
            result.hit.count = 0;
            break;
        }

        return result;
    }
}

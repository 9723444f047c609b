/*
 * Raises a process to keep level when the filter config gives one of its packages a process value
 * of 1, or when a package name contains a keep keyword; handled is left as copied, so later rules
 * may still run.
 */
package app.cleaner.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import java.util.Locale;

import app.boost.clean.scan.ProcessFlag;
import clean.background.ClearFilterLoader;

public class AdviceKeepRule extends ProcessRule {
    public String[] keepKeywords = {"contact", "clock", "weather"};

    public AdviceKeepRule(Context context) {
        super(context);
    }

    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        RuleResult result = new RuleResult(original_result);

        String[] pkgs_in_process = runningProcess.pkgList;
        if (pkgs_in_process == null) {
            return result;
        }

        for (String pkg : pkgs_in_process) {
            ClearFilterLoader cfgLoader = ClearFilterLoader.getInstance();
            if (cfgLoader.getProcessValue(pkg) == 1) {
                result.level = 2; //Keep
                result.hit = new ProcessFlag();
                result.hit.label = "AdviceKeep";
                result.hit.count = 1;
                break;
            }

            // KEYWORD filter
            for (String keyword : keepKeywords) {
                // Lowercasing with Locale.US keeps matching independent of the device locale; for
                // example com.android.deskclock contains clock and is kept.
                if (!pkg.toLowerCase(Locale.US).contains(keyword)) {
                    continue;
                }
                result.level = 2; //Keep
                result.hit = new ProcessFlag();
                result.hit.label = "AdviceKeep";
                result.hit.count = 1;

                // Returning here ends the search just as the break above does, after the first
                // keyword match.
                return result;
            }

        }

        return result;
    }

}

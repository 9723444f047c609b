/*
 * Marks a process as garbage when any of its packages appears among the recent memory exception
 * records, and stops further rule checks for it by setting handled.
 */
package app.cleaner.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import java.util.List;

import app.boost.clean.scan.ProcessFlag;
import app.memory.MemExceptionCache;

public class AbnormalMemRule extends ProcessRule {

    public List<MemExceptionCache.ExceptionRecord> abnormalPackages = null;

    public AbnormalMemRule(Context context) {
        super(context);

        // The records are read once here, so exceptions recorded after this rule is built are not
        // seen by evaluate.
        abnormalPackages = MemExceptionCache.getInstance().getRecentExceptions();
    }

    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        // The copy keeps level and handled but leaves hit null, so hit is set only on a match.
        RuleResult result = new RuleResult(original_result);

        String[] pkgs_in_process = runningProcess.pkgList;
        if (pkgs_in_process == null) {
            return result;
        }

        for (String pkg : pkgs_in_process) {
            if (abnormalPackages != null && abnormalPackages.size() > 0) {
                for (MemExceptionCache.ExceptionRecord pkgItem : abnormalPackages) {
                    if (pkg.equals(pkgItem.data)) {
                        result.level = 0; //Garbage
                        result.handled = 1;
                        result.hit = new ProcessFlag();
                        result.hit.label = "AbnormalMem";
                        result.hit.count = 1;
                        break;
                    }
                }
            }
        }

        return result;
    }
}

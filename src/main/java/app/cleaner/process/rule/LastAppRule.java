/*
 * Flags a process as recently used when the filter config gives a package the value 3, the process
 * is foreground, or its oom adj is 7 or 2. A garbage level becomes 1, while higher levels stay;
 * handled is never changed here.
 */
package app.cleaner.process.rule;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import app.boost.clean.scan.ProcessFlag;
import app.system.memory.ProcessOomScore;
import clean.background.ClearFilterLoader;

public class LastAppRule extends ProcessRule {
    public LastAppRule(Context context) {
        super(context);
    }


    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        RuleResult result = new RuleResult(original_result);

        String[] pkgs_in_process = runningProcess.pkgList;
        if (pkgs_in_process == null) {
            return result;
        }

        // filter LAST APP
        boolean isLastApp = false;
        for (String pkg : pkgs_in_process) {
            ClearFilterLoader cfgLoader = ClearFilterLoader.getInstance();
            if (cfgLoader.getProcessValue(pkg) == 3) {
                isLastApp = true;
                break;
            }
        }

        // filter foreground process
        if(runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            isLastApp = true;
        }
        // The oom adj is read from the process id separately from importance, so either signal
        // alone is enough.
        int oomAdj = ProcessOomScore.readOomAdj(runningProcess.pid);
        if (isVisibleImportance(oomAdj)) {
            isLastApp = true;
        }

        if (isLastApp) {
            // only upgrade a garbage result, keep higher levels
            if (result.level == 0) {
                result.level = 1; //UsedRecently
            }
            // The label is set even when level stays at 2, so a process that arrived at keep level
            // ends up labeled LastApp.
            result.hit = new ProcessFlag();
            result.hit.label = "LastApp";
            result.hit.count = 1;
        }

        return result;
    }

    /**
     * Only the values 7 and 2 count as visible.
     */
    public final boolean isVisibleImportance(int importance) {
        if (importance == 7
                || importance == 2) {
            return true;
        }

        return false;
    }
}

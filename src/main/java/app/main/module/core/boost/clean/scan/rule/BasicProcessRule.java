package app.main.module.core.boost.clean.scan.rule;

import android.content.Context;
import android.os.Process;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import app.boost.clean.scan.ProcessFlag;
import app.cleaner.process.rule.ProcessRule;
import clean.background.WhitelistFilter;

/**
 * The first rule of the boost scan: system processes and the home launchers are kept and the
 * later rules skip them ("DefNotClean"); any other process starts as garbage.
 */
public class BasicProcessRule extends ProcessRule {
    public final WhitelistFilter whitelist;

    public BasicProcessRule(Context context) {
        super(context);
        whitelist = new WhitelistFilter(context);
    }

    @Override
    public RuleResult evaluate(RunningAppProcessInfo runningProcess, RuleResult original_result) {
        RuleResult result = new RuleResult(original_result);
        boolean keep = runningProcess.uid < Process.FIRST_APPLICATION_UID;
        if (!keep && runningProcess.pkgList != null) {
            for (String pkg : runningProcess.pkgList) {
                if (whitelist.isWhitelisted(pkg)) {
                    keep = true;
                    break;
                }
            }
        }
        result.level = keep ? 2 : 0;
        result.handled = keep ? 1 : 0;
        if (keep) {
            result.hit = new ProcessFlag();
            result.hit.label = "DefNotClean";
            result.hit.count = 1;
        }
        return result;
    }
}

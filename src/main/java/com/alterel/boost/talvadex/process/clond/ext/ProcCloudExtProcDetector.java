package com.alterel.boost.talvadex.process.clond.ext;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import java.util.List;

/** "proc": whether a process named s runs. */
public class ProcCloudExtProcDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final List<RunningAppProcessInfo> mProcesses;

    public ProcCloudExtProcDetector(List<RunningAppProcessInfo> processes) {
        mProcesses = processes;
    }

    @Override
    public String getKey() {
        return "proc";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        boolean running = false;
        if (mProcesses != null && item.s != null) {
            for (RunningAppProcessInfo info : mProcesses) {
                if (item.s.equals(info.processName)) {
                    running = true;
                    break;
                }
            }
        }
        return item.compare(running);
    }
}

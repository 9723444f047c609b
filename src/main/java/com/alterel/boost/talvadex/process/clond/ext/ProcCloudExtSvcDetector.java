package com.alterel.boost.talvadex.process.clond.ext;

import android.app.ActivityManager;

import java.util.List;

/** "svc": whether a service whose class is s runs. */
public class ProcCloudExtSvcDetector implements ProcCloudRuleDefine.IProcCloudRuleDetector {
    public final List<ActivityManager.RunningServiceInfo> mServices;

    public ProcCloudExtSvcDetector(List<ActivityManager.RunningServiceInfo> services) {
        mServices = services;
    }

    @Override
    public String getKey() {
        return "svc";
    }

    @Override
    public boolean detect(ProcCloudRuleDefine.RuleItem item, ProcCloudRuleDefine.RuleResult result) {
        boolean running = false;
        if (mServices != null && item.s != null) {
            for (ActivityManager.RunningServiceInfo info : mServices) {
                if (info.service != null && item.s.equals(info.service.getClassName())) {
                    running = true;
                    break;
                }
            }
        }
        return item.compare(running);
    }
}

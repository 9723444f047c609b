package com.special.privacysecurity.task.bean;

import java.util.ArrayList;

import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;

/**
 * One group of the result list: its type (1 the trace group with checkable rows, 4 a header-only
 * group), its tasks and its risk level.
 */
public class CheckResultGroupBean {
    public int type;
    public ArrayList<SecurityTask> tasks;
    public RiskLevel classify;

    public CheckResultGroupBean(int type, ArrayList<SecurityTask> tasks, RiskLevel classify) {
        this.type = type;
        this.tasks = tasks;
        this.classify = classify;
    }

    public int getType() {
        return type;
    }

    public ArrayList<SecurityTask> getTasks() {
        return tasks;
    }

    public RiskLevel getClassify() {
        return classify;
    }
}

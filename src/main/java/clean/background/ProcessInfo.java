/*
 * Holds what is known about one package's process for cleaning: its names, pids, components,
 * selection, importance, timing and root state. Setters and the add methods fill it, and its
 * decision methods combine those fields. isKillable folds in the exclusion flag,
 * canKillWithoutRoot checks root state and state, and shouldKillNow combines selection, scope,
 * importance and the lowest recorded pid. BackgroundKillManager reads getProcessName and
 * canKillWithoutRoot when a process event arrives.
 */
package clean.background;

import android.content.ComponentName;
import android.text.TextUtils;

import app.system.memory.ProcessOomScore;

import java.util.ArrayList;

/**
 * 信息-进程信息
 */

public class ProcessInfo {

    /**
     * Created on the first addPid and kept free of duplicates; until then it is null, so getPids
     * can return null.
     */
    public ArrayList<Integer> pids = null;
    /**
     * A separate pid list, filled by addPidSafe without duplicate checks and read by getMinPid,
     * both under this list's own lock.
     */
    public ArrayList<Integer> pidList = new ArrayList<Integer>();
    /**
     * 进程对应的包名
     */
    public String processName;
    /**
     * 进程是否被选中
     */
    public boolean selected = false;
    /**
     * 进程状态
     */
    public int state = -1;
    public int importance = 0;
    /**
     * 进程显示名称
     */
    public String label;
    public boolean allowed = false;
    /**
     * 时间戳
     */
    public long timestamp = 0;
    public int category = 0;
    /**
     * 进程对应的包的组件信息
     */
    public ArrayList<ComponentName> components = null;
    /**
     * 进程权利状态，如ROOT，无ROOT，不知等
     */
    public RootState rootState = RootState.WITHOUT_ROOT;
    public long totalTime;

    public long sampleTime = 0;

    public String description = null;


    public int weight;

    public int rank;
    public int priority;

    public boolean hidden = false;

    public int mode = 0;
    /**
     * Scope 0 makes shouldKillNow true for any selected process and skips the importance and pid
     * checks.
     */
    public int scope = 2;
    public int rangeStart = 0;
    public int rangeEnd = 1;
    public int killCount = 0;

    public Object extra = null;

    public boolean excluded = false;
    public boolean totalTimeMarked = false;
    /**
     * 进程是否可以被杀
     */
    public boolean killable = true;
    public boolean totalTimeSet = false;

    public ProcessInfo() {
        killable = false;
    }

    public static enum RootState {
        /**
         * 无ROOT
         */
        WITHOUT_ROOT,
        /**
         * 有ROOT
         */
        WITH_ROOT,
        /**
         * 不知
         */
        UNABLE
    }

    public void setRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public long getTotalTime() {
        return this.getTotalTimeMillis();
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    /**
     * Returns 20 when no pid has been added; otherwise it returns the smallest entry, for example
     * 145 for [310, 145, 902].
     */
    public int getMinPid() {
        synchronized (this.pidList) {
            if (this.pidList == null || this.pidList.size() == 0) {
                return 20;
            }
            int min = this.pidList.get(0);
            for (Integer pid : this.pidList) {
                if (pid < min)
                    min = pid;
            }
            return min;
        }
    }

    public void setImportance(int value) {
        this.importance = value;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public ArrayList<ComponentName> getComponents() {
        return this.components;
    }

    public int getImportance() {
        return this.importance;
    }

    public long getTotalTimeMillis() {
        return totalTime;
    }

    public String getDisplayName() {
        // Falls back to processName when label is null or empty.
        if (TextUtils.isEmpty(this.label))
            return this.processName;
        else
            return this.label;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean isAllowed() {
        return allowed;
    }

    /**
     * An excluded process is not killable, whatever killable holds.
     */
    public boolean isKillable() {
        return this.killable && !excluded;
    }

    /**
     * 判断进程是否立即杀死
     */
    public boolean shouldKillNow() {
        if (!selected)
            return false;
        if (this.scope == 0)
            return true;
        if (this.getImportance() > 0)
            return false;
        int minPid = getMinPid();
        // 20 is also the empty-list result, so a list whose smallest pid is exactly 20 is treated
        // like an empty one and gives false. Otherwise the smallest pid must be at least
        // ProcessOomScore.defaultOomAdj.
        return minPid != 20 && minPid >= ProcessOomScore.defaultOomAdj;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * The default fields (WITHOUT_ROOT, state -1) give true. State 4, or any root state other than
     * WITHOUT_ROOT, gives false.
     */
    public boolean canKillWithoutRoot() {
        if (rootState == RootState.WITHOUT_ROOT)
            return state != 4;
        else
            return false;
    }

    public void setKillable(boolean value) {
        killable = value;
    }

    /**
     * Calling setTotalTime alone sets only totalTimeSet; this also sets totalTimeMarked, so both
     * flags end up true.
     */
    public void markTotalTime(long value) {
        setTotalTime(value);
        totalTimeMarked = true;
    }

    public void setTotalTime(long value) {
        totalTimeSet = true;
        totalTime = value;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public ArrayList<Integer> getPids() {
        return this.pids;
    }

    public String getProcessName() {
        return this.processName;
    }

    public void setRootState(RootState rootState) {
        this.rootState = rootState;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return getDisplayName();
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * A pid added twice is stored once.
     */
    public void addPid(int pid) {
        if (this.pids == null) {
            this.pids = new ArrayList<Integer>();
        }
        if (!this.pids.contains(pid))
            this.pids.add(pid);
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public void addComponent(ComponentName component) {
        if (this.components == null) {
            this.components = new ArrayList<ComponentName>();
        }
        // ComponentName equality decides what counts as a duplicate.
        if (!this.components.contains(component))
            this.components.add(component);
    }

    public int getKillCount() {
        return this.killCount;
    }

    public void setKillCount(int value) {
        this.killCount = value;
    }

    public void setSelectedScope(boolean selected, int scope) {
        this.selected = selected;
        this.scope = scope;
    }

    /**
     * Unlike addPid, this appends to pidList and keeps duplicates.
     */
    public void addPidSafe(int pid) {
        synchronized (this.pidList) {
            this.pidList.add(pid);
        }

    }

    public void setAllowed(boolean value) {
        this.allowed = value;
    }

    public int getWeight() {
        return this.weight;
    }
}

/*
 * Holds one scanned process or package's state for the cleaner: identity, memory sizes, pid lists,
 * components, tags, and check and clean settings. Most setters only store a field. setIgnoreMark,
 * setCheckReason, setChecked and setCleanStrategy also push the value into the attached
 * ProcessModel when one is set. So model must be assigned before those calls for the two to agree.
 * updateCheckState turns a check choice into a check state, a clean strategy and a reason code.
 */
package app.talvadex.model;

import android.content.ComponentName;
import android.text.TextUtils;

import com.alterel.boost.talvadex.process.ProcessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Process info
 */
public class ProcessInfo {
    /**
     * Guarded by synchronizing on the list itself, as addProtectedPid does; readers should take
     * the same lock.
     */
    public ArrayList<Integer> protectedPids = new ArrayList();
    /**
     * Same locking rule as protectedPids, applied in addWhitelistedPid.
     */
    public ArrayList<Integer> whitelistedPids = new ArrayList();
    public String appLabel;
    /**
     * Null until the first addComponent call.
     */
    public ArrayList<ComponentName> components;
    public boolean forceStrategy = false;
    /**
     * Created on the first addRelatedPid call; unlike the other pid lists, it is not locked.
     */
    public ArrayList<Integer> relatedPids = null;
    public int state = -1;
    public int importance = 0;
    public long lastActive = 0;
    public int priority = 1;
    public int ignoreMark = 0;
    public int processFlags;
    public int cleanCount;
    public boolean selectable;
    public boolean hidden;
    public int cleanType = 2;
    public int minPriority = 0;
    public int maxPriority = 1;
    public int pendingCount = 0;
    public int cleanStrategy = 0;
    /**
     * Only modes 1 and 2 are carried into the clean strategy by updateCheckState; any other value
     * maps to 1.
     */
    public int cleanMode = 1;
    public int killType = 0;
    public Object tag = null;
    public boolean isSystem;
    public boolean isBackground;
    public boolean isPersistent;
    public boolean checked;
    public long totalSize = 0;
    public String packageName;
    public int killReason = 0;
    public boolean locked = false;
    /**
     * -1 until updateCheckState sets it to 1 for checked or 2 for unchecked.
     */
    public int checkState = -1;
    public int checkReason = 0;
    public boolean forced = false;
    public String displayName;
    public int sortOrder = -1;
    public int rank = 0;
    public int uid;
    /**
     * Null until a non-empty tag is added.
     */
    public List<String> tags;
    public RootState rootState = RootState.WITHOUT_ROOT;
    public long cacheSize = 0;
    public String description = null;
    public int level = 0;
    public long startTime = 0;

    /**
     * When non-null, it mirrors the ignore mark, check reason, checked flag and clean strategy set
     * through this object.
     */
    public ProcessModel model = null;

    public String name = null;
    public long memorySize;
    /** Why the system keeps the package (the importance reason code). */
    public int score;


    public ProcessInfo() {
        this.checked = false;
        this.cleanCount = 0;
        this.selectable = false;
        this.hidden = false;
        this.isSystem = false;
        this.isBackground = false;
        this.isPersistent = false;
    }

    /**
     * Both bounds are stored as given; min is not checked against max.
     */
    public void setPriorityRange(int min, int max) {
        this.minPriority = min;
        this.maxPriority = max;
    }

    public void setMemorySize(long memSize) {
        this.memorySize = memSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getLevel() {
        return this.level;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public String getDisplayName() {
        // Falls back to packageName when displayName is null or empty, so the result is null only
        // if both are unset.
        if (TextUtils.isEmpty(this.displayName)) {
            return this.packageName;
        }
        return this.displayName;
    }

    public void setKillType(int type) {
        this.killType = type;
    }

    public void setCleanMode(int mode) {
        this.cleanMode = mode;
    }

    public void setLevel(int mode) {
        this.level = mode;
    }

    public void setIgnoreMark(int mode) {
        this.ignoreMark = mode;
        if (this.model != null) {
            this.model.setIgnoreMark(mode);
        }
    }

    public void setRank(int mode) {
        this.rank = mode;
    }

    public void setSortOrder(int order) {
        this.sortOrder = order;
    }

    public void setKillReason(int v) {
        this.killReason = v;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setImportance(int imp) {
        this.importance = imp;
    }

    public void setProcessFlags(int flags) {
        this.processFlags = flags;
    }

    public void setCleanCount(int count) {
        this.cleanCount = count;
    }

    /**
     * contains compares boxed pids by value, so a pid already present is not added twice.
     */
    public void addRelatedPid(int pid) {
        if (this.relatedPids == null) {
            this.relatedPids = new ArrayList<>();
        }
        if (!this.relatedPids.contains(pid)) {
            this.relatedPids.add(pid);
        }
    }

    /**
     * Example: checked with forceStrategy false and cleanMode 2 gives checkState 1, strategy 2 and
     * reason 1. The same with cleanMode 0 gives strategy 1. Unchecked gives checkState 2 and
     * reason 3, and leaves the strategy unchanged. The checked field itself is not touched here.
     */
    public void updateCheckState(boolean checked) {
        int strategy;
        int i = 1;
        this.checkState = checked ? 1 : 2;
        if (checked) {
            // forceStrategy overrides cleanMode and always selects strategy 1.
            if (!this.forceStrategy) {
                if (2 == this.cleanMode || 1 == this.cleanMode) {
                    strategy = this.cleanMode;
                } else {
                    strategy = 1;
                }
            } else {
                strategy = 1;
            }
            setCleanStrategy(strategy);
        }
        // Reason 1 marks a checked entry and 3 an unchecked one.
        if (!checked) {
            i = 3;
        }
        setCheckReason(i);
    }

    public void setLastActive(long time) {
        this.lastActive = time;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRootState(RootState state) {
        this.rootState = state;
    }

    public void setCleanType(int type) {
        this.cleanType = type;
    }

    public int getKillReason() {
        return this.killReason;
    }

    public void setCheckReason(int v) {
        this.checkReason = v;
        if (this.model != null) {
            this.model.setCheckReason(v);
        }
    }

    public void setChecked(boolean check) {
        this.checked = check;
        if (this.model != null) {
            this.model.setChecked(check);
        }
    }

    /**
     * Only ever sets the flag; passing false leaves an earlier true in place.
     */
    public void markForced(boolean forced) {
        if (forced) {
            this.forced = true;
        }
    }

    public void setCleanStrategy(int strategy) {
        this.cleanStrategy = strategy;
        if (this.model != null) {
            this.model.setCleanStrategy(strategy);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void addComponent(ComponentName comp) {
        if (this.components == null) {
            this.components = new ArrayList<>();
        }
        // Duplicates are detected with ComponentName equality, so equal components are stored
        // once.
        if (!this.components.contains(comp)) {
            this.components.add(comp);
        }
    }

    public int getCheckReason() {
        return this.checkReason;
    }

    public void setLocked(boolean lock) {
        this.locked = lock;
    }

    public void setAppLabel(String label) {
        this.appLabel = label;
    }

    public String getAppLabel() {
        return this.appLabel;
    }

    public void addWhitelistedPid(int pid) {
        // The check and the add happen under one lock, so concurrent callers cannot insert the
        // same pid twice.
        synchronized (this.whitelistedPids) {
            if (!this.whitelistedPids.contains(pid)) {
                this.whitelistedPids.add(pid);
            }
        }
    }

    public void addTag(String tag) {
        // Null or empty tags are ignored; otherwise each distinct tag is kept once, in insertion
        // order.
        if (!TextUtils.isEmpty(tag)) {
            if (this.tags == null) {
                this.tags = new ArrayList();
            }
            if (!this.tags.contains(tag)) {
                this.tags.add(tag);
            }
        }
    }

    public void addProtectedPid(int pid) {
        synchronized (this.protectedPids) {
            if (!this.protectedPids.contains(pid)) {
                this.protectedPids.add(pid);
            }
        }
    }

    public int getUid() {
        return this.uid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * rootState starts as WITHOUT_ROOT.
     */
    public enum RootState {
        WITHOUT_ROOT, WITH_ROOT, UNABLE
    }
}

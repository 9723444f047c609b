package com.alterel.boost.talvadex.process;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.text.TextUtils;

import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * One package as the process scan sees it: the processes running under it, what the local filters
 * and the cloud rules decided, and what the result lists show.
 */
public class ProcessModel {
    /** What the scan decided for the package. */
    public enum ENUM_PKG_RESULT {
        ENUM_UNKNOWN, ENUM_WHITE, ENUM_GRAY, ENUM_BLACK
    }

    /** What stopping the package needs. */
    public enum KILL_LEVEL {
        WITHOUT_ROOT, WITH_ROOT, UNABLE
    }

    /** 2: an installed app; 4: a system app. */
    public int type = 2;
    public boolean mIsHide = false;
    public boolean mbUserAddWhite = false;
    public boolean mbSystemSignaturesApp = false;
    public boolean mHasMemory = false;

    public String mPkgName;
    public String mTitle;
    public int mUid;
    public int mAppFlags;
    public long mAppLastUpdateTime;
    public int mVersionCode;
    public String mCertMd5;
    /** 1: running; 2: installed but not running; 3: stopped. */
    public int mPkgStatus = 1;
    public final ArrayList<Integer> mPidList = new ArrayList<Integer>();
    public final ArrayList<Integer> mOOMList = new ArrayList<Integer>();
    public final ArrayList<Integer> mProcStates = new ArrayList<Integer>();
    public ProcessImportanceInfo mImportanceInfo;

    public boolean mChecked = false;
    /** 0: the user left it; 1: the user ticked it; 2: the user unticked it. */
    public int mUserCheck = 0;
    public ENUM_PKG_RESULT mPkgResult = ENUM_PKG_RESULT.ENUM_UNKNOWN;
    public int mCleanStrategy = 0;
    /** 0: local; 1: cloud cache; 2: cloud query. */
    public int mCleanStrategySource = 0;
    public int mDefaultStrategy = 0;
    public int mLocalProcFilterMatchType = 0;
    public int mKeepReason = 0;
    public int mCheckReason = 0;
    public int mAccountStatus = 0;
    public boolean mDependUid = false;
    public int mIgnoreMark = 0;

    public boolean mExistForegroundService = false;
    public ArrayList<ComponentName> mServComponents;
    public KILL_LEVEL mKillLevel = KILL_LEVEL.WITHOUT_ROOT;
    public final ArrayList<String> mBindServPkgNames = new ArrayList<String>();
    public int mServicesCount = 0;
    public long mRecentestLastActivityTime = 0;
    public long mMemory = 0;

    public String mCloudCheckReason;
    public int mAppType = 0;
    /** The cloud's process code: 1 keep, 2/3 clean with strategy 1/2, 4 no clean, 5 control. */
    public int mPCode = 0;
    public CtrlRuleDefine.IPkgCtrlRule mPkgCtrlRule;

    public String getPkgName() { return mPkgName; }
    public void setPkgName(String pkgName) { mPkgName = pkgName; }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public int getUid() { return mUid; }
    public void setUid(int uid) { mUid = uid; }
    public int getAppFlags() { return mAppFlags; }
    public void setAppFlags(int flags) { mAppFlags = flags; }
    public long getAppLastUpdateTimeMS() { return mAppLastUpdateTime; }
    public void setAppLastUpdateTime(long time) { mAppLastUpdateTime = time; }
    public int getVersionCode() { return mVersionCode; }
    public void setVersionCode(int versionCode) { mVersionCode = versionCode; }
    public String getCertMd5() { return mCertMd5; }
    public int getPkgStatus() { return mPkgStatus; }
    public void setPkgStatus(int status) { mPkgStatus = status; }

    public void addPid(int pid) {
        if (!mPidList.contains(pid)) {
            mPidList.add(pid);
        }
    }

    public ArrayList<Integer> getPidList() { return mPidList; }

    /** The first process's pid, 0 for a package that does not run. */
    public int getId() { return mPidList.isEmpty() ? 0 : mPidList.get(0); }

    public void addOOM(int oom) { mOOMList.add(oom); }

    /** The lowest adjustment of its processes, that is the one the system keeps longest. */
    public int getOOMADJ() {
        int min = 0;
        for (int i = 0; i < mOOMList.size(); i++) {
            if (i == 0 || mOOMList.get(i) < min) {
                min = mOOMList.get(i);
            }
        }
        return min;
    }

    public void addProcState(int state) { mProcStates.add(state); }
    public ArrayList<Integer> getProcStates() { return mProcStates; }

    /** Keeps the importance of the most important of its processes. */
    public void updateImportanceInfo(ProcessImportanceInfo info) {
        if (info == null) {
            return;
        }
        if (mImportanceInfo == null || info.mnImportance < mImportanceInfo.mnImportance) {
            mImportanceInfo = info;
        }
    }

    public int getImportanceValue() { return mImportanceInfo == null ? 0 : mImportanceInfo.mnImportance; }
    public int getImportanceReason() { return mImportanceInfo == null ? 0 : mImportanceInfo.mnImportanceReasonCode; }

    /** Who keeps the package up for the given reason: the bound component's package or process. */
    public String getImportanceReasonName(int reason) {
        if (mImportanceInfo == null || reason != mImportanceInfo.mnImportanceReasonCode) {
            return null;
        }
        if (mImportanceInfo.mImportanceReasonComponent != null) {
            return mImportanceInfo.mImportanceReasonComponent.getPackageName();
        }
        return mImportanceInfo.mstrImportanceReasonProcName;
    }

    /** A package kept up as a service, or for a bound service, may hide a foreground service. */
    public boolean isImportanceStateNeedCheckService() {
        if (mImportanceInfo == null) {
            return false;
        }
        return mImportanceInfo.mnImportance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
                || mImportanceInfo.mnImportanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_SERVICE_IN_USE;
    }

    public boolean isChecked() { return mChecked; }
    public void setChecked(boolean checked) { mChecked = checked; }
    public int getUserCheck() { return mUserCheck; }
    public void setUserCheck(boolean checked) { mUserCheck = checked ? 1 : 2; }
    public ENUM_PKG_RESULT getPkgResult() { return mPkgResult; }
    public void setPkgResult(ENUM_PKG_RESULT result) { mPkgResult = result; }
    /** The decision as a number: 0 unknown, 1 white, 2 gray, 3 black. */
    public int getResult() { return mPkgResult.ordinal(); }
    /** Where the decision came from: 0 local, 1 cloud cache, 2 cloud query. */
    public int getResultFrom() { return mCleanStrategySource; }
    public int getCleanStrategy() { return mCleanStrategy; }
    public void setCleanStrategy(int strategy) { mCleanStrategy = strategy; }
    public int getCleanStrategySource() { return mCleanStrategySource; }
    public void setCleanStrategySource(int source) { mCleanStrategySource = source; }
    public int getDefaultStrategy() { return mDefaultStrategy; }
    public void setDefaultStrategy(int strategy) { mDefaultStrategy = strategy; }
    public int getLocalProcFilterMatchType() { return mLocalProcFilterMatchType; }
    public void setLocalProcFilterMatchType(int type) { mLocalProcFilterMatchType = type; }
    public int getKeepReason() { return mKeepReason; }
    public void setKeepReason(int reason) { mKeepReason = reason; }
    public int getCheckReason() { return mCheckReason; }
    public void setCheckReason(int reason) { mCheckReason = reason; }
    public int getAccoutStatus() { return mAccountStatus; }
    public void setAccountStatus(int status) { mAccountStatus = status; }
    public int getDependUid() { return mDependUid ? 1 : 0; }
    public void setDependUid(boolean depend) { mDependUid = depend; }
    public int getIgnoreMark() { return mIgnoreMark; }
    public void setIgnoreMark(int mark) { mIgnoreMark = mark; }

    /** Once one of its services runs in the foreground the flag stays set. */
    public void updateExistForcegroundServiceFlag(boolean foreground) {
        if (foreground) {
            mExistForegroundService = true;
        }
    }

    public boolean isExistForcegroundService() { return mExistForegroundService; }

    public void addServComponent(ComponentName component) {
        if (mServComponents == null) {
            mServComponents = new ArrayList<ComponentName>();
        }
        if (!mServComponents.contains(component)) {
            mServComponents.add(component);
        }
    }

    public ArrayList<ComponentName> getServComponentList() { return mServComponents; }
    public KILL_LEVEL getKillLevel() { return mKillLevel; }
    public void setKillLevel(KILL_LEVEL level) { mKillLevel = level; }

    public void addBindServPkgName(String pkgName) {
        if (!TextUtils.isEmpty(pkgName) && !mBindServPkgNames.contains(pkgName)) {
            mBindServPkgNames.add(pkgName);
        }
    }

    public List<String> getBindServPkgNames() { return mBindServPkgNames; }
    public int getServicesCount() { return mServicesCount; }
    public void setServicesCount(int count) { mServicesCount = count; }
    public long getRecentestlastActivityTime() { return mRecentestLastActivityTime; }
    public void setRecentestlastActivityTime(long time) { mRecentestLastActivityTime = time; }
    public long getMemory() { return mMemory; }

    public void setMemory(long memory) {
        mMemory = memory;
        mHasMemory = true;
    }

    public String getCloudCheckReason() { return mCloudCheckReason; }
    public void setCloudCheckReason(String reason) { mCloudCheckReason = reason; }
    public int getAppType() { return mAppType; }
    public void setAppType(int appType) { mAppType = appType; }
    public int getPCode() { return mPCode; }
    public void setPCode(int pcode) { mPCode = pcode; }
    public CtrlRuleDefine.IPkgCtrlRule getPkgCtrlRule() { return mPkgCtrlRule; }
    public void setPkgCtrlRule(CtrlRuleDefine.IPkgCtrlRule rule) { mPkgCtrlRule = rule; }

    public String toStringSimple() {
        return mPkgName + ",c:" + mChecked + ",s:" + mCleanStrategy + ",p:" + mPCode;
    }

    public String toStringX() {
        return toStringSimple() + ",hide:" + mIsHide + ",result:" + mPkgResult + ",check:" + mCheckReason
                + ",keep:" + mKeepReason + ",type:" + type + ",status:" + mPkgStatus + ",mem:" + mMemory;
    }
}

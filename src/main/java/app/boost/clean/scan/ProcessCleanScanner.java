/*
 * Scans running app processes for a memory-clean list and publishes the result. Each process other
 * than this app's own uid is passed through a chain of ProcessRule objects. Related processes are
 * grouped, and their rank and score are evened out. The processes are then folded into one
 * ProcessInfo per first package, annotated with running services and memory, and filtered after a
 * recent clean. Finally they are wrapped in a MemoryScanTask, which goes to the ScanListener and,
 * when options are enabled, to DataCache. scan wraps scan2 so that any exception still ends in a
 * null result.
 */
package app.boost.clean.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.special.base.application.BaseApplication;

import app.boost.clean.CleanConfig;
import app.boost.clean.cache.DataCache;
import app.cleaner.process.rule.AbnormalMemRule;
import app.cleaner.process.rule.AccountRule;
import app.cleaner.process.rule.AdviceKeepRule;
import app.main.module.core.boost.clean.scan.rule.BasicProcessRule;
import app.cleaner.process.rule.LastAppRule;
import app.cleaner.process.rule.ProcessRule;
import app.cleaner.process.rule.ProcessRule.RuleResult;
import app.cleaner.process.rule.SpecialAppRule;
import app.cleaner.process.rule.UnusedServiceRule;
import app.cleaner.process.scan.ScanTask;
import app.cleaner.process.scan.ScanTask.ScanListener;
import app.process.RunningProcesses;
import app.screen.DeviceInfo;
import app.system.memory.ProcessOomScore;
import clean.background.ProcessInfo;
import config.bridge.MemoryStatsProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ProcessCleanScanner extends ScanTask<ScanOptions> {

    /**
     * Rule chain in evaluation order; each rule receives the level and handled values left by the
     * rules before it, so insertion order affects the outcome.
     */
    public ArrayList<ProcessRule> scanners = new ArrayList<>();

    /**
     * Upper bound on collected processes; 0 means no limit, and a bound is set only when scanMode
     * is 0.
     */
    public int maxCount = 0;

    /**
     * Copied from includeAbnormal; applyMemory fills in memory figures only when it is true.
     */
    public boolean useMemory = false;

    /**
     * Set only when options are enabled, which is also the only case in which notifyResult uses
     * it.
     */
    public DataCache dataCache;

    public PackageManager packageManager;
    public Context context2;

    public ProcessCleanScanner(Context context, ScanOptions scanOptions) {
        super(context, scanOptions);

        // BasicProcessRule is always present and always first.
        BasicProcessRule basicProcessRule = new BasicProcessRule(context);
        scanners.add(basicProcessRule);

        int mode = scanOptions.scanMode;
        // Any non-zero mode adds four fixed rules plus two optional ones. Example with default
        // ScanOptions (scanMode 1, includeServices false, includeTop true): Basic, AdviceKeep,
        // UnusedService, Account, SpecialApp, AbnormalMem, six rules in total.
        if (mode != 0) {

            AdviceKeepRule adviceKeepRule = new AdviceKeepRule(context);
            UnusedServiceRule unusedServiceRule = new UnusedServiceRule(context);
            AccountRule accountRule = new AccountRule(context);
            SpecialAppRule specialAppRule = new SpecialAppRule(context);

            scanners.add(adviceKeepRule);
            scanners.add(unusedServiceRule);
            scanners.add(accountRule);
            scanners.add(specialAppRule);

            if (scanOptions.includeServices) {
                LastAppRule lastAppRule = new LastAppRule(context);
                scanners.add(lastAppRule);
            }

            if (scanOptions.includeTop) {
                AbnormalMemRule topRule = new AbnormalMemRule(context);
                scanners.add(topRule);
            }

        } else {
            // Mode 0 keeps only the basic rule and caps the number of collected processes at
            // maxApps.
            maxCount = scanOptions.maxApps;
        }

        // Publishing to the cache requires memory figures, so enabled without includeAbnormal is
        // rejected at construction time.
        if (scanOptions.enabled && !scanOptions.includeAbnormal) {
            throw new IllegalArgumentException("Using DataManager must scan memory size!!");
        }

        useMemory = scanOptions.includeAbnormal;
        if (scanOptions.enabled) {
            dataCache = DataCache.getInstance();
        }

        packageManager = BaseApplication.getContext().getPackageManager();

        if (packageManager == null && context2 != null) {
            packageManager = context2.getPackageManager();
        }

        // scan2, collectProcesses, getOrCreateItem and markServices all read context2, so it must
        // be set before any scan.
        context2 = context;
    }

    /**
     * Key under which notifyResult stores the task in DataCache; it is the same defaultKey that
     * CleanEngine checks.
     */
    @Override
    public int getScanType() {
        return CleanConfig.defaultKey;
    }

    /**
     * The steps run in this order: onScanStart, then collect and merge, then group by package.
     * Next, services and onScanProgress for non-excluded items, then the recent-clean filter and
     * onScanPreFinish. After that come memory figures and refresh, then the cache update and
     * onScanFinish.
     */
    public final void scan2(final ScanListener listener) {
        List<RunningAppProcessInfo> appProcInfos = RunningProcesses.listRunningProcesses(context2);
        // With no process list, the listener still gets start and finish (with null), and the
        // cache is told the scan ended with no task.
        if (appProcInfos == null) {
            if (listener != null) {
                listener.onScanStart();
                listener.onScanFinish(null);
                notifyResult((MemoryScanTask) null);
            }
            return;
        }

        if (listener != null) {
            listener.onScanStart();
        }

        ActivityManager activityManager = (ActivityManager) context2.getSystemService(Context.ACTIVITY_SERVICE);

        List<ProcessScanItem> procList = collectProcesses(appProcInfos);

        ArrayList<ProcessInfo> mProcessListResult = new ArrayList<>();
        HashMap<String, ProcessInfo> wrapProcList = buildPackageMap(procList);
        // buildPackageMap returns null for an empty process list, which skips both the service
        // lookup and the result fill.
        if (wrapProcList != null && wrapProcList.size() > 0) {
            // Fetches at most 256 running services in one call and shares them across all
            // packages.
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(256);

            for (ProcessInfo info : wrapProcList.values()) {

                // Excluded items get no service data or progress callback, but addAll below still
                // puts them in the result.
                if (info.excluded) {
                    continue;
                }

                markServices(services, info);

                if (listener != null) {
                    listener.onScanProgress(info);
                }
            }

            mProcessListResult.addAll(wrapProcList.values());
        }

        // Within 80 seconds of a clean, killable items are dropped. Walking from the end keeps the
        // indices still to be visited valid after each remove; for example, with size 3, index 2
        // is checked and removed before index 1.
        if (CleanTimes.isCleanedRecently()) {
            int size = mProcessListResult.size();
            for (int i = size - 1; i >= 0; i--) {
                ProcessInfo procInfo = mProcessListResult.get(i);
                if (procInfo.isKillable()) {
                    mProcessListResult.remove(i);
                }
            }
        }

        // The constructor records current free memory as scanStartTime.
        MemoryScanTask task = new MemoryScanTask();
        task.setItems(mProcessListResult);
        if (listener != null) {
            // At this point no memory figures have been applied yet, and pendingSize is still 0.
            listener.onScanPreFinish(task);
        }

        for (ProcessInfo procInfo : mProcessListResult) {

            if (procInfo.excluded) {
                continue;
            }
            applyMemory(activityManager, procInfo);
        }
        // Sums the memory figures just applied into pendingSize under the task lock.
        task.refresh();

        notifyResult(task);
        if (listener != null) {
            listener.onScanFinish(task);
        }
    }

    /**
     * Any exception from scan2 is turned into a null finish and a null cache update, so one-shot
     * DataCache listeners are still called.
     */
    @Override
    public void scan(ScanListener listener) {
        try {
            scan2(listener);
        } catch (Exception e) {
            if (listener != null) {
                listener.onScanStart();
                listener.onScanFinish(null);
                notifyResult((MemoryScanTask) null);
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds one ProcessScanItem per running process, skipping those that share this app's uid.
     * Each item gets pid, uid, name, oom adj (from ProcessOomScore) and package list, and is then
     * run through the rule chain. Hits are appended to flags, and the final level and handled
     * values become rank and score. Collection stops once maxCount items exist when maxCount is
     * non-zero; for example, with maxCount 5, the fifth item ends the loop.
     */
    public final ArrayList<ProcessScanItem> collectProcesses(List<RunningAppProcessInfo> appProcInfos) {
        ArrayList<ProcessScanItem> detectProcList = new ArrayList<>();

        ArrayList<ProcessFlag> flags;

        RuleResult prevRes;
        RuleResult currRes;

        String procName;
        int procUid = context2.getApplicationInfo().uid;

        for (RunningAppProcessInfo ai : appProcInfos) {
            if (ai.uid == procUid) {
                continue;
            }

            ProcessScanItem detectedProc = new ProcessScanItem();
            detectedProc.pid = ai.pid;
            detectedProc.uid = ai.uid;

            procName = ai.processName;
            detectedProc.processName = procName;

            detectedProc.limit = ProcessOomScore.readOomAdj(detectedProc.pid);

            if (ai.pkgList != null) {
                detectedProc.packageNames.addAll(Arrays.asList(ai.pkgList));
            }

            // A fresh RuleResult per process keeps values from one process out of the next.
            prevRes = new RuleResult();
            for (ProcessRule rule : scanners) {
                currRes = rule.evaluate(ai, prevRes);

                if (currRes.hit != null) {
                    flags = detectedProc.flags;
                    flags.add(currRes.hit);
                }

                // Only level and handled are carried into the next rule's input; other fields of
                // the rule's result are not.
                prevRes.level = currRes.level;
                prevRes.handled = currRes.handled;
            }

            detectedProc.rank = prevRes.level;
            detectedProc.score = prevRes.handled;

            detectProcList.add(detectedProc);
            if (maxCount != 0 && detectProcList.size() >= maxCount) {
                break;
            }
        }

        // Merging changes rank and score on the same item objects stored in detectProcList.
        mergeRelated(detectProcList);

        return detectProcList;
    }

    /**
     * Collects the target and every item in mergeList related to it, then normalizes that group's
     * scores. Items with the same pid, which includes the target itself, are removed without
     * joining the group. Below API 17 an equal uid makes an item related; otherwise items need a
     * shared package name, and only when the target has packages. Related items are removed from
     * mergeList, so each is pulled into at most one other target's group.
     */
    public final void mergeProcesses(ProcessScanItem target, ArrayList<ProcessScanItem> mergeList) {
        boolean compareUid = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
        boolean comparePkg = target.packageNames.size() > 0;

        ArrayList<ProcessScanItem> candicates = new ArrayList<>();
        candicates.add(target);

        // Walking backwards keeps removals from shifting the indices still to be read.
        for (int i = mergeList.size() - 1; i >= 0; i--) {
            ProcessScanItem nItem = mergeList.get(i);
            if (target.pid == nItem.pid) {
                mergeList.remove(i);
                continue;
            }

            boolean equal = false;
            if (compareUid && (nItem.uid == target.uid)) {
                equal = true;
            }

            if (!equal && comparePkg) {
                for (String a : target.packageNames) {
                    for (String b : nItem.packageNames) {
                        if (a.equals(b)) {
                            equal = true;
                            break;
                        }
                    }
                }
            }

            if (equal) {
                candicates.add(nItem);
                mergeList.remove(i);
            }
        }

        normalizeScores(candicates);
    }

    /**
     * Works on a copy so that removals in mergeProcesses do not disturb this loop; every original
     * item becomes a target once, even if an earlier group already consumed it.
     */
    public final void mergeRelated(ArrayList<ProcessScanItem> detectedProc) {
        ArrayList<ProcessScanItem> duplicate = new ArrayList<>(detectedProc);
        for (ProcessScanItem item : detectedProc) {
            mergeProcesses(item, duplicate);
        }
    }

    /**
     * Folds scan items into one ProcessInfo per first package name and returns null for a null or
     * empty list. Items without packages are skipped. Rank 2 marks the ProcessInfo excluded; any
     * other rank sets killable (only rank 0) and weight, and the last such item for a package
     * wins. Example: items for package P with rank 0, score 3 and then rank 1, score 5 leave
     * killable false and weight 5. Once set, excluded is never cleared.
     */
    public final HashMap<String, ProcessInfo> buildPackageMap(List<ProcessScanItem> processList) {
        if (processList == null || processList.size() == 0) {
            return null;
        }

        HashMap<String, ProcessInfo> appMap = new HashMap<>();

        for (ProcessScanItem item : processList) {
            ProcessInfo wrapProc = getOrCreateItem(appMap, item);
            if (wrapProc == null) {
                continue;
            }

            // 优先级最高的选择，需要设置保留标记
            if (item.rank == 2) {
                wrapProc.excluded = true;
            } else {

                wrapProc.setKillable(item.rank == 0);
                wrapProc.setWeight(item.score);
            }

            // Labels are compared as exact strings in the spelling the rules produce; empty or
            // unmatched labels change nothing.
            if (item.flags != null && item.flags.size() > 0) {

                for (ProcessFlag flag : item.flags) {

                    if (TextUtils.isEmpty(flag.label)) {
                        continue;
                    }

                    if (flag.label.equals("Accout")) {
                        if (flag.count == 0)
                            wrapProc.setSelectedScope(true, flag.count);
                    } else if (flag.label.equals("UnuesdSvc")) {
                        if (flag.count == 1)
                            wrapProc.setSelected(true);
                    } else if (flag.label.equals("AbnormalMem")) {
                        wrapProc.setAllowed(true);
                    } else if (flag.label.equals("CloudCtrl")) {
                        wrapProc.setHidden(true);
                    } else if (flag.label.equals("DefNotClean") || flag.label.equals("AdviceKeep")) {
                        // no change for these labels
                    } else if (flag.label.equals("SocialProc")) {
                        wrapProc.setKillCount(1);
                    }

                }
            }
        }

        return appMap;
    }

    /**
     * Evens out rank and score across one related group, working from the group's highest rank and
     * highest score. Without includeSocial, rank-0 members get score 1 if any member ranks above
     * 0. With includeSocial, every member takes the highest rank and score. Example: ranks [0, 2]
     * and scores [3, 1] become rank 2 and score 3 for both with includeSocial; without it, the
     * first member's score becomes 1. Spreading rank 2 to a whole group makes buildPackageMap
     * exclude its package.
     */
    public final void normalizeScores(ArrayList<ProcessScanItem> mergedCandicates) {
        int highestRank = 0;
        int highestScore = 0;

        for (ProcessScanItem info : mergedCandicates) {
            if (info.rank > highestRank)
                highestRank = info.rank;

            if (info.score > highestScore)
                highestScore = info.score;
        }

        if (!options.includeSocial) {
            if (highestRank > 0) {
                for (ProcessScanItem info : mergedCandicates) {
                    if (info.rank == 0) {
                        info.score = 1;
                    }
                }
            }
        } else {
            for (ProcessScanItem info : mergedCandicates) {
                info.rank = highestRank;
                info.score = highestScore;
            }
        }
    }

    /**
     * Returns the ProcessInfo for the item's first package, creating it on first sight, and
     * returns null when the map, the item or its package list is missing or empty. A new entry
     * stores the package as process name, uid as priority, the app label, and the app flags as
     * rank. Its state is 4 for FLAG_SYSTEM apps, 2 for other apps, and left unset when no
     * ApplicationInfo is found.
     */
    public final ProcessInfo getOrCreateItem(HashMap<String, ProcessInfo> appMap, ProcessScanItem item) {
        if (appMap == null || item == null || item.packageNames == null
                || item.packageNames.size() <= 0) {
            return null;
        }

        String mainPkg = item.packageNames.get(0);
        ProcessInfo pItem = appMap.get(mainPkg);

        if (pItem == null) {
            pItem = new ProcessInfo();
            pItem.setProcessName(mainPkg); // 由于是存在套进的，这里记录首个
            pItem.setPriority(item.uid);
            pItem.setLabel(getAppLabel(context2, mainPkg));
            ApplicationInfo appInfo = DeviceInfo.getApplicationInfo(context2, mainPkg);
            if (appInfo != null) {
                pItem.setRank(appInfo.flags);
                // 根据FLAG_SYSTEM标识，来确定是否是系统应用
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    pItem.state = 4;
                } else {
                    // FLAG_SYSTEM不存在，表示应用程序是非系统应用
                    pItem.state = 2;
                }
            }

            appMap.put(mainPkg, pItem);
        }

        // Every item sharing the first package adds its pid and oom adj, so one ProcessInfo
        // gathers all those processes.
        pItem.addPid(item.pid);
        pItem.addPidSafe(item.limit);

        return pItem;

    }

    /**
     * Falls back to the package name when the label lookup throws or yields an empty string.
     */
    public static String getAppLabel(Context context, String pkgName) {
        String result = null;
        PackageManager pm = null;
        try {
            pm = context.getPackageManager();
            if (pm != null) {
                PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
                if (packageInfo != null) {
                    result = String.valueOf(packageInfo.applicationInfo.loadLabel(pm));
                }
            }
        } catch (Exception ignored) {

        }

        if (TextUtils.isEmpty(result)) {
            return pkgName;
        }

        return result;
    }

    /**
     * Matches services by component package against getProcessName, which getOrCreateItem set to
     * the first package name. Importance becomes the match count and the timestamp becomes the
     * latest lastActivityTime, with 0 for both when nothing matches.
     */
    public final void markServices(List<ActivityManager.RunningServiceInfo> serviceList, ProcessInfo procInfo) {
        if (serviceList == null || procInfo == null) {
            return;//Services and procInfo cannot be null
        }

        long lastActivityTime = 0;
        int serviceCount = 0;
        // Counts this package's services. lastActivityTime keeps the latest time among the matching
        // entries.
        for (ActivityManager.RunningServiceInfo aInfo : serviceList) {
            if (aInfo.service.getPackageName().equals(procInfo.getProcessName())) {

                serviceCount += 1;
                if (aInfo.lastActivityTime > lastActivityTime) {
                    lastActivityTime = aInfo.lastActivityTime;
                }

                ServiceInfo sInfo = null;
                try {
                    // If this lookup throws, sInfo stays null and the foreground branch below is
                    // skipped for that service.
                    sInfo = context2.getPackageManager().
                            getServiceInfo(aInfo.service, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (aInfo.foreground && sInfo != null) { // 标识当前有正在前台运行的服务
                    if (sInfo.exported && TextUtils.isEmpty(sInfo.permission)) {
                        procInfo.addComponent(aInfo.service); // App没有设置权限，可被其他进程启动service。
                    } else { // 可能需要提权的服务
                        procInfo.setRootState(ProcessInfo.RootState.WITH_ROOT);
                    }
                }
            }
        }
        procInfo.setImportance(serviceCount);
        procInfo.setTimestamp(lastActivityTime);
    }

    /**
     * Stores the figure MemoryStatsProxy reports for all of the item's pids;
     * MemoryScanTask.recompute later sums these values.
     */
    public final void applyMemory(ActivityManager mAm, ProcessInfo procInfo) {
        if (useMemory) {
            procInfo.markTotalTime(MemoryStatsProxy.getProcessMemory(mAm, procInfo.getPids()));
        }
    }

    /**
     * Only enabled scans reach the cache. updateData stores the task (or keeps the previous one on
     * null), clears loading and fires one-shot listeners, and markScanned then starts the
     * 80-second window that MemoryScanTask.hasData checks.
     */
    public final void notifyResult(MemoryScanTask task) {
        if (options.enabled) {
            dataCache.updateData(getScanType(), task);
            CleanTimes.markScanned();
        }
    }
}

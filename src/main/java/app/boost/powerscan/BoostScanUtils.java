/*
 * Turns the scan engine's ProcessModel objects into ProcessInfo records in a map keyed by package
 * name, and builds a configured PowerScanWrapper. createEngine sets up the engine. fillResult is
 * the one full field copy; createResult uses it for local progress events. mergeAndPrune rebuilds
 * the map at local pre-finish, and updateResults refreshes it at local finish. updateExisting
 * applies cloud verdicts to entries that already exist. The callbacks that call the map helpers
 * hold the map's lock while doing so, because the local and cloud callbacks share one map.
 */
package app.boost.powerscan;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.talvadex.model.ProcessInfo;
import app.scanapi.DetectCallback;
import app.scanapi.PrefsAccessor;
import app.scantime.ScanConfig;
import app.util.AppUtil;

import com.alterel.boost.talvadex.BoostEngine;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import power.scan.PowerScanWrapper;

public class BoostScanUtils {
    /**
     * Copied into ProcCloudDefine.DEBUG only by syncDebugFlag, which createEngine calls, so a
     * change takes effect when the next engine is created.
     */
    public static boolean sDebug = false;
    // Set once the engine version has been logged
    public static boolean sVersionLogged = false;

    /**
     * Writes a process-wide static with no locking, so the last caller's sDebug wins.
     */
    public static final void syncDebugFlag() {
        ProcCloudDefine.DEBUG = sDebug;
    }

    /**
     * Used for the final local result. Existing entries keep what progress filled in, and only
     * memory and (when fillDisplayName is true) the display name are refreshed. Unknown packages get a full
     * fill. A null holder or list does nothing, and null models or empty package names are
     * skipped.
     */
    public static void updateResults(HashMap<String, ProcessInfo> holder, List<ProcessModel> models, boolean fillDisplayName, int type) {
        if (holder != null && models != null) {
            String appLabel;
            for (ProcessModel model : models) {
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getPkgName())) {
                        ProcessInfo result = holder.get(model.getPkgName());
                        // A package first seen here is fully filled. Its memory and label are then
                        // written again below with the same model's values, so new and existing
                        // entries end in the same state.
                        if (result == null) {
                            result = new ProcessInfo();
                            holder.put(model.getPkgName(), result);
                            fillResult(result, model, type);
                        }
                        // Existing entries keep the fields set during progress or pre-finish and
                        // only take the final memory figure.
                        result.setTotalSize(model.getMemory());
                        if (fillDisplayName) {
                            appLabel = model.getTitle();
                            if (TextUtils.isEmpty(appLabel)) {
                                // When the engine gave no title, the label comes from AppUtil. It
                                // is written back into the model so later readers of the same
                                // model see it too.
                                appLabel = AppUtil.getAppLabel(model.getPkgName(), null);
                                model.setTitle(appLabel);
                            }
                            result.setDisplayName(appLabel);
                        }
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "local_scan_finish, pkg:" + model.getPkgName() + ", title:" + (result.getDisplayName() == null ? "" : result.getDisplayName()) + ", check:" + result.getCheckReason() + ", keep:" + result.getKillReason() + ", from:" + result.getLevel());
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike updateResults, every listed package is fully refilled by fillResult, and afterwards
     * any package missing from models is removed from holder. Example: holder {a, b, c} and models
     * [a, b] leave names {a, b}; sizes 2 and 3 differ, so c is removed.
     */
    public static void mergeAndPrune(HashMap<String, ProcessInfo> holder, List<ProcessModel> models, int type) {
        if (holder != null && models != null) {
            Set<String> names = new HashSet();
            for (ProcessModel model : models) {
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getPkgName())) {
                        names.add(model.getPkgName());
                        ProcessInfo result = holder.get(model.getPkgName());
                        if (result == null) {
                            result = new ProcessInfo();
                            holder.put(model.getPkgName(), result);
                        }
                        fillResult(result, model, type);
                    }
                }
            }
            // After the loop every name is a key of holder, so equal sizes mean identical key sets
            // and the removal pass can be skipped.
            if (names.size() != holder.size()) {
                // Keys are gathered first and removed afterwards, because removing from a HashMap
                // while iterating its entrySet throws ConcurrentModificationException.
                List<String> keys = new ArrayList();
                for (Map.Entry<String, ProcessInfo> entry : holder.entrySet()) {
                    if (entry != null) {
                        String key = entry.getKey();
                        // Entries whose key is null or empty are never pruned, even though they
                        // cannot appear in names.
                        if (!TextUtils.isEmpty(key)) {
                            if (!names.contains(key)) {
                                keys.add(key);
                            }
                        }
                    }
                }
                for (String name : keys) {
                    holder.remove(name);
                }
            }
        }
    }

    /**
     * Returns false only when either argument is null; otherwise it copies every model field onto
     * result and returns true. type is the scan type and is stored as the level.
     */
    public static boolean fillResult(ProcessInfo result, ProcessModel model, int type) {
        if (result == null || model == null) {
            return false;
        }
        result.setLevel(type);
        result.setPriorityRange(model.getResult(), model.getResultFrom());
        result.setPriority(model.getPkgStatus());
        ProcessModel.KILL_LEVEL killLevel = model.getKillLevel();
        // Any kill level other than the three listed leaves rootState null, and null is then
        // stored.
        ProcessInfo.RootState rootState = null;
        if (killLevel == ProcessModel.KILL_LEVEL.UNABLE) {
            rootState = ProcessInfo.RootState.UNABLE;
        } else if (killLevel == ProcessModel.KILL_LEVEL.WITH_ROOT) {
            rootState = ProcessInfo.RootState.WITH_ROOT;
        } else if (killLevel == ProcessModel.KILL_LEVEL.WITHOUT_ROOT) {
            rootState = ProcessInfo.RootState.WITHOUT_ROOT;
        }
        result.setRootState(rootState);
        result.setImportance(model.getServicesCount());
        result.setLastActive(model.getRecentestlastActivityTime());
        result.setProcessFlags(model.getUid());
        result.setChecked(model.isChecked());
        result.setIgnoreMark(model.getIgnoreMark());
        result.addRelatedPid(model.getId());
        result.setPackageName(model.getPkgName());
        result.setDisplayName(model.getTitle());
        result.setTotalSize(model.getMemory());
        result.setCleanType(model.getAccoutStatus());
        result.setUid(model.getAppFlags());
        result.setDescription(model.getCertMd5());
        result.setCleanCount(model.getVersionCode());
        result.setCleanStrategy(model.getCleanStrategy());
        result.setKillType(model.getCleanStrategySource());
        result.setCleanMode(model.getDefaultStrategy());
        // The user's choice is applied only when it is positive: 1 marks the entry checked and any
        // other positive value unchecked. Zero or a negative value keeps the isChecked value set
        // above.
        int userCheck = model.getUserCheck();
        if (userCheck > 0) {
            result.updateCheckState(userCheck == 1);
        }
        result.setAppLabel(model.getCloudCheckReason());
        result.setCheckReason(model.getCheckReason());
        result.setKillReason(model.getKeepReason());
        result.addRelatedPid(model.getDependUid());
        result.setStartTime(model.getAppLastUpdateTimeMS());
        result.forceStrategy = model.mbSystemSignaturesApp;
        result.state = model.type;
        result.isBackground = model.mIsHide;
        result.isPersistent = model.mHasMemory;
        ArrayList<ComponentName> componentNames = model.getServComponentList();
        if (componentNames != null) {
            for (ComponentName c : componentNames) {
                result.addComponent(c);
            }
        }
        List<String> tags = model.getBindServPkgNames();
        if (tags != null) {
            for (String tag : tags) {
                result.addTag(tag);
            }
        }
        result.addProtectedPid(model.getOOMADJ());
        ArrayList<Integer> pids = model.getPidList();
        if (pids != null) {
            for (Integer pid : pids) {
                // Null elements are skipped so that intValue() cannot throw on unboxing.
                if (pid != null) {
                    result.addRelatedPid(pid.intValue());
                }
            }
        }
        // The pids variable is reused for the process states list, and those values go to the
        // whitelisted set rather than the related pids.
        pids = model.getProcStates();
        if (pids != null) {
            for (Integer pid : pids) {
                if (pid != null) {
                    result.addWhitelistedPid(pid.intValue());
                }
            }
        }
        // The importance reason is read once and used both as the score and as the key for its
        // display name.
        int reason = model.getImportanceReason();
        result.setSortOrder(model.getImportanceValue());
        result.setScore(reason);
        result.markForced(model.isExistForcegroundService());
        result.setName(model.getImportanceReasonName(reason));
        return true;
    }

    /**
     * Returns null for a null model. Otherwise it returns a new entry filled by fillResult.
     */
    public static ProcessInfo createResult(ProcessModel model, int type) {
        if (model == null) {
            return null;
        }
        ProcessInfo result = new ProcessInfo();
        if (fillResult(result, model, type)) {
            return result;
        }
        return null;
    }

    /**
     * Returns null when config is null or no application Context is available. In all other cases
     * it returns a wrapper on which buildScanSetting has already run.
     */
    public static PowerScanWrapper createEngine(ScanConfig config, int scanType, SampleAccumulator reportSource, DetectCallback clientPkg, IWhiteListsWrapper wrapper, PrefsAccessor cloudProvider, int channel) {
        if (config == null) {
            return null;
        }
        // Syncs the flag first so that this engine's debug logging matches sDebug.
        syncDebugFlag();
        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "cmboostengine_version:" + BoostEngine.getVersionCode());
        }
        // The static flag limits this log to once per process. It is not synchronized, so
        // concurrent first calls may each log.
        if (!sVersionLogged) {
            sVersionLogged = true;
            Log.d("boost", "ver:" + BoostEngine.getVersionCode());
        }
        Context context = AppUtil.getContext();
        if (context == null) {
            return null;
        }
        CloudParamProvider provider = new CloudParamProvider(context);
        // Maps ScanConfig fields onto positional constructor arguments: scanType becomes
        // productId, retryCount becomes clientId, localOnly is always false, cloudEnabled is
        // enableNotify && skipSystem, cacheEnabled is forceRescan and killEnabled is autoFinish.
        PowerCloudConfig cloudConfig = new PowerCloudConfig(context, config.scanType, config.retryCount, false, config.enableNotify && config.skipSystem, config.forceRescan, config.autoFinish, reportSource, channel);
        cloudConfig.attachClients(clientPkg, wrapper);
        provider.setProvider(cloudProvider);
        // The final wrapper flag is true only when scanType is 3.
        PowerScanWrapper scanWrapper = new PowerScanWrapper(context, cloudConfig, provider, scanType == 3);
        scanWrapper.buildScanSetting();
        return scanWrapper;
    }

    /**
     * Only packages already in holder are updated, so a cloud result for a package the local scan
     * never reported returns null and is dropped by the caller. Just the check state, reasons,
     * strategy fields and background flag are overwritten.
     */
    public static ProcessInfo updateExisting(HashMap<String, ProcessInfo> holder, ProcessModel model) {
        if (holder == null || model == null || TextUtils.isEmpty(model.getPkgName())) {
            return null;
        }
        ProcessInfo result = holder.get(model.getPkgName());
        if (result != null) {
            result.isBackground = model.mIsHide;
            result.setChecked(model.isChecked());
            result.setKillReason(model.getKeepReason());
            result.setCleanStrategy(model.getCleanStrategy());
            result.setKillType(model.getCleanStrategySource());
            result.setCheckReason(model.getCheckReason());
            result.setAppLabel(model.getCloudCheckReason());
        }
        return result;
    }
}

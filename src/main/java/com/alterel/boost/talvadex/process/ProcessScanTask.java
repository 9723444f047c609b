/*
 * Scans running app processes, groups them by their first package into ProcessModel entries, and
 * decides for each whether it is suggested for cleaning. scan() first runs the one-time
 * initScanTask setup, which builds the process and package filter chains. scanInternal then
 * fetches running processes and services and passes each process through the process filters. It
 * merges suggestions across processes that share a uid or package, applies the user white list and
 * attaches service info. A package scan and optional clean-protect pruning follow, then memory is
 * measured either before or after onScanPreFinish, and a cloud query refines the models before the
 * result reaches the data manager and onScanFinish.
 */
package com.alterel.boost.talvadex.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.activitymanagerhelper.ActivityManagerHelper;
import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.data.BoostDataManager;
import com.alterel.boost.talvadex.data.BoostResult;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker;
import com.alterel.boost.talvadex.process.batterystats.BatteryStatsHelper;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanSetting;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanTask;
import com.alterel.boost.talvadex.process.filter.PackageBaseFilter;
import com.alterel.boost.talvadex.process.filter.PackageDynamicWhiteFilter;
import com.alterel.boost.talvadex.process.filter.PackageLocalFilter;
import com.alterel.boost.talvadex.process.filter.PackageRecentUseFilter;
import com.alterel.boost.talvadex.process.filter.ProcAccountFilter;
import com.alterel.boost.talvadex.process.filter.ProcAdviceKeepFilter;
import com.alterel.boost.talvadex.process.filter.ProcBaseFilter;
import com.alterel.boost.talvadex.process.filter.ProcLastAppFilter;
import com.alterel.boost.talvadex.process.filter.ProcNoCleanFilter;
import com.alterel.boost.talvadex.process.filter.ProcServiceFilter;
import com.alterel.boost.talvadex.process.pkgscan.PackageScanSetting;
import com.alterel.boost.talvadex.process.pkgscan.PackageScanTask;
import com.alterel.boost.talvadex.scan.BoostScanTask;
import com.alterel.func.processext.IniManager;
import com.alterel.func.processext.ProcessOOMInfo;
import com.alterel.utilext.AppInfo;
import com.alterel.utilext.DownloadScanUtil;
import com.alterel.utilext.PackageUtilExt;

import common.collection.KeyValueMap;
import scan.cloud.CloudScanThread;
import scan.cloud.CollectingScanCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessScanTask extends BoostScanTask<ProcessScanSetting> {
	/**
	 * Copied from setting.getMemory in initScanTask; when false, updateOptionInfo leaves every
	 * model's memory untouched.
	 */
	public boolean mGetMemory;
	/**
	 * Assigned only when setting.isUseDataManager is set, and updateDataManager reads it only
	 * under the same flag.
	 */
	public BoostDataManager mDataManager;	
	/**
	 * Process filters run in insertion order in createProcInfoList, each seeing the previous
	 * filter's result; they are added only below Android O, so on newer releases this stays empty
	 * and each process keeps mnDefCleanSuggest.
	 */
	public ArrayList<ProcBaseFilter> mFilters;
	/**
	 * Package filters applied in insertion order to every ProcessModel in scanProcess, after
	 * service info has been attached.
	 */
	public ArrayList<PackageBaseFilter> mPkgFilters;
	/**
	 * Zero means no cap; initScanTask sets it from setting.quickCount only for scanType 0 below
	 * Android O.
	 */
	public int mMaxScanCount;
	/**
	 * Starting clean suggestion for each process before filters run: 0, or 1 for the auto-process
	 * task type.
	 */
	public int mnDefCleanSuggest;
	/**
	 * Guards initScanTask so the filter lists are filled only once per instance even when scan is
	 * called repeatedly.
	 */
	public boolean mbInited;
	/**
	 * True when the task type is 32; it drops the recent-use package filter and the service and
	 * account process filters, and is forwarded to the cloud scan.
	 */
	public boolean mbAutoProcess;
	/**
	 * Opened-app info from detectAppOpenClient, shared with the recent-use filter, the package
	 * scan setting and the cloud scan setting.
	 */
	public Map<String, AppInfo> mmapAppInfo;
	
	/**
	 * Created lazily on the first scan and reused afterwards; stays null when context, setting or
	 * processHelper is missing, in which case the next scan tries again.
	 */
	public BatteryStatsHelper mBatteryStatsHelper;
    
	/**
	 * Upper bound passed to getRunningServices; services beyond this count are not seen by
	 * addServiceInfo or the cloud scan.
	 */
	public static final int MAX_SCAN_SERVICE = 256;
	
	/**
	 * Reflective method handles looked up on first use and reused; they are instance fields, so
	 * each task instance performs its own lookup once.
	 */
	public Method sMethodGetProcessMemoryInfo = null;
	public Method sMethodGetTotalPss = null;
	public Method sMethodGetTotalPrivateDirty = null;
	public Method sMethodGetTotalPrivateClean = null;
	/**
	 * Only sets defaults; filters, limits and the default suggestion are filled in by initScanTask
	 * on the first scan, so reading them before then yields these zero or empty values.
	 */
	public ProcessScanTask(Context context, ProcessScanSetting setting) {
		super(context, setting);
		mbInited = false;
		mFilters = new ArrayList<ProcBaseFilter>();
		mPkgFilters = new ArrayList<PackageBaseFilter>();
		mmapAppInfo = null;
		mMaxScanCount = 0;
		mnDefCleanSuggest = 0;
		mGetMemory = false;
		mbAutoProcess = false;
		mBatteryStatsHelper = null;
	}

	@Override
	public int getType() {
		return mSetting.taskType;
	}

	@Override
	public void scan(IScanTaskCallback callback) {
		// initScanTask returns at once after its first complete run, so repeated scans reuse the
		// same filters; the whole scan runs on the calling thread except a threaded cloud scan.
		initScanTask(mContext, mSetting);
		scanInternal(callback);
	}

	@Override
	public BoostResult scanSync() {
		// Results are delivered only through the callback given to scan.
		return null;
	}

	private void scanInternal(IScanTaskCallback callback) {
		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// A null list means the ActivityManager was missing or the helper threw; the scan then
		// ends with a null result.
		List<RunningAppProcessInfo> mlistRunningAppProcInfos = getProcessList(am);
		if (callback != null) {
			callback.onScanStart();
		}
		if (null == mlistRunningAppProcInfos) {
			if (null != callback) {
				callback.onScanFinish(null);
				updateDataManager(null);
			}
			return;
		}
		
		DownloadScanUtil mDownloadScanUtil = null;
		// The download list is gathered only when a cloud query type is configured; otherwise null
		// is handed to the cloud scan.
		if (mSetting.mnCloudQueryType != 0) {
			mDownloadScanUtil = new DownloadScanUtil();
			mDownloadScanUtil.getDownloadingList(mContext, null, mlistRunningAppProcInfos);
		}

		if (null == mBatteryStatsHelper) {
			mBatteryStatsHelper = initBatteryStatsHelper();
		}

		// A RuntimeException here is swallowed, leaving the list null so the check below ends the
		// scan with a null result, which is also pushed to the data manager.
		List<ActivityManager.RunningServiceInfo> mlistRunningSvcInfos = null;
		try {
		    mlistRunningSvcInfos = am.getRunningServices(MAX_SCAN_SERVICE);
		} catch (RuntimeException e) {
		}
		
		if (mlistRunningSvcInfos == null) {
			if (null != callback) {
				callback.onScanFinish(null);
			}
			updateDataManager(null);
		    return;
		}

		ArrayList<ProcessModel> processModels = scanProcess(
				mlistRunningAppProcInfos, mlistRunningSvcInfos, callback);

		// The package scan receives the same model list the process scan produced, wrapped in a
		// CollectingScanCallback together with the caller's callback.
		scanPackages(mlistRunningAppProcInfos, callback, processModels, true);

		// Clean protection is consulted only when the last clean time is not ignored; when it
		// holds, cleanProtectModel prunes the list and cloudScan switches to query mode 6.
		boolean cProtect = (!mSetting.mbIgnoreLastCleanTime)? mSetting.processHelper.isCleanProtect(mSetting.taskType) : false;
		if (cProtect) {
			cleanProtectModel(processModels);
		}

		// The result is filled before memory is measured; updatePrivateData at the end runs only
		// after memory and the cloud scan have updated the models.
		ProcessResult result = new ProcessResult(mSetting.processHelper);
		result.setScanTaskType(mSetting.taskType);
		result.updateData(processModels);
		
		// This flag picks whether memory is measured before onScanPreFinish, so the pre-finish
		// result already carries it, or after, so the pre-finish callback is not delayed by the
		// memory queries; hidden models are skipped in both cases.
		if (mSetting.mbGetMemoryBeforePreFinish) {
			for (ProcessModel model : processModels) {
				if (!model.mIsHide) {
					updateOptionInfo(am, model);
				}
			}
		}

		if (null != callback) {
			callback.onScanPreFinish(result);
		}

		if (!mSetting.mbGetMemoryBeforePreFinish) {
			for (ProcessModel model : processModels) {
				if (!model.mIsHide) {
					updateOptionInfo(am, model);
				}
			}
		}
		
		// Depending on the query mode the cloud scan runs here or on a separate thread, so with a
		// threaded mode onScanFinish can fire before the cloud work completes.
		cloudScan(mlistRunningAppProcInfos, mlistRunningSvcInfos, processModels, mDownloadScanUtil, cProtect);
		
		result.updatePrivateData();

		updateDataManager(result);

		if (null != callback) {
			callback.onScanFinish(result);
		}
	}

	/**
	 * Returns null when am is null or the helper throws; the exception is reported through
	 * reportData when one is configured, and the API client from the setting is handed to the
	 * helper first.
	 */
	private List<RunningAppProcessInfo> getProcessList(ActivityManager am) {
        if (am == null) {
            return null;
        }

        ActivityManagerHelper ameHelper = new ActivityManagerHelper();
        if (mSetting != null) {
        	ameHelper.setSkeyclient(mSetting.mRTApiClient);
        }

        List<RunningAppProcessInfo> runningAppProcesses = null;
        try {
            runningAppProcesses = ameHelper.getRunningAppProcesses(mContext);
        } catch (Exception e) {
        	e.printStackTrace();
        	if (mSetting != null) {
                if (mSetting.reportData != null) {
                	mSetting.reportData.reportGetRunningAppException(e);
                }
        	}
        }

        return runningAppProcesses;
    }
	
	/**
	 * Reads the processState field by reflection on Lollipop and newer; returns -1 for null input,
	 * older releases, a missing field or any failure.
	 */
	public static int getProcessStateByAbove21(RunningAppProcessInfo processInfo) {
		int processState = -1;
		if (null == processInfo) {
			return processState;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
			    Field field = processInfo.getClass().getDeclaredField("processState");
				field.setAccessible(true);
				Integer iProcessState = (Integer)field.get(processInfo);
				if (null != iProcessState) {
					processState = iProcessState.intValue();
				}
			} catch (Throwable e) {
			}
		}

		return processState;
	}
	
	/**
	 * Converts raw entries into ProcessInfo, skipping processes that run under this app's own uid,
	 * runs the process filter chain on each, then merges suggestions across related processes
	 * through updateDependency.
	 */
	private ArrayList<ProcessInfo> createProcInfoList(
			List<RunningAppProcessInfo> rawProcInfos) {
		ArrayList<ProcessInfo> list = new ArrayList<ProcessInfo>();
		int uid = mContext.getApplicationInfo().uid;
		Map<Integer, String> mapPidProcName = null;
		for (RunningAppProcessInfo appProcessInfo : rawProcInfos) {
			if (appProcessInfo.uid == uid) {
				continue;
			}
			ProcessInfo procInfo = new ProcessInfo();
			procInfo.pid = appProcessInfo.pid;
			procInfo.uid = appProcessInfo.uid;
			procInfo.procName = appProcessInfo.processName;
			procInfo.cleanSuggest = mnDefCleanSuggest;

			// A new ProcessInfo may already carry an importance object; one is created only when
			// absent.
			if (null == procInfo.mProcessImportanceInfo) {
				procInfo.mProcessImportanceInfo = new ProcessImportanceInfo();
			}
			procInfo.mProcessImportanceInfo.mnImportance = appProcessInfo.importance;
			procInfo.mProcessImportanceInfo.mnImportanceReasonCode = appProcessInfo.importanceReasonCode;
			procInfo.mProcessImportanceInfo.mImportanceReasonComponent = appProcessInfo.importanceReasonComponent;
			// The reason-process name is resolved only for processes with a positive reason pid
			// whose importance is visible or more important (numerically at most
			// IMPORTANCE_VISIBLE); the pid-to-name map is built lazily once per call and reused
			// for later processes.
			if (appProcessInfo.importanceReasonPid > 0
					&& appProcessInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
				if (null == mapPidProcName) {
					mapPidProcName = new HashMap<Integer, String>();
					// The map key is each process's own pid and the value is that
					// process's own name. If several processes share a pid, the later one
					// wins.
					for (RunningAppProcessInfo runningAppProcessInfo : rawProcInfos) {
						if (runningAppProcessInfo.pid > 0
								&& !TextUtils.isEmpty(runningAppProcessInfo.processName)) {
							mapPidProcName.put(runningAppProcessInfo.pid, runningAppProcessInfo.processName);
						}
					}
				}
				procInfo.mProcessImportanceInfo.mstrImportanceReasonProcName = mapPidProcName.get(appProcessInfo.importanceReasonPid);
			}

			procInfo.mnProcessState = getProcessStateByAbove21(appProcessInfo);

			procInfo.oom = ProcessOOMInfo.GetProcessOOM(appProcessInfo.pid);

			if (null != appProcessInfo.pkgList) {
				procInfo.pkgList.addAll(Arrays.asList(appProcessInfo.pkgList));
			}

			// Each filter receives the running result; the last filter's suggestion, match type
			// and strategy win, while advice records from every filter accumulate. For example,
			// starting from suggestion 0, a filter returning 3 followed by one that passes its
			// input through leaves 3.
			ProcBaseFilter.FilterResult fResult = new ProcBaseFilter.FilterResult(
					mnDefCleanSuggest, 0);
			for (ProcBaseFilter filter : mFilters) {
				ProcBaseFilter.FilterResult curFilter = filter.filter(
						appProcessInfo, fResult);
				if (null != curFilter.advResult) {
					procInfo.advanceInfo.add(curFilter.advResult);
				}
				fResult.mnMatchType = curFilter.mnMatchType;
				fResult.cleanSuggest = curFilter.cleanSuggest;
				fResult.cleanStrategy = curFilter.cleanStrategy;
			}

			procInfo.mnFilterMatchType = fResult.mnMatchType;
			procInfo.cleanSuggest = fResult.cleanSuggest;
			procInfo.cleanStrategy = fResult.cleanStrategy;
			list.add(procInfo);
			// The cap is checked after adding, so with mMaxScanCount 5 and more eligible processes
			// the list ends with exactly 5 entries; processes of this app's own uid do not count.
			if (0 != this.mMaxScanCount
					&& list.size() >= this.mMaxScanCount) {
				break;
			}
		}

		// updateDependency changes the ProcessInfo objects in place, so the returned entries carry
		// the merged values.
		updateDependency(list);
		return list;
	}

	/**
	 * Keys models by the first package in pkgList; processes without packages yield null and the
	 * caller drops them. The first process of a package creates the model and loads its package
	 * info, while later processes of that package only add their pid, oom, state and importance.
	 */
	private ProcessModel getProcessModel(KeyValueMap<String, ProcessModel> map, ProcessInfo info) {
		if (null == map || null == info || null == info.pkgList || info.pkgList.size() <= 0) {
			return null;
		}

		String pkgName = info.pkgList.get(0);
		ProcessModel processModel = map.get(pkgName);
		if(null == processModel){
			processModel = new ProcessModel();
			processModel.setPkgName(pkgName);
			processModel.setUid(info.uid);
			
			PackageInfo pkgInfo = PackageUtilExt.getPackageInfo(mContext, pkgName, PackageManager.GET_SIGNATURES);
			
			ApplicationInfo appInfo = null;
			if(null != pkgInfo){
				appInfo = pkgInfo.applicationInfo;
			}
			if(null != appInfo){
				processModel.setAppFlags(appInfo.flags);
				// Type 4 marks a system app and type 2 any other; only system apps are checked for
				// a core system signature.
				processModel.type = (PackageUtilExt.isSystemApp(appInfo) ? 4 : 2);
				if(4 == processModel.type){
				    processModel.mbSystemSignaturesApp = PackageUtilExt.isThisCoreSystemPackage(mContext, pkgInfo);
				}
				if (mSetting.mbGetAppName) {
				    processModel.setTitle(PackageUtilExt.getAppName(mContext, appInfo));
				}
			}
			if (null != pkgInfo) {
			    // PackageInfo.lastUpdateTime exists from Gingerbread on.
			    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			        processModel.setAppLastUpdateTime(pkgInfo.lastUpdateTime);	    	
			    }
			    processModel.setVersionCode(pkgInfo.versionCode);
			}
			
			map.put(pkgName, processModel);
		}

		processModel.addPid(info.pid);
		processModel.addOOM(info.oom);
		processModel.addProcState(info.mnProcessState);
		processModel.updateImportanceInfo(info.mProcessImportanceInfo);
		
		return processModel;
	}

	/**
	 * Returns null for an empty list; checker and wrapper are dereferenced, so both must be
	 * non-null. The white-list store is loaded and switched to async mode for the loop, then
	 * switched back before returning.
	 */
	private KeyValueMap<String, ProcessModel> createProcModelMap(List<ProcessInfo> list,
			IWhiteListsWrapperChecker checker, IWhiteListsWrapper wrapper) {
	    if (list == null || list.size() == 0) {
	        return null;
	    }

	    KeyValueMap<String, ProcessModel> map = new KeyValueMap<String, ProcessModel>();
		wrapper.loadAllTaskWhiteList();
		wrapper.setAsyncTaskWhiteListDb(true);
		int userRet;
		// Because models are shared by all processes of a package, the rules below run once per
		// process; checked state and pkg result end up from the last such process, while mIsHide,
		// once set here, is never cleared.
		for (ProcessInfo info : list) {
			ProcessModel model = getProcessModel(map, info);
			if (null == model) {
				continue;
			}

			userRet = wrapper.getTaskWhiteListIgnoreLevel(model.getPkgName());
			// A user white-list entry hides the model; otherwise an explicit user check or uncheck
			// overrides the suggestion, and any other user state falls back to the same suggestion
			// rules as unmodified entries, except that the strategy is set even for suggestion 3.
			if (checker.isUserModified(userRet)) {
				if (checker.isUserWhiteList(userRet)) {
					// 用户添加了白名单
					model.mIsHide = true;
					model.mbUserAddWhite = true;
					model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
				} else {
					model.setCleanStrategy(info.cleanStrategy);
					if (checker.isUserUnchecked(userRet)) {
						// 用户修改为不清理
						model.setChecked(false);
						model.setUserCheck(false);
					} else if (checker.isUserChecked(userRet)
							|| checker.isUserUnwhite(userRet)) {
						// 用户修改为清理或用户删除了白名单
						model.setChecked(true);
						model.setUserCheck(true);
					} else {
						if (info.cleanSuggest == 3) {
							model.mIsHide = true;
							model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
						} else {
							model.setChecked(info.cleanSuggest == 0);
							// 灰名单
							if (info.cleanSuggest == 1) {
								model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_GRAY);
							} else {
								model.setPkgResult(model.isChecked() ? ProcessModel.ENUM_PKG_RESULT.ENUM_BLACK : ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
							}
						}
					}
				}
			} else {
				// Suggestion 3 hides the model as white, 0 makes it checked and black, 1 unchecked
				// and gray, and any other value unchecked and white; for example suggestion 2
				// gives an unchecked ENUM_WHITE model.
				if (info.cleanSuggest == 3) {
					model.mIsHide = true;
					model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
				} else {
					model.setChecked(info.cleanSuggest == 0);
					model.setCleanStrategy(info.cleanStrategy);
					// 灰名单
					if (info.cleanSuggest == 1) {
						model.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_GRAY);
					} else {
						model.setPkgResult(model.isChecked() ? ProcessModel.ENUM_PKG_RESULT.ENUM_BLACK : ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
					}
				}
			}
			
			model.setLocalProcFilterMatchType(info.mnFilterMatchType);

			if (info.cleanSuggest == 3) {
				model.setKeepReason(7);
			}

			// These records come from the filters and from unionCleanParameter and run after the
			// keep reason above, so for example "UnuesdSvc" with status 1 replaces a keep reason
			// of 7 with 0.
			if (info.advanceInfo != null && info.advanceInfo.size() > 0) {
				for (ProcessAdvInfo advinfo : info.advanceInfo) {
				    if (TextUtils.isEmpty(advinfo.description)) {
				        continue;
				    } else if (advinfo.description.equals("Accout")) {
						model.setAccountStatus(advinfo.status);
						if(advinfo.status == 0) {
						    model.setKeepReason(0);
						}
					} else if (advinfo.description.equals("UnuesdSvc")) {
						if(advinfo.status == 1)
					    model.setKeepReason(0);
					} else if (advinfo.description.equals("DefNotClean")
							|| advinfo.description.equals("AdviceKeep")) {
						// Bit 4 is merged into the user level, and the combined value is what
						// setIgnoreMark stores below.
						userRet |= 4;
						if (advinfo.description.equals("AdviceKeep")) {
							model.setKeepReason(advinfo.status);
						}
					}
				    else if (advinfo.description.equals("DependUid")) {
				        model.setDependUid(advinfo.status == 1);
				    }
				}
			}
			model.setIgnoreMark(userRet);
		}
		wrapper.setAsyncTaskWhiteListDb(false);
		return map;
	}

	/**
	 * Hidden models skip the full service scan but still get the foreground-service flag when
	 * their importance state calls for it; package filters and the check reason are applied to
	 * every model, while progress is reported only for visible ones. The returned list includes
	 * hidden models.
	 */
	private ArrayList<ProcessModel> scanProcess(
			List<RunningAppProcessInfo> mlistRunningAppProcInfos,
			List<ActivityManager.RunningServiceInfo> mlistRunningSvcInfos,
			IScanTaskCallback callback) {
		
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "**************** start scan process (local) ****************");
		}
		
		ArrayList<ProcessModel> localScannedModelList = new ArrayList<ProcessModel>();
		
		ArrayList<ProcessInfo> procInfoList = createProcInfoList(mlistRunningAppProcInfos);
		KeyValueMap<String, ProcessModel> modelMap = createProcModelMap(
				procInfoList, mSetting.checker, mSetting.wrapper);
		if (null != modelMap && modelMap.size() > 0) {
			for (ProcessModel processModel : modelMap.values()) {
				if (!processModel.mIsHide) {
					addServiceInfo(mlistRunningSvcInfos, processModel);
				} else {
	                 if (processModel.isImportanceStateNeedCheckService()) {
	                	 addForcegroundServiceInfo(mlistRunningSvcInfos, processModel);
                     }
				}

				for (PackageBaseFilter pFilter : mPkgFilters) {
					pFilter.updateProcessModel(processModel);
				}
				updateCheckReason(processModel);
				if (!processModel.mIsHide && callback != null) {
					callback.onScanProgress(processModel);
				}
			}
			localScannedModelList.addAll(modelMap.values());
		}

		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "**************** end scan process (local) ****************");
		}
		
		return localScannedModelList;
	}

	/**
	 * Derives a check-reason code: hidden models get 20 when the user white-listed them, else 2;
	 * checked models get 1 when the user check is 1, otherwise 17, 18 or 19 for local match types
	 * 6, 5 or 4, else 0; unchecked models get 3 for user check 2, 22 for gray, otherwise the value
	 * mapped from the keep reason. Example: checked, user check 0, match type 5 gives 18.
	 */
	public void updateCheckReason(ProcessModel processModel) {
		if (null == processModel) {
			return;
		}

		int nReason = 1;
		if (processModel.mIsHide) {
			if (processModel.mbUserAddWhite) {
				processModel.setCheckReason(20);
			} else {
				processModel.setCheckReason(2);
			}
		} else {
			if (processModel.isChecked()) {
				if (1 != processModel.getUserCheck()) {
					int nLocalReason = processModel.getLocalProcFilterMatchType();
					if (6 == nLocalReason) {
						nReason = 17;
					} else if (5 == nLocalReason) {
						nReason = 18;
					} else if (4 == nLocalReason) {
						nReason = 19;
					} else {
						nReason = 0;
					}
				}
			} else {
				if (2 == processModel.getUserCheck()) {
					nReason = 3;
				} else if (ProcessModel.ENUM_PKG_RESULT.ENUM_GRAY == processModel.getPkgResult()) {
					nReason = 22;
				} else {
					nReason = ProcScanUtil.keepReasonToCheckReason(processModel);
				}
			}
			processModel.setCheckReason(nReason);
		}
	}

	/**
	 * Runs the package scan synchronously on this thread and returns whether it ran, which needs
	 * context, setting, list and a generated package scan setting.
	 */
	private boolean scanPackages(List<RunningAppProcessInfo> mlistRunningAppProcInfos,
			IScanTaskCallback callback, ArrayList<ProcessModel> procModelList, boolean bScanAll) {
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "**************** start scan pkg (local) ****************");
			Log.d("cm_power_cloud", "    scanNoRunningUsrInstPkg:" + mSetting.mbScanNoRunningUsrInstPkg + 
					                      ", scanNoRunningPreInstPkg:" + mSetting.mbScanNoRunningPreInstPkg);
		}
		
		boolean bRet = false;
		PackageScanSetting pkgScanSetting = null;
		if (null != mContext && null != mSetting && null != procModelList) {
			pkgScanSetting = ProcScanUtil.generalPackageScanSetting(mContext, mSetting, mlistRunningAppProcInfos, mmapAppInfo, bScanAll);
			if (null != pkgScanSetting) {
				PackageScanTask pkgScanTask = new PackageScanTask(mContext, pkgScanSetting);
				CollectingScanCallback collectingScanCallback = new CollectingScanCallback(this, callback, procModelList);
				pkgScanTask.scan(collectingScanCallback);
				bRet = true;
			}
		}

		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "**************** end scan pkg (local) ****************");
		}
		
		return bRet;
	}

	/**
	 * 至云端查询，如果已经在ProcessModel里则更新对应pkg
	 * 
	 * @param mlistRunningAppProcInfos
	 * @param mlistRunningSvcInfos
	 * @param procModelList
	 * @param mDownloadScanUtil
	 * @return 是否执行了云查询
	 */
	private boolean cloudScan(List<RunningAppProcessInfo> mlistRunningAppProcInfos,
			List<ActivityManager.RunningServiceInfo> mlistRunningSvcInfos,
			ArrayList<ProcessModel> procModelList,
			DownloadScanUtil mDownloadScanUtil, boolean cProtect) {
		// Does nothing and returns false for a missing context or setting or an empty model list.
		if (null == mContext || null == mSetting ||
			null == procModelList || procModelList.size() <= 0) {
			if (ProcCloudDefine.DEBUG) {
				Log.d("cm_power_cloud", "    cloud scan, error args");
			}
			return false;
		}

		int queryMode = mSetting.mnCloudQueryType;
		// Clean protection overrides the configured mode with 6 whatever it was.
		if (cProtect) {
			queryMode = 6;
		}

		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "    enter cloudScan..."
					+ "orig_qtype:" + mSetting.mnCloudQueryType + ", new_qtype:" + queryMode 
					+ ", c_protect:" + cProtect);
		}

		boolean bScanCloud = false;
		// Only modes 1 to 6 run a cloud scan; any other value, including 0, skips it and returns
		// false.
		if ((1 == queryMode) || (2 == queryMode) ||
			(3 == queryMode) || (4 == queryMode) ||
			(5 == queryMode) ||
			(6 == queryMode)) {
		    // Defaults describe a synchronous query that uses and applies the cache; the mode
		    // branch below adjusts them: 3 makes no network query, 4 queries asynchronously, 5
		    // asynchronously and only saves the cache, 6 likewise but without applying cache
		    // rules, while 1 and 2 keep the defaults.
		    ProcCloudScanSetting cloudScanSetting = new ProcCloudScanSetting();
			cloudScanSetting.mbRetryIfTimeOut = mSetting.mbRetryIfTimeOut;
			cloudScanSetting.mbUseCache = true;
			cloudScanSetting.mbApplyCacheRule = true;
			cloudScanSetting.mQueryCloud = ProcCloudDefine.EXECUTE_TYPE.SYNC;
			cloudScanSetting.mbOnlySaveCache = false;
			cloudScanSetting.mmapAppInfo = mmapAppInfo;
			cloudScanSetting.mbAsyncExcuteRules = false;
			cloudScanSetting.mlistRunningAppProcInfos = mlistRunningAppProcInfos;
			cloudScanSetting.mlistRunningSvcInfos = mlistRunningSvcInfos;
			cloudScanSetting.uuid = mSetting.uuid;
			cloudScanSetting.versionCode = mSetting.versionCode;
			cloudScanSetting.uriString = mSetting.uriString;
			cloudScanSetting.mnConnectTimeOutMS = mSetting.mnConnectTimeOutMS;
			cloudScanSetting.mnReadDatTimeOutMS = mSetting.mnReadDatTimeOutMS;
			cloudScanSetting.mlCloudCacheTimeOutMS = mSetting.mlCloudCacheTimeOutMS;
			cloudScanSetting.mlCloudCacheDiedTimeMS = mSetting.mlCloudCacheDiedTimeMS;
			cloudScanSetting.mbWhiteCacheDependAppStart = mSetting.mbWhiteCacheDependAppStart;
			cloudScanSetting.mbBlackCacheDependAppStart = mSetting.mbBlackCacheDependAppStart;
			cloudScanSetting.mlistCloudAppFilter = mSetting.mlistCloudAppFilter;
			cloudScanSetting.mnCloudScanDataCollectionType = mSetting.mnCloudScanDataCollectionType;
			cloudScanSetting.processHelper = mSetting.processHelper;
			cloudScanSetting.reportData = mSetting.reportData;
			cloudScanSetting.channelId = mSetting.channelId;
			cloudScanSetting.channelKey = mSetting.channelKey;
			cloudScanSetting.mDownloadScanUtil = mDownloadScanUtil;
			cloudScanSetting.mBatteryStatsHelper = mBatteryStatsHelper;
			cloudScanSetting.mRTApiClient = mSetting.mRTApiClient;
			cloudScanSetting.mbSupportCtrlRule = mSetting.mbSupportCtrlRule;

			cloudScanSetting.mbAutoProcess = mbAutoProcess;
			
			if (3 == queryMode) {
				cloudScanSetting.mQueryCloud = ProcCloudDefine.EXECUTE_TYPE.NOT;
			} else if (5 == queryMode) {
			    cloudScanSetting.mQueryCloud = ProcCloudDefine.EXECUTE_TYPE.ASYNC;
				cloudScanSetting.mbOnlySaveCache = true;
			} else if (4 == queryMode) {
			    cloudScanSetting.mQueryCloud = ProcCloudDefine.EXECUTE_TYPE.ASYNC;
			} else if (6 == queryMode) {
				cloudScanSetting.mQueryCloud = ProcCloudDefine.EXECUTE_TYPE.ASYNC;
				cloudScanSetting.mbOnlySaveCache = true;
				cloudScanSetting.mbApplyCacheRule = false;
			}
			
			cloudScanSetting.addModels(procModelList);

			// The cloud task is built only when addModels left at least one model in mlistModels.
			if (cloudScanSetting.mlistModels.size() > 0) {
				if (ProcCloudDefine.DEBUG) {
					Log.d("cm_power_cloud", "    cloudScan, size: " + cloudScanSetting.mlistModels.size());
				}
				
			    ProcCloudScanTask cloudScanTask = new ProcCloudScanTask(mContext, cloudScanSetting);
    			// Cloud results go to the setting's own cloud callback, not to the callback given
    			// to scan.
    			IScanTaskCallback miCloudScanCallBack = mSetting.miCloudScanCallBack;
    			//判断cloud_scan的任务类型，以此来决定线程还是同步执行cloudscan任务
    			if ((2 == queryMode) || (3 == queryMode)
    			   || (4 == queryMode) 
    			   || (5 == queryMode)) {
        			// Modes 2 to 5 run on this thread and block the scan; modes 1 and 6 run on a
        			// CloudScanThread, so the scan continues without waiting.
        			cloudScanTask.scan(miCloudScanCallBack);
        		} else {
        			CloudScanThread cloudScanThread = new CloudScanThread(this, "power_cloud_thread", cloudScanTask, miCloudScanCallBack);
        			cloudScanThread.start();
        		}
				bScanCloud = true;
			}
		}

		return bScanCloud;
	}

	/**
	 * Matches services whose component package equals the model's package, counting them and
	 * keeping the latest lastActivityTime; for two matches with times 100 and 250 the model gets
	 * count 2 and time 250. Every match adds its client package, and each foreground match updates
	 * the foreground flag.
	 */
	private void addServiceInfo(List<ActivityManager.RunningServiceInfo> mlistRunningSvcInfos,
			ProcessModel processModel) {
		if (null == mlistRunningSvcInfos || null == processModel) {
			return;
		}

		long recentestTime = 0;
		int count = 0;
		for (ActivityManager.RunningServiceInfo serviceInfo : mlistRunningSvcInfos) {
			if(serviceInfo.service.getPackageName().equals(processModel.getPkgName())){
				count += 1;
				// This keeps the latest activity time among the matching entries.
				if (serviceInfo.lastActivityTime > recentestTime) {
					recentestTime = serviceInfo.lastActivityTime;
				}
				ServiceInfo servInfo = null;
				try {
					// A lookup failure leaves servInfo null, so that foreground service is neither
					// added as a component nor given a kill level.
					servInfo = mContext.getPackageManager().getServiceInfo(serviceInfo.service, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}

                processModel.updateExistForcegroundServiceFlag(serviceInfo.foreground);
				if (serviceInfo.foreground && servInfo != null) {
					// A foreground service that is exported without a permission is recorded as a
					// component; any other foreground service raises the model's kill level to
					// WITH_ROOT.
					boolean addEnable = servInfo.exported && TextUtils.isEmpty(servInfo.permission);
					if (addEnable) {
						processModel.addServComponent(serviceInfo.service);
					} else {
						processModel.setKillLevel(ProcessModel.KILL_LEVEL.WITH_ROOT);
					}
				}

				processModel.addBindServPkgName(serviceInfo.clientPackage);
			}
		}
		processModel.setServicesCount(count);
		processModel.setRecentestlastActivityTime(recentestTime);
	}

	/**
	 * Lighter pass for hidden models: only the foreground-service flag is updated, skipping
	 * entries without a component.
	 */
	private void addForcegroundServiceInfo(List<ActivityManager.RunningServiceInfo> mlistRunningSvcInfos, ProcessModel model) {
	    if (mlistRunningSvcInfos == null || model == null || TextUtils.isEmpty(model.getPkgName())) {
	        return;
	    }

	    for (ActivityManager.RunningServiceInfo serviceInfo : mlistRunningSvcInfos) {
	        if (serviceInfo == null || serviceInfo.service == null) {
	            continue;
	        }
            if (model.getPkgName().equals(serviceInfo.service.getPackageName())) {
                model.updateExistForcegroundServiceFlag(serviceInfo.foreground);
            }
	    }
	}

	/**
	 * Walks backwards so removals do not shift entries not yet visited. Every checked model is
	 * removed, and unchecked ones whose package is on the protect list are removed too; for
	 * example [A checked, B unchecked and listed, C unchecked] leaves only [C].
	 */
	private void cleanProtectModel(ArrayList<ProcessModel> processModels) {
		if (null == processModels) {
			return;
		}

		List<String> pkgNameList = null;
		if (null != mSetting && null != mSetting.processHelper) {
			pkgNameList = mSetting.processHelper.cleanProtectPkgNameList(mSetting.taskType);
		}

		int nSize = processModels.size();
		ProcessModel oProcessModel;
		for (int i = nSize - 1; i >= 0; i--) {
			oProcessModel = processModels.get(i);
			if (!oProcessModel.isChecked()) {
				if (null != pkgNameList && !TextUtils.isEmpty(oProcessModel.getPkgName()) &&
						pkgNameList.contains(oProcessModel.getPkgName())) {
					processModels.remove(i);
				}
			} else {
			    processModels.remove(i);
			}
		}
	}

	/**
	 * Each process seeds a group against the shrinking copy; partners already grouped have been
	 * removed, so a later seed only gathers processes not yet grouped and merges them using the
	 * values it took from its own first group.
	 */
	private void updateDependency(ArrayList<ProcessInfo> list) {
		ArrayList<ProcessInfo> newList = new ArrayList<ProcessInfo>(list);
		for (ProcessInfo info : list) {
			unionByUidAndPackage(info, newList);
		}
	}

	private void unionByUidAndPackage(ProcessInfo info,
			ArrayList<ProcessInfo> list) {
		// Below Jelly Bean MR1 a shared uid alone makes processes related; on every release
		// sharing any package also does.
		boolean onlySameUid = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
		boolean comparePkg = info.pkgList.size() > 0;

		ArrayList<ProcessInfo> equalProc = new ArrayList<ProcessInfo>();
		equalProc.add(info);

		boolean equal;
		// Iterates backwards because matched entries, and the seed itself found by pid, are
		// removed during the loop.
		for (int i = list.size() - 1; i >= 0; i--) {
			ProcessInfo item = list.get(i);

			// 自己也可能在list中，去掉自己
			if (info.pid == item.pid) {
				list.remove(i);
				continue;
			}

			equal = false;
			if (onlySameUid && item.uid == info.uid) {
				equal = true;
			}

			if (!equal && comparePkg) {
				for (String s : info.pkgList) {
					for (String item2 : item.pkgList) {
						if (s.equals(item2)) {
							equal = true;
							break;
						}
					}
				}
			}

			if (equal) {
				equalProc.add(item);
				list.remove(i);
			}
		}

		unionCleanParameter(equalProc);
	}

	/**
	 * Takes the highest suggestion, with ties going to the later entry along with its match type,
	 * and the highest strategy. Example with suggestions [0, 3] and strategies [0, 2]: with the
	 * uid-dependency check both become 3 and 2 and the first gains a "DependUid" record; without
	 * it the first keeps 0 but its strategy becomes 1.
	 */
	private void unionCleanParameter(ArrayList<ProcessInfo> list) {
		int list_clear_suggest = 0;
		int list_clear_filter_type = 0;
		int list_clear_strategy = 0;

		for (ProcessInfo info : list) {
			if (info.cleanSuggest >= list_clear_suggest) {
				list_clear_suggest = info.cleanSuggest;
				list_clear_filter_type = info.mnFilterMatchType;
			}

			if (info.cleanStrategy >= list_clear_strategy) {
				list_clear_strategy = info.cleanStrategy;
			}
		}

		if (mSetting.checkUidDependency) {
			for (ProcessInfo info : list) {
				if (info.cleanSuggest < list_clear_suggest) {
					ProcessAdvInfo advInfo = new ProcessAdvInfo();
					advInfo.description = "DependUid";
					advInfo.status = 1;
					info.advanceInfo.add(advInfo);
				}

				info.mnFilterMatchType = list_clear_filter_type;
				info.cleanSuggest = list_clear_suggest;
				info.cleanStrategy = list_clear_strategy;
			}
		} else if (list_clear_suggest > 0) {
			for (ProcessInfo info : list) {
				if (info.cleanSuggest == 0) {
					info.cleanStrategy = 1;
				}
			}
		}
	}

	/**
	 * Memory is fetched only when the setting asked for it.
	 */
	private void updateOptionInfo(ActivityManager am, ProcessModel model) {
		if (mGetMemory) {
			model.setMemory(getProcessMemory(am, model.getPidList()));
		}
	}

	/**
	 * Sums total PSS, private clean and private dirty for all pids; Debug.MemoryInfo reports
	 * kilobytes, so the sum times 1024 is bytes. Example: 20000 + 1000 + 5000 kB gives 26,624,000.
	 * An empty pid list or a failure contributes 0.
	 */
	private long getProcessMemory(ActivityManager am, ArrayList<Integer> pidList) {
		if (pidList == null || pidList.size() == 0) {
			return 0;
		}

		int size = pidList.size();
		int pids[] = new int[size];
		for (int i = 0; i < size; i++) {
			pids[i] = pidList.get(i);
		}

		long memory = 0;
		try {
			Debug.MemoryInfo[] memInfos = getMemoryInfosByPids(am, pids);
			if (memInfos != null && memInfos.length > 0) {
				for (Debug.MemoryInfo memoryInfo : memInfos) {
					memory += getTotalMemory(memoryInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return memory * 1024;
	}

	/**
	 * Calls ActivityManager.getProcessMemoryInfo through a cached reflective handle; any failure
	 * returns null, which getProcessMemory treats as zero memory.
	 */
	private Debug.MemoryInfo[] getMemoryInfosByPids(ActivityManager am, int[] pids) {
		try {
			if (sMethodGetProcessMemoryInfo == null) {
                Class[] params = {int[].class};
                sMethodGetProcessMemoryInfo = ActivityManager.class.getMethod("getProcessMemoryInfo", params);             
			}
			
			return (Debug.MemoryInfo[])sMethodGetProcessMemoryInfo.invoke(am, new Object[]{pids});
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Each part falls back to 0 on failure, so a partial result is still summed.
	 */
	private int getTotalMemory(Debug.MemoryInfo info) {
		if (info == null) {
			return 0;
		}

		return (getTotalPssMemory(info)
				+ getTotalPrivateCleanMemory(info) + getTotalPrivateDirtyMemory(info));
	}

	/**
	 * The reflective handle is cached after the first lookup; any failure yields 0.
	 */
	private int getTotalPssMemory(Debug.MemoryInfo info) {
		try {
			if (sMethodGetTotalPss == null) {
				sMethodGetTotalPss = info.getClass().getMethod("getTotalPss");
			}
			return (Integer) sMethodGetTotalPss.invoke(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	private int getTotalPrivateDirtyMemory(Debug.MemoryInfo info) {
		try {
			if (sMethodGetTotalPrivateDirty == null) {
				sMethodGetTotalPrivateDirty = info.getClass().getMethod("getTotalPrivateDirty");
			}
			return (Integer) sMethodGetTotalPrivateDirty.invoke(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	private int getTotalPrivateCleanMemory(Debug.MemoryInfo info) {
		try {
			if (sMethodGetTotalPrivateClean == null) {
				sMethodGetTotalPrivateClean = info.getClass().getMethod("getTotalPrivateClean");
			}
			return (Integer) sMethodGetTotalPrivateClean.invoke(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	/**
	 * Returns null when a prerequisite is missing; otherwise the helper starts watching with the
	 * process helper before it is returned.
	 */
	private BatteryStatsHelper initBatteryStatsHelper() {
		if (null == mContext || null == mSetting || null == mSetting.processHelper) {
			return null;
		}
		
		BatteryStatsHelper retResult = new BatteryStatsHelper(mContext);
		retResult.startWatch(mSetting.processHelper);
		return retResult;
	}

	/**
	 * Synchronized so concurrent first scans set up the filters once; mbInited is set only at the
	 * end, so an early return on a null context or setting, or the exception below, leaves setup
	 * to be attempted again.
	 */
	private synchronized void initScanTask(Context context,
			ProcessScanSetting setting) {
		if (null == context) {
			return;
		}
		
		if (null == setting) {
			return;
		}
		
		if (mbInited) {
			return;
		}
		
		mbAutoProcess = 32 == setting.taskType;
		IniManager.setLibName(mSetting.localLibName, mSetting.localLibPath);
		int user_default_c_strategy = mSetting.userAppDefaultCleanStrategy;
		int preinst_default_c_stratety = mSetting.preinstAppDefaultCleanStratety;
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "    user_default_c_strategy:" + user_default_c_strategy + 
				  ", preinst_default_c_stratety:" + preinst_default_c_stratety);
		}

		PackageBaseFilter localPkgFilter = null;
		// Package filters are stored in the order local (optional), dynamic white, then recent use
		// (not for the auto-process task), which is the order scanProcess applies them.
		if (setting.mbIsUseLocalPkgFilter) {
			localPkgFilter = new PackageLocalFilter(setting.processHelper);
			mPkgFilters.add(localPkgFilter);
		}

		PackageBaseFilter otherPkgFilter = new PackageDynamicWhiteFilter(mContext,
				user_default_c_strategy, preinst_default_c_stratety, setting.mbCheckDynamicWhite, mbAutoProcess);
		mPkgFilters.add(otherPkgFilter);

		mmapAppInfo = mSetting.detectAppOpenClient.getAllOpenedAppInfo();
		if (!mbAutoProcess) {
			PackageBaseFilter  packageRecentUseFilter = new PackageRecentUseFilter(mContext, setting.recentUseCheckTime, mmapAppInfo, user_default_c_strategy);
			mPkgFilters.add(packageRecentUseFilter);
		}

		// Process filters exist only below Android O, in the order no-clean, advice-keep, service,
		// account and last-app; scanType 0 instead installs only the no-clean filter and caps the
		// count with quickCount.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			ProcBaseFilter baseFilter = new ProcNoCleanFilter(context, mSetting.launcherProcFilter);
			mFilters.add(baseFilter);

			if (setting.scanType != 0) {
				baseFilter = new ProcAdviceKeepFilter(context);
				mFilters.add(baseFilter);
				if (!mbAutoProcess) {
					baseFilter = new ProcServiceFilter(context);
					mFilters.add(baseFilter);

					baseFilter = new ProcAccountFilter(context, mSetting.accountScan);
					mFilters.add(baseFilter);
				}

				//如果支持近期进程列表
				if (setting.checkLastApp) {
					baseFilter = new ProcLastAppFilter(context);
					mFilters.add(baseFilter);
				}
			} else {
				mMaxScanCount = setting.quickCount;
			}
		}

		// This exception propagates out of scan, so using the data manager requires memory
		// scanning to be enabled.
		if (setting.isUseDataManager && !setting.getMemory) {
			throw new IllegalArgumentException(
					"Using DataManager must scan memory size!!");
		}
		mGetMemory = setting.getMemory;
		if (setting.isUseDataManager) {
			mDataManager = BoostDataManager.getInstance();
		}

	    mnDefCleanSuggest = 0;
	    if (mbAutoProcess) {
		    mnDefCleanSuggest = 1;
	    }

		mbInited = true;
	}

	/**
	 * Only with the data manager enabled: records the last scan time for this task type, then
	 * hands over the result, which may be null when the scan ended early.
	 */
	private void updateDataManager(ProcessResult result) {
		if (mSetting.isUseDataManager) {
			if (mSetting.processHelper != null) {
				mSetting.processHelper.updateLastScanTime(getType());
		    }
			mDataManager.updateResult(getType(), result);
		}
	}
}

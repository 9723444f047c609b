/*
 * Runs one scan round that decides which processes in a list should be cleaned, using a local
 * cache of earlier power-saving rules together with a cloud query. For each process model it
 * builds a status code that describes the model's current condition. It looks up a cached rule
 * keyed on package name, apk update time and that status code. When no fresh cache entry exists,
 * it queues a CmPackageStatus for the cloud. Cached and queried rules then go through a
 * ProcCloudRuleProcessor loaded with detectors and a protector, results reach the UI through
 * CloudRuleCallback, and query rules can be stored through asyncSaveCloudCache on a background
 * thread.
 */
package com.alterel.boost.talvadex.process.clond;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.talvadex.data.BoostResult;
import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.process.ProcScanUtil;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.ProcessResult;
import com.alterel.boost.talvadex.process.clond.ext.AudioAppProtector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudDynamicWhiteDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtAccountDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtCtrlDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtDownloadDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtLastUseTimeDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtNotiDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtPathDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtProcDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudExtSvcDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudForegroudSvcDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleProcessor;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudSysAudioDetector;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudSysVerDetector;
import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleUpdate;
import com.alterel.boost.talvadex.scan.BoostScanTask;
import com.alterel.sdk.cmpowercloudsdkjar.PowerSavingRulesQuery;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageStatus;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmRequestProtoJson;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmResponseProtoJson;
import com.alterel.sdk.zalvinex.exception.BaseException;
import com.alterel.sdk.zalvinex.exception.ModelException;
import com.alterel.sdk.zalvinex.model.CmObject;
import com.alterel.sdk.zalvinex.model.CmObjectList;
import com.alterel.utilext.AppInfo;
import com.alterel.utilext.BackgroundThread;
import com.alterel.utilext.DownloadScanUtil;
import com.alterel.utilext.GetPkgSignatureHash;
import com.alterel.utilext.Md5Util;
import com.alterel.utilext.NetworkUtil;

import app.power.PowerServiceHolder;
import cloud.brasalor.CloudCacheSaveTask;
import cloud.brasalor.CloudQueryThread;
import cloud.brasalor.CloudRuleCallback;
import cloud.brasalor.CloudScanCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-round state lives in public fields, and CloudScanCallback, CloudQueryThread,
 * CloudRuleCallback and CloudCacheSaveTask each receive this instance. mbMusicActive and
 * mstrAudioPkgName are refreshed at the start of each internalScan, before any status code,
 * detector or protector reads them.
 */
public class ProcCloudScanTask extends BoostScanTask<ProcCloudScanSetting> {
    /**
     * Passed to PowerSavingRulesQuery.newPowerCloudQuery3 as the query interface only when
     * mSetting.mbAutoProcess is set; otherwise null is passed.
     */
    public static final String AUTO_PROCESS_QUERY_INTERFACE = "bsai";
    /**
     * Base urls chosen from on retries; with this empty array every attempt passes a null base
     * url.
     */
    public static final String[] BASE_URL_LIST = new String[0];
    /**
     * Supplies ProcCloudExtDownloadDetector. It is taken from the setting when the setting
     * provides one; otherwise the constructor builds it from the running process list.
     */
    public DownloadScanUtil mDownloadScanUtil = null;
    /**
     * Whether audio is playing, sampled once per round in internalScan. It gates the battery-stats
     * audio check in getStatusCode and is passed to the audio detector and to the protector.
     */
    public boolean mbMusicActive = false;
    /**
     * Package taken from the media button receiver setting; null when no music is active or the
     * setting can't be read.
     */
    public String mstrAudioPkgName = null;
    /**
     * Set after the first waitBatteryStats call, so the blocking wait happens at most once per
     * task instance.
     */
    public boolean mbWaitedBatteryStats = false;
    /**
     * Created lazily on the first scan that gets past the early checks, then kept for later rounds
     * on this instance.
     */
    public ProcCloudCacheDB mProcCloudCacheDB = null;
    public CtrlRuleUpdate mCtrlRuleUpdate = null;
    /**
     * Handed to onScanPreFinish and onScanFinish. It stays null when the setting has no process
     * helper or no models.
     */
    public ProcessResult mProcessResult = null;
    /**
     * Timeout and died-time configuration built once from the setting's cache values, then reused
     * for every cache query.
     */
    public ProcCloudCacheDB.CacheTimeCfg mCacheTimeCfg = null;

    /**
     * The first usable cache hit found by getInnerCache: whether it is out of date, its stored
     * system time in ms, and the raw rule JSON.
     */
    private static final class CacheResult {
        public boolean outOfDate;
        public long sysTimeMS;
        public String responseJson;

        CacheResult() {
        }
    }

    /**
     * A CtrlRuleUpdate is created only when there is a process helper, a context and
     * mbSupportCtrlRule. A ProcessResult is created only when there is also at least one model,
     * and it is filled from those models.
     */
    public ProcCloudScanTask(Context context, ProcCloudScanSetting setting) {
        super(context, setting);

        if (setting.mDownloadScanUtil == null) {
            mDownloadScanUtil = new DownloadScanUtil();
            // Collects the apps that are downloading, matched against the running process list, so
            // the download detector has data when rules run.
            mDownloadScanUtil.getDownloadingList(mContext, null, mSetting.mlistRunningAppProcInfos);

        } else {
            mDownloadScanUtil = setting.mDownloadScanUtil;
        }

        if (setting != null) {
            IProcessHelper pm = setting.processHelper;
            if (pm != null) {
                do {
                    if (context != null && setting.mbSupportCtrlRule) {
                        mCtrlRuleUpdate = new CtrlRuleUpdate(context, pm, setting.mbAutoProcess);
                    }

                    final List<ProcessModel> listModels = setting.mlistModels;
                    // With an empty model list, mProcessResult stays null; internalScan also ends
                    // its round immediately in that case.
                    if (listModels == null || listModels.size() <= 0) {
                        break;
                    }

                    mProcessResult = new ProcessResult(setting.processHelper);
                    mProcessResult.updateData(setting.mlistModels);

                } while (false);
            }
        }
    }

    // ////////////////////////////////////Cloud_Cache////////////////////////////////////////////////////////////////

    // 非轻量级，尽量用异步机制来缓存
    public final void asyncSaveCloudCache(final CmObjectList<CmPackageRule> listPackageRules, final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mapInnerCloudQueryDatas) {
        // Nothing is posted unless both the rule list and the query-data map have entries.
        do {
            if (listPackageRules == null || listPackageRules.size() <= 0) {
                break;
            }

            if (mapInnerCloudQueryDatas == null || mapInnerCloudQueryDatas.size() <= 0) {
                break;
            }

            // CloudCacheSaveTask does the writing on BackgroundThread, so the caller returns at
            // once.
            BackgroundThread.post(new CloudCacheSaveTask(this, listPackageRules, mapInnerCloudQueryDatas));
        } while (false);
    }

    /**
     * Decides whether a cached rule may be reused, given when the app was last opened. It returns
     * false when the setting, rule or cache result is missing, or when the cache has no stored
     * time. If neither depend-app-start flag is set, every cached rule passes. Otherwise a rule
     * whose getP() is 1 is checked only under the white flag, and any other rule only under the
     * black flag. Example: opened at 1000 and cached at 5000 passes; opened at 6000, or never
     * opened (0), fails.
     */
    private boolean checkCacheValidDependAppStart(final String strPkgName, final CmPackageRule packageRule, final long lLastOpenSysTimeMS, final CacheResult cacheResult) {
        boolean bRet = false;

        do {

            if (mSetting != null && packageRule != null && cacheResult != null && cacheResult.sysTimeMS > 0) {
                boolean bWhiteS = false;
                boolean bExcep = true;

                // Neither flag set: the app-start history is ignored and the rule is accepted.
                if (!mSetting.mbBlackCacheDependAppStart && !mSetting.mbWhiteCacheDependAppStart) {
                    bRet = true;
                    bExcep = false;
                } else {
                    do {
                        try {
                            bWhiteS = (packageRule.getP() == 1);
                            // a rule that depends on app start is only valid if the app was opened before it was cached
                            if ((bWhiteS && mSetting.mbWhiteCacheDependAppStart) ||
                                (!bWhiteS && mSetting.mbBlackCacheDependAppStart)) {
                                bRet = (lLastOpenSysTimeMS > 0 && lLastOpenSysTimeMS < cacheResult.sysTimeMS);
                            } else {
                                bRet = true;
                            }
                            bExcep = false;
                        }  catch (BaseException e) {
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                    } while (false);
                }

                if (ProcCloudDefine.DEBUG) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("    power_cloud_cache, depend appstart:");
                    sb.append(bRet);
                    sb.append(", pkg:");
                    sb.append(strPkgName == null ? "null" : strPkgName);
                    sb.append(", check_b:");
                    sb.append(mSetting.mbBlackCacheDependAppStart);
                    sb.append(", check_w:");
                    sb.append(mSetting.mbWhiteCacheDependAppStart);
                    sb.append(", white_s:");
                    sb.append(bWhiteS);
                    sb.append(", excep:");
                    sb.append(bExcep);
                    sb.append(", lastopentime:");
                    sb.append(lLastOpenSysTimeMS);

                    Log.d("cm_power_cloud", sb.toString());
                }

                break;
            }


            // Reached only when a precondition failed, so bRet is still false here.
            if (ProcCloudDefine.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("    power_cloud_cache, depend appstart:");
                sb.append(bRet);
                sb.append(", pkg:");
                String strPkg = strPkgName;
                if (strPkg == null) {
                    strPkg = "null";
                }
                sb.append(strPkg);

                Log.d("cm_power_cloud", sb.toString());
            }
        } while (false);

        return bRet;
    }

    /**
     * Linear search for a rule whose getM value equals strPkgName, ignoring case. Rules that are
     * null, throw, or have an empty getM value are skipped. An empty name or an empty list gives
     * false.
     */
    private boolean findPkgRule(String strPkgName, CmObjectList<CmPackageRule> listRules) {
        boolean bFind = false;

        do {
            if (TextUtils.isEmpty(strPkgName) || listRules == null || listRules.size() <= 0) {
                break;
            }

            for (CmPackageRule cmPackageRule : listRules) {
                String strPkgNameCompare = null;
                if (cmPackageRule != null) {
                    try {
                        strPkgNameCompare = cmPackageRule.getM();
                    } catch (BaseException e) {
                        e.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                }

                if (!TextUtils.isEmpty(strPkgNameCompare)) {
                    if (strPkgNameCompare.equalsIgnoreCase(strPkgName)) {
                        bFind = true;
                        break;
                    }
                }
            }
        } while (false);

        return bFind;
    }

    // 查询缓存和查询动态列表的结果合并到一起
    private CmObjectList<CmPackageRule> getAllDealPkgRules(CmObjectList<CmPackageRule> listCmPackageRules_cache, CmObjectList<CmPackageRule> listCmPackageRules_query) {
        // Builds the list to process: cached rules first, minus any whose getM value also appears
        // among the query rules, then every non-null query rule. Example: cache {a, b} and query
        // {B, c} give {a, B, c}, because the match ignores case. Either input may be null, and the
        // result is never null.
        CmObjectList<CmPackageRule> listAllDealRules = CmObject.Factory.createList(CmPackageRule.class);
        do {
            if (listCmPackageRules_cache != null) {
                List<CmPackageRule> listCmPackageRules_Cache_Extra = CmObject.Factory.createList(CmPackageRule.class);
                for (CmPackageRule cachePackageRule : listCmPackageRules_cache) {
                    String strCachePkgName = null;
                    if (cachePackageRule != null) {
                        try {
                            strCachePkgName = cachePackageRule.getM();
                        } catch (BaseException e) {
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                    }

                    if (TextUtils.isEmpty(strCachePkgName)) {
                        continue;
                    }

                    // A query result for the same package replaces its cached rule.
                    if (findPkgRule(strCachePkgName, listCmPackageRules_query)) {
                        if (ProcCloudDefine.DEBUG) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("    remove_cache:");
                            sb.append(strCachePkgName);

                            Log.d("cm_power_cloud", sb.toString());
                        }
                        continue;
                    }
                    listCmPackageRules_Cache_Extra.add(cachePackageRule);
                    if (ProcCloudDefine.DEBUG) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("    keep_cache:");
                        sb.append(strCachePkgName);

                        Log.d("cm_power_cloud", sb.toString());
                    }
                }

                for (CmPackageRule cachePackageRule : listCmPackageRules_Cache_Extra) {
                    if (cachePackageRule != null) {
                        listAllDealRules.add(cachePackageRule);
                    }
                }
            }

            if (listCmPackageRules_query != null) {
                for (CmPackageRule cmPackageRule : listCmPackageRules_query) {
                    if (cmPackageRule != null) {
                        listAllDealRules.add(cmPackageRule);
                    }
                }
            }
        } while (false);

        return listAllDealRules;
    }

    // ////////////////////////////////////Cloud_Cache////////////////////////////////////////////////////////////////

    private String getCurrentMusicPkgName(final Context context, final boolean bMusicActive) {
        // Returns null without reading any setting when bMusicActive is false.
        String strRet = null;

        do {
            if (!bMusicActive) {
                break;
            }

            try {
                final String strBroadcastReceiver = Settings.System.getString(context.getContentResolver(),
                        "media_button_receiver"); // Settings.System.MEDIA_BUTTON_RECEIVER

                if (!TextUtils.isEmpty(strBroadcastReceiver)) {
                    // The setting holds a flattened component name, and only its package part is
                    // kept. Any exception, including one caused by a null context, leaves the
                    // result null.
                    final ComponentName componentName = ComponentName.unflattenFromString(strBroadcastReceiver);
                    if (componentName != null)
                        strRet = componentName.getPackageName();
                }

            } catch (Exception e) {
            }

        } while (false);

        return strRet;
    }

    /**
     * Looks up the cache by package name and returns the first response entry that meets three
     * conditions: it holds an entry for exactly lStatusCode, it is not past its died time, and it
     * is either current or bAllowOutOfData is true. Returns null for an empty map, a missing
     * package, or when no entry qualifies. internalScan always passes true, so out-of-date entries
     * come back flagged rather than dropped.
     */
    private CacheResult getInnerCache(ProcessModel processModel, long lStatusCode, HashMap<String, ProcCloudCacheDB.AppCloudCacheData> mapAppCloudCacheDatas, boolean bAllowOutOfData) {
        CacheResult cacheResult = null;

        do {
            if (mapAppCloudCacheDatas == null || mapAppCloudCacheDatas.size() <= 0
                    || processModel == null || TextUtils.isEmpty(processModel.getPkgName())) {
                break;
            }

            ProcCloudCacheDB.AppCloudCacheData appCloudCacheData = mapAppCloudCacheDatas.get(processModel.getPkgName());
            if (appCloudCacheData == null) {
                break;
            }

            // the cache is only usable for the same apk update time
            if (appCloudCacheData.mAppCloudCacheBase.mlApkLastUpdateTime != processModel.getAppLastUpdateTimeMS()) {
                break;
            }

            // the first usable entry wins
            for (ProcCloudCacheDB.CloudResponeData cloudResponeData : appCloudCacheData.mlistCloudResponeDatas) {
                if (cloudResponeData == null) {
                    continue;
                }

                HashMap<Long, ProcCloudCacheDB.StatusCodeData> mapStatusCodes = cloudResponeData.mmapStatusCodes;
                if (mapStatusCodes == null) {
                    continue;
                }

                ProcCloudCacheDB.StatusCodeData statusCodeData = mapStatusCodes.get(lStatusCode);
                if (statusCodeData == null) {
                    continue;
                }

                if (statusCodeData.mbDiedTime) {
                    continue;
                }

                if (!bAllowOutOfData && statusCodeData.mbOutOfDate) {
                    continue;
                }

                // The timestamp comes from the status entry but the JSON from the enclosing
                // response, so one response can be reached under several status codes.
                cacheResult = new CacheResult();
                cacheResult.outOfDate = statusCodeData.mbOutOfDate;
                cacheResult.sysTimeMS = statusCodeData.mlSysTimeMS;
                cacheResult.responseJson = cloudResponeData.mstrResponeJson;

                break;
            }

        } while (false);

        return cacheResult;
    }

    /**
     * Parses the SIM MCC string as a short. No context, no SIM operator, or a non-numeric value
     * all give 0. Example: operator 46000 gives 460.
     */
    private short getMCC() {
        short mcc = 0;
        do {
            if (mContext == null) {
                break;
            }

            String strMCC = getMCC(mContext);
            if (strMCC == null) {
                break;
            }

            try {
                mcc = Short.parseShort(strMCC);
            } catch (Exception e) {
            }
        } while (false);

        return mcc;
    }

    /**
     * Takes the first three characters of the SIM operator string, the mobile country code.
     * Returns null for a null context or an operator shorter than three characters.
     */
    public static String getMCC(Context context) {
        String mccStr = null;
        do {
            if (context == null) {
                break;
            }
            final TelephonyManager tel = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            final String networkOperator = tel.getSimOperator();

            if (networkOperator != null && networkOperator.length() >= 3) {
                mccStr = networkOperator.substring(0, 3);
            }
        } while (false);

        return mccStr;
    }

    /**
     * Builds a language tag from the default locale: en with US gives en-US, en with no country
     * gives en, and an empty language gives an empty string. newPowerCloudQueryX lowercases the
     * result, so en-US is sent as en-us.
     */
    private String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        } else {
            final String country = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(country)) {
                return language;
            } else {
                return (language + "-" + country);
            }
        }
    }

    /**
     * Sums flags describing a process's current state into one long, which both keys cache entries
     * and is sent with the query. The fixed parts are: 1 for account status 1, 2 for playing
     * audio, 4 for using GPS, 64 for type 4 (with 128 for a system signature and 256 for app flag
     * 0x80 on top), 512 for a GCM broadcast match and 1024 for package status other than 1. RT
     * support, power service and auto process add 2^60, 2^61 and 2^62. Example: a type 4 app with
     * flag 0x80, account status 1 and package status 1, and nothing else, gives 321 before the
     * scene value.
     */
    private long getStatusCode(String strAudioPackageName, ProcessModel processModel, GcmBroadcastQuery gcmBroadcastQuery, boolean bRTSupportAvailable) {
        long lRet = 0L;

        do {
            if (processModel == null) {
                break;
            }

            // A new holder is built for each model, so the power service check runs once per
            // process.
            PowerServiceHolder holderService = new PowerServiceHolder();
            if (holderService.isPowerServiceAvailable()) {
                lRet += 2305843009213693952L;
            }

            if (mSetting != null && mSetting.mbAutoProcess) {
                lRet += 4611686018427387904L;
            }

            if (processModel.getAccoutStatus() == 1) {
                lRet += 1L;
            }

            // audio: either the system media button receiver or an app currently using audio
            do {
                // 2 is added at most once: a media button match skips the battery-stats audio
                // check.
                if (!TextUtils.isEmpty(strAudioPackageName) && strAudioPackageName.equals(processModel.getPkgName())) {
                    lRet += 2L;
                    break;
                }

                // The battery-stats audio check runs only while music is active; the GPS check
                // below runs whenever a helper exists.
                if (mSetting.mBatteryStatsHelper != null && mbMusicActive) {
                    // Must come before the first battery-stats query; it blocks only on the first
                    // call for this task.
                    waitBatteryStats();
                    if (mSetting.mBatteryStatsHelper.isCurrentUseAudio(processModel.getPkgName())) {
                        lRet += 2L;
                        if (ProcCloudDefine.DEBUG) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("    power_cache_save:");
                            String strPkgName = processModel.getPkgName();
                            if (strPkgName == null) {
                                strPkgName = "";
                            }

                            sb.append(strPkgName);
                            sb.append(", audio");

                            Log.d("cm_power_cloud", sb.toString());
                        }

                        break;
                    }
                }
            } while (false);

            if (mSetting.mBatteryStatsHelper != null) {
                waitBatteryStats();
                if (mSetting.mBatteryStatsHelper.isCurrentUseGps(processModel.getPkgName())) {
                    lRet += 4L;

                    if (ProcCloudDefine.DEBUG) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("    power_cache_save:");
                        String strPkgName = processModel.getPkgName();
                        if (strPkgName == null) {
                            strPkgName = "";
                        }

                        sb.append(strPkgName);
                        sb.append(", gps");

                        Log.d("cm_power_cloud", sb.toString());
                    }
                }
            }

            if (processModel.type == 4) {
                lRet += 64L;
                if (processModel.mbSystemSignaturesApp)  {
                    lRet += 128L;
                }

                // The masked value is compared with 128, which equals 0x80, so 256 is added
                // exactly when that flag bit is set.
                if ((processModel.getAppFlags() & 0x80) == 128) {
                    lRet += 256L;
                }
            }

            if (gcmBroadcastQuery != null) {
                if (gcmBroadcastQuery.isMatch(processModel.getPkgName())) {
                    lRet += 512L;
                }
            }

            if (processModel.getPkgStatus() != 1) {
                lRet += 1024L;
            }

            if (mSetting != null) {
                // The scene value is added for every model and is computed from the helper and
                // this round's music state.
                lRet += ProcCloudUtil.getCurrentScenes(mSetting.processHelper, mbMusicActive);
            }

            if (bRTSupportAvailable) {
                lRet += 1152921504606846976L;
            }
        } while (false);

        return lRet;
    }

    /**
     * Registers twelve detectors on the processor and returns true. Several of them share the
     * MD5-keyed query-data map or the MD5-to-package map. It returns false and adds nothing when
     * the processor, setting or context is missing. The detectors capture mbMusicActive and
     * mDownloadScanUtil as they stand for the current round.
     */
    private boolean initCloudDetector(final ProcCloudRuleProcessor processor, final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mapInnerCloudQueryDatas, final HashMap<String, String> mapMd5PkgNames) {
        do {
            if (processor == null || mSetting == null || mContext == null) {
                break;
            }

            processor.addDetector(new ProcCloudExtNotiDetector());
            processor.addDetector(new ProcCloudExtPathDetector(mapInnerCloudQueryDatas));
            processor.addDetector(new ProcCloudExtProcDetector(mSetting.mlistRunningAppProcInfos));
            processor.addDetector(new ProcCloudExtSvcDetector(mSetting.mlistRunningSvcInfos));
            processor.addDetector(new ProcCloudExtAccountDetector(mContext));
            processor.addDetector(new ProcCloudExtLastUseTimeDetector(mSetting.mmapAppInfo, mapMd5PkgNames));
            processor.addDetector(new ProcCloudForegroudSvcDetector(mapInnerCloudQueryDatas));
            processor.addDetector(new ProcCloudDynamicWhiteDetector(mapInnerCloudQueryDatas));

            processor.addDetector(new ProcCloudSysVerDetector());
            processor.addDetector(new ProcCloudSysAudioDetector(mbMusicActive));

            // 规则库
            processor.addDetector(new ProcCloudExtCtrlDetector());

            // 正在下载
            processor.addDetector(new ProcCloudExtDownloadDetector(mDownloadScanUtil));

            return true;
        } while (false);

        return false;
    }

    /**
     * Adds one AudioAppProtector built from the round's music state and audio package. Its protect
     * time comes from the process helper's getAppProtectTimeMS(20), or is 0 when there is no
     * helper. Returns false without adding anything when the processor, setting or context is
     * missing.
     */
    private boolean initProtector(final ProcCloudRuleProcessor processor, final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mapInnerCloudQueryDatas, final HashMap<String, String> mapMd5PkgNames) {
        do {
            if (processor == null || mSetting == null || mContext == null) {
                break;
            }
            long lProtectTimeMS = 0;
            do {
                if (mSetting.processHelper == null) {
                    break;
                }

                lProtectTimeMS = mSetting.processHelper.getAppProtectTimeMS(20);
            } while (false);
            processor.addProtector(new AudioAppProtector(mSetting.mmapAppInfo, mapMd5PkgNames, mstrAudioPkgName, mbMusicActive, lProtectTimeMS));
            return true;
        } while (false);

        return false;
    }


    /**
     * Wraps the UI callback in a CloudScanCallback bound to this task, so every callback from
     * internalScan, the query thread and the rule processor goes through that wrapper.
     */
    @Override
    public void scan(final IScanTaskCallback ui_callback) {
        internalScan(new CloudScanCallback(this,ui_callback));
    }

    /**
     * Runs one round. onScanStart always fires first. onScanPreFinish and then onScanFinish fire
     * here directly when there is no context, setting, model, network or usable cache; otherwise
     * finishing is left to startRuleProcess. Each named model is served from a fresh cache rule,
     * queued for the cloud, or both when its cache entry is out of date. mSetting.mQueryCloud then
     * chooses the path: ASYNC processes cached rules now while a thread queries, SYNC queries
     * inline and merges, and NOT processes cached rules only.
     */
    private void internalScan(final IScanTaskCallback ui_callback) {
    	do {
    		if (ui_callback != null) {
                ui_callback.onScanStart();
            }

            // With no context, setting or models there is nothing to scan, so the round ends with
            // mProcessResult as the constructor built it.
            if (mContext == null || mSetting == null || mSetting.mlistModels.size() <= 0) {
                if (ui_callback != null) {
                    ui_callback.onScanPreFinish(mProcessResult);
                    ui_callback.onScanFinish(mProcessResult);
                }

                break;
            }

            // cache the resources for this round
            do {
                if (mProcCloudCacheDB == null) {
                    // The cache instance and the time configuration below persist on this task
                    // across rounds.
                    mProcCloudCacheDB = ProcCloudCacheDB.getInst(mContext, mSetting.uriString);
                }

                if (mCacheTimeCfg == null) {
                    mCacheTimeCfg = mProcCloudCacheDB.generateCacheTimeCfg(mSetting.mlCloudCacheTimeOutMS,
                                                                           mSetting.mlCloudCacheDiedTimeMS);
                }

            } while (false);

            final boolean bNetwork = NetworkUtil.IsNetworkAvailable(mContext);
            final HashMap<String, ProcCloudCacheDB.AppCloudCacheData> mapAppCloudCacheDatas;
            if (mSetting.mbUseCache) {
                // One cache query serves the whole round; getInnerCache looks packages up in the
                // resulting map by name.
                mapAppCloudCacheDatas = mProcCloudCacheDB.queryCache(null, false, true, mCacheTimeCfg);
            } else {
                mapAppCloudCacheDatas = null;
            }
            // prepare ui result
            do {
                // The round continues when either network or a non-empty cache is available; with
                // neither, no rule can be obtained.
                if (bNetwork || mapAppCloudCacheDatas != null && mapAppCloudCacheDatas.size() > 0) {
                    break;
                }

                // neither network nor cache: nothing to do
                if (ui_callback != null) {
                    ui_callback.onScanPreFinish(mProcessResult);
                    ui_callback.onScanFinish(mProcessResult);
                }

                return;
            } while (false);

            // 查询的数据
            final boolean bRTSupportAvailable = mSetting.mRTApiClient != null ? mSetting.mRTApiClient.e() : false;

            final Map<String, AppInfo> mapAppInfo = mSetting.mmapAppInfo;

            // 云端查询用列表
            final CmObjectList<CmPackageStatus> listCmPackageStatuss_query = CmObject.Factory.createList(CmPackageStatus.class);
            // 规则替换混合用列表
            final CmObjectList<CmPackageRule> listCmPackageRules_cache = CmObject.Factory.createList(CmPackageRule.class);

            // Music state and the audio package are set here, before getStatusCode, the detectors
            // and the protector read them.
            mbMusicActive = NetworkUtil.isMusicActive(mContext);
            mstrAudioPkgName = getCurrentMusicPkgName(mContext, mbMusicActive);
            // Keyed by the MD5 of the package name, each entry holds the model and whether its
            // rule came from cache or from a query. A query entry written later for the same
            // package replaces the cache entry.
            final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mapInnerCloudQueryDatas = new HashMap<String, ProcCloudDefine.InnerCloudQueryData>();
            // The GCM query time is measured and logged only when DEBUG is on.
            long lTimeQuery = System.currentTimeMillis();
            // Built once per round and matched against each package in getStatusCode.
            final GcmBroadcastQuery gcmBroadcastQuery = new GcmBroadcastQuery(mContext);

            if (ProcCloudDefine.DEBUG) {
                lTimeQuery = System.currentTimeMillis() - lTimeQuery;
                Log.d("cm_power_cloud", "    gcm query time: " + lTimeQuery);
            }
            // Created lazily for the first package that needs a query, then reused for the rest.
            GetPkgSignatureHash getPkgSignatureHash = null;
            for (final ProcessModel processModel : mSetting.mlistModels) {
                if (processModel == null || TextUtils.isEmpty(processModel.getPkgName())) {
                    continue;
                }

                // A package whose MD5 comes back empty is skipped entirely: it is neither cached
                // nor queried.
                final String strPkgMd5 = Md5Util.getStringMd5(processModel.getPkgName());
                if (TextUtils.isEmpty(strPkgMd5)) {
                    continue;
                }

                // 最近是否使用过
                AppInfo appInfo = mapAppInfo == null ? null : mapAppInfo.get(processModel.getPkgName());
                // 0 when there is no app info. A 0 makes a depend-app-start cache check fail and
                // gives an unused time of 0 in the query.
                long lLastTimeOpen = appInfo == null ? 0 : appInfo.getLastOpenTime();

                long lStatusCode = getStatusCode(mstrAudioPkgName, processModel, gcmBroadcastQuery, bRTSupportAvailable);
                // Out-of-date entries are allowed, so their rules can still be applied while a
                // fresh query is queued.
                CacheResult cacheResult = getInnerCache(processModel, lStatusCode, mapAppCloudCacheDatas, true);

                String strJson = cacheResult == null ? null : cacheResult.responseJson;
                if (!TextUtils.isEmpty(strJson)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(strJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jsonObject != null) {
                        // A JSON parse failure leaves jsonObject null, and the package falls
                        // through to the query step.
                        final CmPackageRule cmPackageRule = CmObject.Factory.create(jsonObject, CmPackageRule.class);

                        if (cmPackageRule != null && checkCacheValidDependAppStart(processModel.getPkgName(), cmPackageRule, lLastTimeOpen, cacheResult)) {
                            // With mbApplyCacheRule off, the cached rule is not processed. The
                            // package is still recorded as cache-served and, if the entry is
                            // fresh, is not queried.
                            if (mSetting.mbApplyCacheRule) {
                                listCmPackageRules_cache.add(cmPackageRule);
                            }

                            ProcCloudDefine.InnerCloudQueryData innerCloudQueryData = new ProcCloudDefine.InnerCloudQueryData();
                            innerCloudQueryData.mModel = processModel;
                            innerCloudQueryData.mStatus = null;
                            innerCloudQueryData.mbCache = true;
                            innerCloudQueryData.mlLastOpenSysTimeMS = lLastTimeOpen;

                            mapInnerCloudQueryDatas.put(strPkgMd5, innerCloudQueryData);

                            if (ProcCloudDefine.DEBUG) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("    power_cloud_cache:");
                                String strPkgName = processModel.getPkgName();
                                if (strPkgName == null) {
                                    strPkgName = "null";
                                }

                                sb.append(strPkgName);
                                sb.append(",json:");
                                sb.append(cmPackageRule.getInnerJSONObject().toString());
                                sb.append(", out_of_date:");
                                sb.append(cacheResult == null ? false: cacheResult.outOfDate);
                                sb.append(", applycache:");
                                sb.append(mSetting.mbApplyCacheRule);
                                sb.append(", scode:");
                                sb.append(lStatusCode);
                                sb.append("，pkg_status:");
                                sb.append(processModel.getPkgStatus());

                                Log.d("cm_power_cloud", sb.toString());
                            }

                            // only out of date cache entries are queried again
                            if (cacheResult != null && !cacheResult.outOfDate) {
                                // A fresh cache hit skips the query. Every other case, including a
                                // rejected or unparsable cache entry, goes on to the query block.
                                continue;
                            }
                        }
                    }
                }

                // query
                do {
                    // With query type NOT, no status is built, so the query list stays empty.
                    if (mSetting.mQueryCloud == ProcCloudDefine.EXECUTE_TYPE.NOT) {
                        break;
                    }

                    if (getPkgSignatureHash == null) {
                        getPkgSignatureHash = new GetPkgSignatureHash(mContext);
                    }

                    // The certificate MD5 is computed for each queried package; a null result is
                    // sent as an empty string by toCmPackageStatus.
                    final CmPackageStatus cmPackageStatus = toCmPackageStatus(strPkgMd5, getPkgSignatureHash.calcCertMd5(processModel.getPkgName()), processModel, lStatusCode, lLastTimeOpen);
                    if (cmPackageStatus == null) {
                        break;
                    }

                    listCmPackageStatuss_query.add(cmPackageStatus);

                    ProcCloudDefine.InnerCloudQueryData innerCloudQueryData = new ProcCloudDefine.InnerCloudQueryData();
                    innerCloudQueryData.mModel = processModel;
                    innerCloudQueryData.mStatus = cmPackageStatus;
                    innerCloudQueryData.mbCache = false;
                    innerCloudQueryData.mlLastOpenSysTimeMS = lLastTimeOpen;

                    // Overwrites any cache entry stored above under the same MD5, so the map now
                    // marks this package as queried (mbCache false).
                    mapInnerCloudQueryDatas.put(strPkgMd5, innerCloudQueryData);

                    if (ProcCloudDefine.DEBUG) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("    power_cloud_item:");
                        String strPkgName = processModel.getPkgName();
                        if (strPkgName == null) {
                            strPkgName = "null";
                        }

                        sb.append(strPkgName);
                        sb.append(",queryjson:");
                        sb.append(cmPackageStatus.getInnerJSONObject().toString());
                        sb.append(", out:");
                        sb.append((cacheResult == null ? false : cacheResult.outOfDate));
                        sb.append(", scode:");
                        sb.append(lStatusCode);
                        sb.append("，pkg_status:");
                        sb.append(processModel.getPkgStatus());

                        Log.d("cm_power_cloud", sb.toString());
                    }
                } while (false);
            }

            do {
                // Modes other than ASYNC fall through to the synchronous path below.
                if (mSetting.mQueryCloud != ProcCloudDefine.EXECUTE_TYPE.ASYNC) {
                    break;
                }

                // the cached rules are processed here, the cloud query runs on its own thread
                final Object lock = new Object();
                // The round counts as finished when cloudQueryFinished reaches nEndValue: 2 when a
                // query thread is started, 1 when only cached rules are processed. Example: with
                // no statuses to query, the single increment below reaches 1 and bAllFinished
                // becomes true.
                final boolean bCloudQueryNeed = listCmPackageStatuss_query.size() > 0;
                final AtomicInteger cloudQueryFinished = new AtomicInteger(0);
                final int nEndValue = bCloudQueryNeed ? 2 : 1;

                do {
                    if (!bCloudQueryNeed) {
                        break;
                    }

                    // The thread receives the statuses, the counter, the lock, nEndValue, the
                    // query-data map and the callback.
                    Thread asyncQueryThread = new CloudQueryThread(this,
                    										"power_async_cloud",
                    										listCmPackageStatuss_query,
                    										cloudQueryFinished,
                    										lock,
                    										nEndValue,
                    										mapInnerCloudQueryDatas,
                    										ui_callback);
                    asyncQueryThread.start();

                } while (false);

                // Cached-rule processing runs while holding the lock that is also handed to the
                // query thread.
                synchronized (lock) {
                    boolean bAllFinished = false;
                    do {

                        // This path counts as one finisher. It sees the round as finished only if
                        // its own increment brings the counter to nEndValue.
                        int nFinished = cloudQueryFinished.incrementAndGet();
                        if (nFinished == nEndValue) {
                            bAllFinished = true;
                        }

                        Log.e(getClass().getSimpleName(), "=========================2 " + "null");
                        // Only cached rules are processed here, and the query rule list is passed
                        // as null.
                        startRuleProcess(listCmPackageRules_cache, null, mapInnerCloudQueryDatas, ui_callback, bAllFinished);
                        if (ProcCloudDefine.DEBUG) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("    proc cloud task, finish:");
                            sb.append(bAllFinished);
                            sb.append(", start_thread:");
                            sb.append(bCloudQueryNeed);

                            Log.d("cm_power_cloud", sb.toString());
                        }

                    } while (false);
                }

                return;
            } while (false);

            // In NOT mode the query list stays null, so only cached rules are processed.
            CmObjectList<CmPackageRule> listCmPackageRules_query = null;
            do {
                if (mSetting.mQueryCloud == ProcCloudDefine.EXECUTE_TYPE.SYNC) {
                    // Blocks this thread for every batch of the cloud query, including its
                    // retries.
                    listCmPackageRules_query = newPowerCloudQueryX(listCmPackageStatuss_query);
                    break;
                }
            } while (false);

            // bAllFinished is true because both cache and query results are already in hand.
            startRuleProcess(getAllDealPkgRules(listCmPackageRules_cache, listCmPackageRules_query), listCmPackageRules_query, mapInnerCloudQueryDatas, ui_callback, true);

    	} while (false);
    }

    /**
     * Delegates to ProcScanUtil.isFilter with the model's package name, type, flags, hidden state
     * and system signature flag. Returns false when there is no model or no filter list.
     */
    public final boolean isFilter(ProcessModel mdl) {
        if ((mdl != null) && (mSetting != null) && (mSetting.mlistCloudAppFilter != null) && (mSetting.mlistCloudAppFilter.size() > 0)) {
            return ProcScanUtil.isFilter(mdl.getPkgName(), mSetting.mlistCloudAppFilter, mdl.type, mdl.getAppFlags(), mdl.mIsHide, mdl.mbSystemSignaturesApp);
        }
        return false;
    }

    /**
     * Sends one batch of statuses along with the device manufacturer_model string and SDK level,
     * and returns the response or null. Each attempt is reported through reportQueryTime. The
     * listed error codes end the call at once with null. The two timeout codes also end it with
     * null unless mbRetryIfTimeOut is set. Any other failure is retried until nRetry reaches
     * mnRetryCount. Example: mnRetryCount 2 allows attempts 0, 1 and 2, then returns null.
     */
    private CmResponseProtoJson newPowerCloudQuery(final short mcc, final String language, final String uuid, final String strVersionCode, final CmObjectList<CmPackageStatus> listCmPackageStatuss) {
        CmResponseProtoJson cmResponseProtoJson = null;
        do {
            if (listCmPackageStatuss == null || listCmPackageStatuss.size() <= 0) {
                break;
            }

            if (mSetting == null) {
                break;
            }

            CmRequestProtoJson cmRequestProtoJson = CmObject.Factory.create(CmRequestProtoJson.class);
            cmRequestProtoJson.setPs(listCmPackageStatuss);
            // Falls back to unknownManufacturer and unknownModel when a property is unset.
            cmRequestProtoJson.setM(SystemProperties.get("ro.product.manufacturer", "unknownManufacturer") + "_"
                                    + SystemProperties.get("ro.product.model", "unknownModel"));
            cmRequestProtoJson.setA(Build.VERSION.SDK_INT);
            if (ProcCloudDefine.DEBUG) {
                StringBuilder sb = new StringBuilder();
                sb.append("    power_cloud_before");
                sb.append(", c_timeout:");
                sb.append(mSetting.mnConnectTimeOutMS);
                sb.append(", r_timeout:");
                sb.append(mSetting.mnReadDatTimeOutMS);
                sb.append(", timeout_retry:");
                sb.append(mSetting.mbRetryIfTimeOut);
                sb.append(", js:");
                sb.append(cmRequestProtoJson.getInnerJSONObject().toString());

                Log.d("cm_power_cloud", sb.toString());
            }

            final String strQueryInterface = (mSetting.mbAutoProcess ? AUTO_PROCESS_QUERY_INTERFACE : null);

            for (int nRetry = 0,
                    nQueryIndex = -1; true; ++nRetry) {

                int nErrorCode = 0;
                // Start time of this attempt, which reportQueryTime uses to compute elapsed time.
                final long lSystemTime = SystemClock.elapsedRealtime();

                do {
                    String strBaseUrl = null;
                    nQueryIndex = -1;
                    // retries pick a base url from the list
                    if (nRetry >= 1 && BASE_URL_LIST.length > 0) {
                        // Only retries pick an index, from elapsed realtime modulo the list
                        // length, so the choice varies between retries. The first attempt always
                        // uses -1 and a null base url.
                        nQueryIndex = (int) (SystemClock.elapsedRealtime() % BASE_URL_LIST.length);
                    }

                    if (nQueryIndex >= 0 && nQueryIndex < BASE_URL_LIST.length) {
                        strBaseUrl = BASE_URL_LIST[nQueryIndex];
                    }

                    try {
                        if (ProcCloudDefine.DEBUG) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("    power_cloud_before");
                            sb.append(", base_url:");
                            sb.append(strBaseUrl == null ? "null" : strBaseUrl);
                            sb.append(", query_i:");
                            sb.append(strQueryInterface == null ? "null" : strQueryInterface);
                            sb.append(", idx:");
                            sb.append(nQueryIndex);
                            sb.append(", retry_count:");
                            sb.append(nRetry);
                            sb.append(", auto_process:");
                            sb.append(mSetting.mbAutoProcess);

                            Log.d("cm_power_cloud", sb.toString());
                        }

                        // On success the response is returned immediately, after reporting error
                        // code 0.
                        cmResponseProtoJson = PowerSavingRulesQuery.newPowerCloudQuery3(mSetting.channelId, mSetting.channelKey, mcc, language, uuid, strVersionCode, cmRequestProtoJson, mSetting.mnConnectTimeOutMS,
                                                                                        mSetting.mnReadDatTimeOutMS, strBaseUrl, strQueryInterface);
                        reportQueryTime(lSystemTime,
                        				0,
                        				listCmPackageStatuss.size(),
                        				nRetry,
                        				nQueryIndex);
                        return cmResponseProtoJson;
                    } catch (BaseException baseException) {
                        // The error code from the exception decides below whether to stop or to
                        // retry.
                        nErrorCode = baseException.getExceptionRet();

                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "    Buggy " + nErrorCode);
                        }

                        baseException.printStackTrace();
                    }

                    // these errors are not retried
                    if (nErrorCode == 20002
                            || nErrorCode == 20021
                            || nErrorCode == 20022
                            || nErrorCode == 20023
                            || nErrorCode == 20024
                            || nErrorCode == 404) {
                        reportQueryTime(lSystemTime,
                        				nErrorCode,
                        				listCmPackageStatuss.size(),
                        				nRetry,
                        				nQueryIndex);
                        return null;
                    }

                    // timeouts are retried only if allowed
                    if ((20005 == nErrorCode || 20001 == nErrorCode)
                            && !mSetting.mbRetryIfTimeOut) {
                        reportQueryTime(lSystemTime,
                        				nErrorCode,
                        				listCmPackageStatuss.size(),
                        				nRetry,
                        				nQueryIndex);
                        return null;
                    }
                } while (false);

                // A retriable failure is reported before the retry decision; -1 is reported if the
                // exception carried 0.
                reportQueryTime(lSystemTime,
                				nErrorCode == 0 ? -1 : nErrorCode,
                				listCmPackageStatuss.size(),
                				nRetry,
                				nQueryIndex);

                if (nRetry < mSetting.mnRetryCount) {
                    continue;
                }

                break;
            }
        } while (false);

        // Reached only after retries run out. A response is assigned only on the success path,
        // which returns at once, so this value is null.
        return cmResponseProtoJson;
    }

    /**
     * Splits the statuses into batches of 64 and queries each batch through newPowerCloudQuery
     * with the same MCC, lowercased language, uuid and version code. It concatenates every rule
     * list that comes back. Example: 150 statuses go out as 64, 64 and 22. A failed batch
     * contributes nothing, and the remaining batches still run. Returns null for null or empty
     * input; otherwise returns a list that may be empty.
     */
    public final CmObjectList<CmPackageRule> newPowerCloudQueryX(CmObjectList<CmPackageStatus> listCmPackageStatuss_query) {
        do {
            if (listCmPackageStatuss_query == null) {
                break;
            }

            final int nAllPackages = listCmPackageStatuss_query.size();
            if (listCmPackageStatuss_query.size() <= 0) {
                break;
            }

            final CmObjectList<CmPackageRule> cmObjectList_Ret = CmObject.Factory.createList(CmPackageRule.class);
            final short mcc = getMCC();
            final String strLanguage = getLanguage().toLowerCase();
            final String uuid = mSetting.uuid;
            final String strVersionCode = Integer.toString(mSetting.versionCode);
            // query in batches of 64
            int nOnceComplete = 64;
            int nProcess = 0;

            CmObjectList<CmPackageStatus> listPackageStatusesTemp = CmObject.Factory.createList(CmPackageStatus.class);
            for (int i = 0; i < nAllPackages; ++i) {
                listPackageStatusesTemp.add(listCmPackageStatuss_query.get(i));
                ++nProcess;
                // The batch is sent when it is full or when the last status has been added.
                if (nProcess == nOnceComplete || i + 1 == nAllPackages) {

                    final CmResponseProtoJson cmResponseProtoJsonTemp = newPowerCloudQuery(mcc, strLanguage, uuid, strVersionCode, listPackageStatusesTemp);

                    if (cmResponseProtoJsonTemp != null) {
                        CmObjectList<CmPackageRule> listCmPackageRulesTemp = cmResponseProtoJsonTemp.getS();
                        if (listCmPackageRulesTemp != null) {
                            // A ModelException while appending is logged, and the loop goes on
                            // with the next batch.
                            try {
                                cmObjectList_Ret.addAll(listCmPackageRulesTemp);
                            } catch (ModelException e) {
                                e.printStackTrace();

                                if (ProcCloudDefine.DEBUG) {
                                    String strLog = e.toString();
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("    power_cloud_after_bugbug:");
                                    sb.append(strLog == null ? "" : strLog);

                                    Log.d("cm_power_cloud", sb.toString());
                                }
                            }
                        }

                        if (ProcCloudDefine.DEBUG) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("    power_cloud_after:");
                            sb.append(nProcess);
                            sb.append(", allSize:");
                            sb.append(nAllPackages);
                            sb.append(",");
                            sb.append(cmResponseProtoJsonTemp.getInnerJSONObject().toString());

                            Log.d("cm_power_cloud", sb.toString());
                        }
                    }

                    // Each batch gets a new list, and the counter restarts at 0.
                    listPackageStatusesTemp = CmObject.Factory.createList(CmPackageStatus.class);
                    nProcess = 0;
                }
            }

            return cmObjectList_Ret;
        } while (false);

        return null;
    }

    /**
     * Forwards one attempt's outcome to mSetting.reportData: the error code (0 on success), the
     * package count, elapsed ms from elapsedRealtime, the retry number and the base url index.
     * Does nothing without reportData; a negative elapsed time is clamped to 0.
     */
    private void reportQueryTime(final long lStartTime, final int nErrorCode
                                 , final int nPkgCount
                                 , final int nRetryCount
                                 , final int nQueryIndex) {
        do {
            if (mSetting.reportData == null) {
                break;
            }

            long lTimeUsed = SystemClock.elapsedRealtime() - lStartTime;
            if (lTimeUsed < 0) {
                lTimeUsed = 0;
            }

            mSetting.reportData.reportData(nErrorCode, nPkgCount, lTimeUsed, nRetryCount, nQueryIndex);
        } while (false);
    }

    /**
     * Runs the rules through a new processor whose callback is CloudRuleCallback. When there are
     * no rules or no query data, it fires the finish callbacks only if bAllFinished is set, and
     * still hands the query rules to asyncSaveCloudCache. If bAllFinished is false in that case,
     * no callback fires here.
     */
    public final void startRuleProcess(final CmObjectList<CmPackageRule> listAllDealPkgRules, final CmObjectList<CmPackageRule> listCmPackageRules_query,
    							  final HashMap<String, ProcCloudDefine.InnerCloudQueryData> mapInnerCloudQueryDatas,
    							  final IScanTaskCallback ui_callback, boolean bAllFinished) {
        do {
            if (mSetting == null || listAllDealPkgRules == null || listAllDealPkgRules.size() <= 0
                    || mapInnerCloudQueryDatas == null || mapInnerCloudQueryDatas.size() <= 0) {
                if (ui_callback != null && bAllFinished) {
                    ui_callback.onScanPreFinish(mProcessResult);
                    ui_callback.onScanFinish(mProcessResult);

                    if (ProcCloudDefine.DEBUG) {
                        Log.d("cm_power_cloud", "    power_process_end_null: " + bAllFinished);
                    }
                }

                asyncSaveCloudCache(listCmPackageRules_query, mapInnerCloudQueryDatas);

                break;
            }

            final CmObjectList<CmPackageRule> listPackageRules_UI = CmObject.Factory.createList(CmPackageRule.class);
            final boolean bAsyncExcuteRules = mSetting.mbAsyncExcuteRules;
            final boolean bSupportCtrlRule = mSetting.mbSupportCtrlRule;
            // Processor options come from the setting's mbAsyncExcuteRules and mbSupportCtrlRule.
            final ProcCloudRuleProcessor processor = new ProcCloudRuleProcessor(bAsyncExcuteRules, 0, bSupportCtrlRule);
            // detector
            final HashMap<String, String> mapMd5PkgNames = new HashMap<>();
            // Maps each package-name MD5 back to its package name for the last-use-time detector
            // and the protector, since the query-data map is keyed by MD5.
            if (mSetting.mmapAppInfo != null) {
                for (AppInfo item : mSetting.mmapAppInfo.values()) {
                    mapMd5PkgNames.put(Md5Util.getStringMd5(item.getPackageName()), item.getPackageName());
                }
            }
            // Detectors and the protector must be registered before startProcess; their boolean
            // results are not checked.
            initCloudDetector(processor, mapInnerCloudQueryDatas, mapMd5PkgNames);
            // protector
            initProtector(processor, mapInnerCloudQueryDatas, mapMd5PkgNames);

            // listPackageRules_UI starts empty and is given to the callback along with the query
            // rules and bAllFinished.
            processor.startProcess(listAllDealPkgRules, new CloudRuleCallback(this, mapInnerCloudQueryDatas, ui_callback, listCmPackageRules_query, listPackageRules_UI, bAllFinished));
        } while (false);
    }

    /**
     * Fills a CmPackageStatus with the package MD5, version code, certificate MD5, OOM adj, unused
     * seconds, status code and package name. Returns null for a null model or an empty MD5.
     */
    private CmPackageStatus toCmPackageStatus(final String strMd5, final String strCertMD5, final ProcessModel processModel, final long lStatusCode, final long lastOpenSysTimeMS) {
        CmPackageStatus cmPackageStatus = null;

        do {
            if (processModel == null || TextUtils.isEmpty(strMd5)) {
                cmPackageStatus = null;
                break;
            }

            int nVersionCode = processModel.getVersionCode();
            // Illegal versioncode for version checking
            if (nVersionCode < 0) {
                nVersionCode = 0;
            }

            // seconds since the last open, at least 1 if any time has passed
            long lUnusedTime = 0L;
            if (0 != lastOpenSysTimeMS) {
                do {
                    long lSystemTimeMS = System.currentTimeMillis();
                    lUnusedTime = lSystemTimeMS - lastOpenSysTimeMS;
                    // Example: last opened 90,500 ms ago gives 90. Last opened 500 ms ago gives 0
                    // here, which becomes 1 below. A last-open time in the future gives 0.
                    lUnusedTime = lUnusedTime / 1000;
                    if (lUnusedTime <= 0) {
                        lUnusedTime = lSystemTimeMS - lastOpenSysTimeMS > 0 ? 1 : 0;
                    }
                } while (false);
            }

            try {
                cmPackageStatus = CmObject.Factory.create(CmPackageStatus.class);
                cmPackageStatus.setP(strMd5);
                cmPackageStatus.setV(nVersionCode);
                // A null certificate MD5 is sent as an empty string.
                cmPackageStatus.setC(strCertMD5 == null ? "" : strCertMD5);
                // The OOM adj is narrowed to a byte, so only values from -128 to 127 pass through
                // unchanged.
                cmPackageStatus.setO((byte) processModel.getOOMADJ());
                cmPackageStatus.setU(lUnusedTime);
                cmPackageStatus.setS(lStatusCode);
                cmPackageStatus.setPn(processModel.getPkgName());
            } catch (ModelException modelException) {
                if (ProcCloudDefine.DEBUG) {
                    RuntimeException e = modelException;
                    String strLog = e.toString();
                    StringBuilder sb = new StringBuilder();
                    sb.append("    toCmPackageStatus:");
                    sb.append(strLog == null ? "" : strLog);

                    Log.d("cm_power_cloud", sb.toString());
                }
            }
        } while (false);

        return cmPackageStatus;
    }

    /**
     * Applies a cloud clean strategy to the model in the query data and returns whether it was
     * set. When a model is forced to checked, its check reason records the rule's origin: 16 for
     * cache, 15 for query. The strategy source likewise is 1 for cache and 2 for query. Example: a
     * hidden query model with check reason 5 becomes black, visible and checked with reason 15,
     * then gets the strategy with source 2, and the method returns true.
     */
    public final boolean updateCloudCleanStrategy(ProcCloudDefine.InnerCloudQueryData innerCloudQueryData, int nCleanStrategy) {
        boolean bUpdateCleanStrategy = false;
        do {
            if (innerCloudQueryData == null || innerCloudQueryData.mModel == null) {
                break;
            }

            do {
                // except for check reasons 3 and 20 the model becomes black, hidden or unchecked ones are restored
                if (innerCloudQueryData.mModel.getCheckReason() != 3
                        && innerCloudQueryData.mModel.getCheckReason() != 20) {
                    innerCloudQueryData.mModel.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_BLACK);

                    if (!innerCloudQueryData.mModel.isChecked() || innerCloudQueryData.mModel.mIsHide) {
                        innerCloudQueryData.mModel.mIsHide = false;
                        innerCloudQueryData.mModel.setChecked(true);
                        innerCloudQueryData.mModel.setKeepReason(0);
                        innerCloudQueryData.mModel.setCheckReason(innerCloudQueryData.mbCache ? 16 : 15);
                    }
                }

                // the clean strategy applies to visible, checked models not selected for check reason 1
                if (!innerCloudQueryData.mModel.mIsHide && innerCloudQueryData.mModel.isChecked()
                        && innerCloudQueryData.mModel.getCheckReason() != 1) {
                    // A model with check reason 3 or 20 that is unchecked or hidden is left
                    // unchanged, and the method returns false.
                    innerCloudQueryData.mModel.setCleanStrategy(nCleanStrategy);
                    innerCloudQueryData.mModel.setCleanStrategySource(innerCloudQueryData.mbCache ? 1 : 2);
                    bUpdateCleanStrategy = true;
                }
            } while (false);
        } while (false);

        return bUpdateCleanStrategy;
    }

    /**
     * Waits once per task for battery stats through waitComplete(2500). The flag is set after the
     * call returns, whatever its outcome, so later calls return at once. Does nothing without a
     * setting or a battery stats helper.
     */
    private void waitBatteryStats(){
        do {
            if (mSetting == null || mSetting.mBatteryStatsHelper == null || mbWaitedBatteryStats) {
                break;
            }
            mSetting.mBatteryStatsHelper.waitComplete(2500);
            mbWaitedBatteryStats = true;
        } while (false);
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * There is no synchronous result; results arrive only through the scan callback.
     */
    @Override
    public BoostResult scanSync() {
        return null;
    }

}

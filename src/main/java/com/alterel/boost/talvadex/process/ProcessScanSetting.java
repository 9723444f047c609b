package com.alterel.boost.talvadex.process;

import com.alterel.boost.talvadex.deps.IDetectAppOpenClient;
import com.alterel.boost.talvadex.deps.ILauncherProcFilter;
import com.alterel.boost.talvadex.deps.IProcessHelper;
import com.alterel.boost.talvadex.deps.IReportData;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.deps.IWhiteListsWrapperChecker;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BaseScanSetting;
import com.alterel.boost.talvadex.scan.BoostScanTask;

import power.rtapi.RTApiManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ProcessScanSetting extends BaseScanSetting {

    /**
     * Values for mnCloudQueryType, from 0 to 6; the default below is
     * CLOUD_CACHE_SYNC_AND_QSAVE_ASYNC (5).
     */
    public static final int CLOUD_CACHE_SYNC_AND_QSAVE_ASYNC = 5;
    public static final int CLOUD_CACHE_SYNC_AND_QUERY_ASYNC = 4;
    public static final int CLOUD_ONLY_CACHE_SYNC = 3;
    public static final int CLOUD_ONLY_QSAVE_ASYNC = 6;
    public static final int CLOUD_QUERY_ASYNC = 1;
    public static final int CLOUD_QUERY_NOT = 0;
    public static final int CLOUD_QUERY_SYNC = 2;
    /**
     * Values for scanType, which defaults to SCANTYPE_NORMAL.
     */
    public static final int SCANTYPE_NORMAL = 1;
    public static final int SCANTYPE_QUICK = 0;

    public int 		taskType 	= 1;
    public int 		scanType 	= SCANTYPE_NORMAL;
    public int 		quickCount 	= 0;
    public boolean 	checkLastApp 	= false;
    public boolean 	getMemory	= true;
    public boolean 	checkUidDependency = true;
    public boolean 	mbIgnoreLastCleanTime = false;
    public boolean 	mbCheckDynamicWhite = true;
    public boolean 	mbGetAppName 		= false;
    public boolean 	mbGetMemoryBeforePreFinish = false;
    public boolean 	mbIsUseLocalPkgFilter = false;
    public boolean 	mbScanNoRunningUsrInstPkg = false;//是否扫描包名里面提到的已安装用户程序
    public boolean 	mbScanNoRunningPreInstPkg = false;//是否扫描包名里面提到的预装程序
    public List<ProcCloudDefine.CLOUD_APP_FILTER> mlistScanNoRunningPreInstFilter = null;//如果扫描预装程序时使用的过滤方式
    public boolean 	mbScanStoppedPkg = false; 	 //是否扫描已停止的应用
    public boolean 	mbDefaultCheckNoRunningUsrApp = false;//是否默认扫描没运行的用户应用
    public boolean 	mbDefaultCheckNoRunningSysApp = false;//是否默认扫描没运行的系统应用
    public boolean	mbSupportCtrlRule = false;				//是否支持自定义规则
    public int 		mnCloudQueryType = CLOUD_CACHE_SYNC_AND_QSAVE_ASYNC; 	//查询云端的方式和策略
    public BoostScanTask.IScanTaskCallback miCloudScanCallBack  = null; 		//云查询回调
    public boolean 	mbRetryIfTimeOut = true; 	//查询云端超时时，是否本地没有安装的放开
    /**
     * In hours; 48 means a start within the last two days counts as recent.
     */
    public int 		recentUseCheckTime = 48;		//多少小时算最近启动
    public int 		userAppDefaultCleanStrategy = 2;
    public int 		preinstAppDefaultCleanStratety = 2;
    public HashMap<Long, HashSet<Long>> accountScan = null;//记录那些用户需要扫描
    public int 		mnCloudScanDataCollectionType = 6;//云查询时是否上传数据。。

    /**
     * Both network timeouts are in milliseconds; 10000 is ten seconds.
     */
    public  int 	mnConnectTimeOutMS = 10000;//用于传递给网络
    public  int 	mnReadDatTimeOutMS = 10000;//用于传递给网络
    /**
     * Computed in int, 1*24*3600*1000 is 86,400,000 ms, one day, before widening to long.
     */
    public  long 	mlCloudCacheTimeOutMS = 1*24*3600*1000;//云缓存信息超时检测时间
    /**
     * 7 days is 604,800,000 ms, still below Integer.MAX_VALUE; 25 days or more would overflow
     * unless one factor is a long literal.
     */
    public  long 	mlCloudCacheDiedTimeMS = 7*24*3600*1000;//云缓存信息失效时间
    public  boolean mbWhiteCacheDependAppStart = false;//默认为非启动依赖
    public  boolean mbBlackCacheDependAppStart = false;//默认为非启动依赖
    public  List<ProcCloudDefine.CLOUD_APP_FILTER> mlistCloudAppFilter = null;

    /**
     * Collaborators and identity fields start null or zero.
     */
    public IWhiteListsWrapperChecker checker = null;
	public IWhiteListsWrapper wrapper = null;
	public IDetectAppOpenClient detectAppOpenClient = null;
	public ILauncherProcFilter launcherProcFilter = null;
	public IProcessHelper processHelper = null;
	public IReportData reportData = null;
	public RTApiManager mRTApiClient = null;
	public String uuid = null;
	public int versionCode = 0;//客户端版本号
	public String uriString = null;
	public String localLibName = null;//本地库名
	public String localLibPath = null;//本地库路径
	public short channelId = 0;
	/**
	 * Unlike the other strings, channelKey starts empty rather than null.
	 */
	public String channelKey = "";
}

package com.alterel.security.accessibilitysuper.rom.download;

import android.content.Context;
import android.util.Log;

import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;
import com.alterel.security.accessibilitysuper.config.CommonConfig;
import com.alterel.security.accessibilitysuper.modle.rulebean.download.RuleJsonDownloader;
import com.alterel.security.accessibilitysuper.util.AccessibilityUtil;
import com.alterel.security.accessibilitysuper.util.KNetworkUtil;
import com.alterel.security.accessibilitysuper.util.ZipUtil;

import app.permission.romconfig.RomConfigDownloadTask;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * @desc 专门提供下载各种Rom的配置
 * 
 */
public class RomConfigDownLoader {
	public final String mTag = "RomConfigDownLoader";
	public Context mContext = null;
	public int mVersion = 0;

	/**
	 * mContext must be set before startDownloadZipFile, because the network check and config
	 * access use it.
	 */
	public void startDownload() {
		mContext = ApplicationContextInstance.getInstance().getContext();
		mVersion = CommonConfig.getInstance(mContext).getPermissionCloudVersion();

		startDownloadZipFile();
	}

	/**
	 * @desc start download version json info
	 */
	private void startDownloadZipFile() {
		// Without network this falls back to the rule JSON download. Otherwise the versioned
		// config task runs.
		if (!isCanStartDownloadZipFile(mContext)){
			Log.d(mTag, "!isCanStartDownloadZipFile");
			downloadRuleJson();
		} else {
			getDynamicConfigInfo();
		}
	}

	private void reportAct(int cur, int newver) {

	}

	/**
	 * @desc can I start download version json info
	 */
	private boolean isCanStartDownloadZipFile(Context context) {
		if (!KNetworkUtil.IsNetworkAvailable(mContext)) {
			Log.d(mTag, "no network...");
			return false;
		}

		// This is the last check time in ms. It is 0 when never stored, so the interval is then
		// the full current epoch time.
		long last_time = CommonConfig.getInstance(context).getLongValue(
				"cm_cn_permission_getconfig_time", 0L);
		long time_interval = System.currentTimeMillis() - last_time;
		Log.d(mTag, "get zipfile timeinterval:" + time_interval);
		if (time_interval <= (TimeUnit.DAYS.toMillis(1))) {
			Log.d(mTag, "one day is arrive...");
			return false;
		}

		// Records now as the last fetch time each time this point is reached, which is whenever
		// network is available and at least one day has passed since the last fetch.
		CommonConfig.getInstance(context).setLongValue(
				"cm_cn_permission_getconfig_time",
				System.currentTimeMillis());
		return true;
	}

	/**
	 * @desc download version json info
	 */
	private void getDynamicConfigInfo() {
		RomConfigDownloadTask task = new RomConfigDownloadTask(this);
		task.execute();
	}
	
	/**
	 * @desc dowload json 
	 */
	public final void downloadRuleJson(){
	      RuleJsonDownloader task = new RuleJsonDownloader();
	      task.startDownload();
	}

	/**
	 * @desc unpack the downloaded config zip into the sdk dir, then delete it
	 */
	public final void unzipFiles(Context context) {
		Log.d(mTag, "unzipFiles source=" + RomConfigFileUtils.getFilePath(context));
		ZipUtil.unpackZip(AccessibilityUtil.getSdkFilePath(),
				RomConfigFileUtils.getFilePath(context));

		File zipFile = RomConfigFileUtils.getDownloadFile(context);
		if (zipFile != null) {
			zipFile.delete();
		}
	}

}

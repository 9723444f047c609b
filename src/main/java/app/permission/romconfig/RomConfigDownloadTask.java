/*
 * Background task that fetches download info for the ROM configuration, checks its URL and version
 * against the stored cloud version, and downloads a newer zip. After a download attempt it unzips
 * through the loader. Back on the main thread, after every outcome, it asks the loader to download
 * the rule JSON.
 */
package app.permission.romconfig;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.security.accessibilitysuper.config.CommonConfig;
import com.alterel.security.accessibilitysuper.rom.download.RomConfigDownLoader;
import com.alterel.security.accessibilitysuper.rom.download.RomConfigDownloadUtils;
import com.alterel.security.accessibilitysuper.rom.download.RomConfigFileUtils;
import com.alterel.security.accessibilitysuper.rom.download.RomDownloadInfo;
import com.alterel.security.accessibilitysuper.util.LogUtils;

public class RomConfigDownloadTask extends AsyncTask<Void, Void, Boolean> {
	
	public final RomConfigDownLoader loader;

	public RomConfigDownloadTask(RomConfigDownLoader loader) {
		this.loader = loader;
	}

	@Override
	public Boolean doInBackground(Void... params) {
		try {
			RomDownloadInfo romDownloadInfo = RomConfigDownloadUtils
					.getDownloadMsgJSON(this.loader.mContext);
			if (romDownloadInfo == null)
				return false;
			// The MD5 is stored globally before the URL checks, so it is set even when the task
			// later returns false.
			RomConfigFileUtils.zipFileMD5 = romDownloadInfo.getMd5();
			if (TextUtils.isEmpty(romDownloadInfo.getUrl())) {
				Log.d("RomConfigDownLoader",
						"dowanload url is empty...");
				return false;
			}
			// Only the prefix is tested, so both http and https URLs pass.
			if (!romDownloadInfo.getUrl().startsWith("http")) {
				Log.d("RomConfigDownLoader",
						"dowanload url is not begin with http...");
				return false;
			}
			// Equal versions count as old: with 5 stored, an offered 5 stops here while an offered
			// 6 goes on.
			if (romDownloadInfo.getVersion() <= CommonConfig
					.getInstance(this.loader.mContext)
					.getPermissionCloudVersion()) {
				Log.d("RomConfigDownLoader", "version is old");
				return false;
			} else {
				boolean status = RomConfigDownloadUtils.downloadZip(
						this.loader.mContext, romDownloadInfo.getUrl(),
						romDownloadInfo.getMd5(), romDownloadInfo.getVersion());
				Log.d("RomConfigDownLoader",
						"download status:" + status);
				// The stored cloud version and the loader's version advance only when the download
				// reports success.
				if (status) {
					CommonConfig.getInstance(this.loader.mContext)
							.setPermissionCloudVersion(
									romDownloadInfo.getVersion());
					this.loader.mVersion = romDownloadInfo.getVersion();
				}
				// Unzipping runs whether or not the download succeeded, and the task then returns
				// true either way.
				this.loader.unzipFiles(this.loader.mContext);
				return true;
			}
		} catch (Exception ex) {
			Log.d("RomConfigDownLoader",
					"parse model info error:" + Log.getStackTraceString(ex));
			return false;
		}
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		LogUtils.d("RomConfigDownLoader",
				"parse model info result" + result);
		// This runs for every result, false included, so the rule JSON step always follows the
		// config check.
		this.loader.downloadRuleJson();
	}
}

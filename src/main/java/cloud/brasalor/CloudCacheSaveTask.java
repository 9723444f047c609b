/*
 * Writes cloud query results into the scan task's cache database, one row per rule. For each rule
 * it reads the package key through getM and finds the matching query data in the model map. When
 * the model and status are present, it stores the package name, last update time, status code, the
 * rule's JSON text and the scan task's cache-time setting. A rule that is null, has no key, has no
 * query data or throws a ModelException is skipped, and the loop goes on to the next one.
 */
package cloud.brasalor;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanTask;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.zalvinex.exception.BaseException;
import com.alterel.sdk.zalvinex.exception.ModelException;
import com.alterel.sdk.zalvinex.model.CmObjectList;

import java.util.HashMap;

public class CloudCacheSaveTask implements Runnable {
	public final ProcCloudScanTask scanTask;
	public final CmObjectList rules;
	public final HashMap modelMap;

	public CloudCacheSaveTask(final ProcCloudScanTask scanTask, final CmObjectList rules, final HashMap modelMap) {
		this.scanTask = scanTask;
		this.rules = rules;
		this.modelMap = modelMap;
	}

	@Override
	public void run() {
		for (final CmPackageRule rule : (CmObjectList<CmPackageRule>) this.rules) {
			if (rule == null) {
				continue;
			}
			String pkg = null;
			try {
				pkg = rule.getM();
			} catch (BaseException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException ex) {
			}
			// An exception from getM leaves pkg null, so the rule is skipped here.
			if (TextUtils.isEmpty(pkg)) {
				continue;
			}
			final ProcCloudDefine.InnerCloudQueryData qData = (ProcCloudDefine.InnerCloudQueryData) this.modelMap.get(pkg);
			if (qData == null || qData.mModel == null || qData.mStatus == null) {
				continue;
			}
			try {
				if (ProcCloudDefine.DEBUG) {
					Log.d("cm_power_cloud", "    power_cache_save:" + qData.mModel.getPkgName() + ",t:" + qData.mModel.getAppLastUpdateTimeMS() + ",status:" + qData.mStatus.getS() + ",json:" + rule.getInnerJSONObject().toString());
				}
				this.scanTask.mProcCloudCacheDB.updateCache(qData.mModel.getPkgName(), qData.mModel.getAppLastUpdateTimeMS(), qData.mStatus.getS(), rule.getInnerJSONObject().toString(), this.scanTask.mCacheTimeCfg);
			} catch (ModelException e) {
				if (ProcCloudDefine.DEBUG) {
					String err = e.toString();
					if (err == null) {
						err = "";
					}
					Log.d("cm_power_cloud", "    asyncSaveCloudCache:" + err);
				}
			}
		}
	}
}

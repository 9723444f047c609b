/*
 * Wraps another scan callback. Start, progress, pre-finish and finish are forwarded to it when it
 * is non-null, and debug builds log start and end markers. On finish, before forwarding, it walks
 * the result's models and asks the cloud task's rule updater to update blockbox rules for each
 * model whose pcode is zero or below, or exactly 4.
 */
package cloud.brasalor;

import android.util.Log;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.ProcessResult;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanTask;
import com.alterel.boost.talvadex.scan.BoostScanTask;

import java.util.List;

public class CloudScanCallback implements BoostScanTask.IScanTaskCallback {
	public final ProcCloudScanTask cloudTask;
	public final BoostScanTask.IScanTaskCallback callback;

	public CloudScanCallback(final ProcCloudScanTask cloudTask, final BoostScanTask.IScanTaskCallback callback) {
		this.cloudTask = cloudTask;
		this.callback = callback;
	}

	@Override
	public void onScanFinish(final Object result) {
		// This step is skipped when no rule updater is set or the result is not a ProcessResult,
		// but the finish is still forwarded below.
		if (this.cloudTask.mCtrlRuleUpdate != null && null != result && result instanceof ProcessResult) {
			final List<ProcessModel> models = ((ProcessResult) result).getData();
			if (models != null) {
				for (final ProcessModel model : models) {
					if (model == null) {
						continue;
					}
					final int pcode = model.getPCode();
					// For example, a pcode of 2 or 5 is skipped here, while 0, -1 and 4 reach the
					// blockbox update.
					if (pcode > 0 && pcode != 4) {
						continue;
					}
					this.cloudTask.mCtrlRuleUpdate.updateBlockboxCtrlRules(model);
				}
			}
		}
		if (this.callback != null) {
			this.callback.onScanFinish(result);
		}
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "**************** end cloud scan ****************");
		}
	}

	@Override
	public void onScanPreFinish(final Object result) {
		if (this.callback != null) {
			this.callback.onScanPreFinish(result);
		}
	}

	@Override
	public void onScanProgress(final Object result) {
		if (this.callback != null) {
			this.callback.onScanProgress(result);
		}
	}

	@Override
	public void onScanStart() {
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "**************** start cloud scan ****************");
		}
		if (this.callback != null) {
			this.callback.onScanStart();
		}
	}
}

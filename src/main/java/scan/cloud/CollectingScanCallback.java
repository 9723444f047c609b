/*
 * Collects the models from a finished process scan into a list supplied by the caller, and passes
 * per-model progress on to another callback. onScanFinish appends the ProcessResult's data to
 * results and does not forward the finish. onScanProgress forwards only ProcessModel values. Start
 * is only logged, and pre-finish is ignored.
 */
package scan.cloud;

import android.util.Log;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.ProcessResult;
import com.alterel.boost.talvadex.process.ProcessScanTask;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.scan.BoostScanTask;

import java.util.ArrayList;
import java.util.List;

public class CollectingScanCallback implements BoostScanTask.IScanTaskCallback {
	public final ProcessScanTask scanTask;
	public final BoostScanTask.IScanTaskCallback callback;
	public final ArrayList results;

	public CollectingScanCallback(final ProcessScanTask scanTask, final BoostScanTask.IScanTaskCallback callback, final ArrayList results) {
		this.scanTask = scanTask;
		this.callback = callback;
		this.results = results;
	}

	@Override
	public void onScanFinish(final Object result) {
		// Nothing is added when results is null or the finish value is not a ProcessResult. A null
		// data list adds nothing and is logged as size 0.
		if (this.results != null && null != result && result instanceof ProcessResult) {
			final List<ProcessModel> datas = ((ProcessResult) result)
					.getData();
			if (datas != null) {
				// addAll appends, so items from any earlier scan stay in the list.
				this.results.addAll(datas);
			}
			if (ProcCloudDefine.DEBUG) {
				Log.d("cm_power_cloud",
						"    pkgscansetting, scan_end###, size:"
								+ (datas == null ? 0 : datas.size()));
			}
		}
	}

	@Override
	public void onScanPreFinish(final Object result) {
	}

	@Override
	public void onScanProgress(final Object result) {
		if (this.callback != null && null != result
				&& result instanceof ProcessModel) {
			this.callback.onScanProgress(result);
			if (ProcCloudDefine.DEBUG) {
				final ProcessModel model = (ProcessModel) result;
				Log.d("cm_power_cloud",
						"    pkgscansetting, scanning:"
								+ ((model.getPkgName() != null) ? model
										.getPkgName() : ""));
			}
		}
	}

	@Override
	public void onScanStart() {
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "    pkgscansetting, scan_start###");
		}
	}
}

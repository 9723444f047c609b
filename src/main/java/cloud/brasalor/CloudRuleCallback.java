/*
 * Applies each cloud rule result to the matching process model, then at the end reports completion
 * and queues caching of the valid rules. onProgress finds the model by the rule's package key and
 * copies the reason, app type and pcode onto it. It then updates the control rules and the keep or
 * clean state by pcode, forwards progress, and collects into savedRules the valid rules that
 * appear in ruleList. onProcessEnd passes savedRules to asyncSaveCloudCache.
 */
package cloud.brasalor;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.process.clond.ProcCloudDefine;
import com.alterel.boost.talvadex.process.clond.ProcCloudScanTask;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleDefine;
import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleProcessor;
import com.alterel.boost.talvadex.process.ctrlrule.CtrlRuleDefine;
import com.alterel.boost.talvadex.scan.BoostScanTask;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;
import com.alterel.sdk.zalvinex.exception.BaseException;
import com.alterel.sdk.zalvinex.model.CmObjectList;

import java.util.HashMap;

public class CloudRuleCallback implements ProcCloudRuleProcessor.IRuleExcuteCallBack {
	public final ProcCloudScanTask scanTask;
	public final HashMap modelMap;
	public final BoostScanTask.IScanTaskCallback callback;
	public final CmObjectList ruleList;
	public final CmObjectList savedRules;
	public final boolean finished;

	public CloudRuleCallback(final ProcCloudScanTask task, final HashMap modelMap, final BoostScanTask.IScanTaskCallback callback, CmObjectList ruleList, CmObjectList savedRules, final boolean finished) {
		this.scanTask = task;
		this.modelMap = modelMap;
		this.callback = callback;
		this.ruleList = ruleList;
		this.savedRules = savedRules;
		this.finished = finished;
	}

	@Override
	public void onProcessEnd() {
		// Only the batch flagged as finished reports pre-finish and then finish, both with the
		// scan task's shared result object.
		if (this.callback != null && this.finished) {
			this.callback.onScanPreFinish(this.scanTask.mProcessResult);
			this.callback.onScanFinish(this.scanTask.mProcessResult);
		}
		if (ProcCloudDefine.DEBUG) {
			Log.d("cm_power_cloud", "    power_process_end: " + this.finished);
		}
		this.scanTask.asyncSaveCloudCache(this.savedRules, this.modelMap);
	}

	@Override
	public void onProcessStart() {
	}

	@Override
	public void onProgress(final CmPackageRule piRule, final ProcCloudRuleDefine.RuleResult result) {
		if (null != piRule && null != result) {
			String pkg = null;
			try {
				pkg = piRule.getM();
			} catch (BaseException e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			ProcCloudDefine.InnerCloudQueryData qData = null;
			if (!TextUtils.isEmpty(pkg)) {
				qData = (ProcCloudDefine.InnerCloudQueryData) this.modelMap.get(pkg);
			}
			if (qData != null && qData.mModel != null) {
				boolean bUpdateCtrlRule = result.mbResult;
				// A positive result is dropped for models the scan task filters. Such a model
				// still gets the reason and codes below, but no change to its rules or state.
				if (bUpdateCtrlRule && this.scanTask.isFilter(qData.mModel)) {
					bUpdateCtrlRule = false;
				}
				qData.mModel.setCloudCheckReason(result.mCloudReason);
				qData.mModel.setAppType(result.mnAppType);
				qData.mModel.setPCode(result.mnPCode);
				if (bUpdateCtrlRule) {
					boolean bUpdated = false;
					if (this.scanTask.mCtrlRuleUpdate != null) {
						bUpdated = this.scanTask.mCtrlRuleUpdate.updateCtrlRules(qData.mModel, result.mlistCtrlRuleGroups);
					}
					switch (result.mnPCode) {
					case 1: {
						// pcode 1 whitens a model only if it is visible, is checked or gray, and
						// does not have check reason 1. It then unchecks the model and sets its
						// keep and check reasons. The check reason is 12 or 13, depending on
						// whether the query data came from the cache.
						if (!qData.mModel.mIsHide && (qData.mModel.isChecked() || qData.mModel.getPkgResult() == ProcessModel.ENUM_PKG_RESULT.ENUM_GRAY) && qData.mModel.getCheckReason() != 1) {
							qData.mModel.setPkgResult(ProcessModel.ENUM_PKG_RESULT.ENUM_WHITE);
							qData.mModel.setChecked(false);
							if (result.mbProtect) {
								qData.mModel.setKeepReason(8);
								qData.mModel.setCheckReason(21);
							} else {
								qData.mModel.setKeepReason(6);
								qData.mModel.setCheckReason(qData.mbCache ? 13 : 12);
							}
							bUpdated = true;
							break;
						}
						break;
					}
					case 2:
					case 3: {
						// pcode 2 maps to strategy 1 and pcode 3 maps to strategy 2.
						final int strategy = (result.mnPCode == 2) ? 1 : 2;
						bUpdated |= this.scanTask.updateCloudCleanStrategy(qData, strategy);
						break;
					}
					case 5: {
						// pcode 5 acts only when the control rules were updated above. It then
						// sets strategy 3 if the model's rule carries a control sign.
						if (!bUpdated) {
							break;
						}
						final CtrlRuleDefine.IPkgCtrlRule rule = qData.mModel.getPkgCtrlRule();
						if (rule != null && rule.containCtrlSign()) {
							this.scanTask.updateCloudCleanStrategy(qData, 3);
						}
						break;
					}
					}
					if (ProcCloudDefine.DEBUG) {
						Log.d("cm_power_cloud", "    power_process_update:" + bUpdated + "," + qData.mModel.toStringX());
					}
				}
				if (this.callback != null) {
					this.callback.onScanProgress(qData.mModel);
				}
			}
			// Rules are saved even when no model matched, as long as they are valid and belong to
			// ruleList.
			if (result.mbRuleValid && ruleList != null && ruleList.contains(piRule)) {
				this.savedRules.add(piRule);
			}
		}
	}
}

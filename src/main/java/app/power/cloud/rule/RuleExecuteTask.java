/*
 * Runnable that processes one cloud rule by calling startProcessSingle on the given processor with
 * the rule, callback and position.
 */
package app.power.cloud.rule;

import com.alterel.boost.talvadex.process.clond.ext.ProcCloudRuleProcessor;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;

/**
 * 执行单条云控规则的任务
 */
public class RuleExecuteTask implements Runnable {
	public final CmPackageRule rule;
	public final ProcCloudRuleProcessor.IRuleExcuteCallBack callback;
	public final ProcCloudRuleProcessor processor;
	public final int position;
	
	public RuleExecuteTask(ProcCloudRuleProcessor processor, CmPackageRule rule,
			ProcCloudRuleProcessor.IRuleExcuteCallBack callback, int seq){
		this.processor = processor;
		this.rule = rule;
		this.callback = callback;
		// The constructor's seq argument is stored as position and passed through unchanged.
		this.position = seq;
	}

	@Override
	public void run() {
		processor.startProcessSingle(rule, callback, position);
	}
	
}

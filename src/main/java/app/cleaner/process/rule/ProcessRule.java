package app.cleaner.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import app.boost.clean.scan.ProcessFlag;

/*
 * 进程命中规则的基类
 * 各规则根据进程中的包名等信息更新判定结果, 命中时附带标签:
 * - 垃圾进程: Accout / AbnormalMem / UnuesdSvc
 * - 特殊进程: LastApp / SpecialApp
 * - 保留进程: AdviceKeep
 * */
public abstract class ProcessRule {

    public Context context = null;

    public static class RuleResult {

        public int level;//＊ 0 - 垃圾进程  1 - 特殊进程  2 - 保留进程

        public int handled;//默认0 - 继续判断, 1 - 不在判断

        //<b>扫描结束之后的标签</b>
        public ProcessFlag hit;

        public RuleResult() {
        }

        /**
         * Copies level and handled only; hit starts null, so a returned result carries a label
         * only if the rule that built it set one.
         */
        public RuleResult(RuleResult src_result) {
            level = src_result.level;
            handled = src_result.handled;
        }
    }

    public ProcessRule(Context context) {
        this.context = context;
    }

    /**
     * Each shown rule builds a copy and leaves original_result unchanged.
     */
    public abstract RuleResult evaluate(RunningAppProcessInfo runningProcess,
                                                   RuleResult original_result);
}

/*
 * Contract for a single privacy check. In the implementations shown, needsAttention detects the
 * risk and stores the count and priority that the getters later report, so it must run before
 * them; runCheck then acts on the risk and reports through ProgressCallback.
 */
package e.p.z.f.contract;

import android.content.Context;
import android.text.SpannableString;

public interface SecurityTask {

    /**
     * 扫描结果，true代表检测出风险
     */
    boolean needsAttention(Context context);

    /**
     * 处理检测出的风险，完成后通过回调通知
     */
    void runCheck(Context context, ProgressCallback callback);

    /**
     * 当有风险时，返回风险的优先级分数
     */
    Priority getPriority();

    /**
     * 当有风险时，返回风险图标
     */
    int getIcon();

    /**
     * 当有风险时，返回风险标题
     */
    String getTitle();

    /**
     * 返回任务子标题
     */
    SpannableString getSubTitle();

    /**
     * 返回检测项类型
     */
    TaskType getTaskType();

    /**
     * 所属风险类型
     */
    RiskLevel getRiskLevel();

    /**
     * 当有风险时，返回风险程度的数值
     */
    int getCount();

    /**
     * 当有风险时，是否可以被忽略
     */
    boolean canSkip();
}

/*
 * Builds a stat record under the name "cm_feedback_stat" with one boolean "stat" field, set
 * through the inherited set; reset puts it back to false.
 */
package feedback.stat;

import e.p.o.stats.StatBase;

/**
 * 意见反馈行为数据上报
 */

public class FeedbackStatReport extends StatBase {

    public FeedbackStatReport() {
        super("cm_feedback_stat");
    }

    /**
     * Returns this so calls can be chained.
     */
    public FeedbackStatReport withStat(boolean success) {
        set("stat", success);
        return this;
    }

    @Override
    public void reset() {
        withStat(false);
    }
}

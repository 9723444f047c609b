/*
 * Forwards each reported sample value to a SampleAccumulator and ignores reported exceptions.
 */
package app.boost.powerscan;

import com.alterel.boost.talvadex.deps.IReportData;

public class ReportCallback implements IReportData {
    public SampleAccumulator accumulator = null;
    public int channel = -1;

    public ReportCallback(SampleAccumulator accumulator, int channelId) {
        this.accumulator = accumulator;
        this.channel = channelId;
    }

    @Override // com.alterel.boost.talvadex.deps.IReportData
    public void reportGetRunningAppException(Exception e) {
    }

    @Override // com.alterel.boost.talvadex.deps.IReportData
    public void reportData(int channelId, int count, long value, int hit, int miss) {
        if (this.accumulator != null) {
            // The reporting channelId is passed as the accumulator's hit argument, so a nonzero
            // channel id becomes lastValue; count, hit and miss are dropped here.
            this.accumulator.accumulate(value, channelId);
        }
    }
}

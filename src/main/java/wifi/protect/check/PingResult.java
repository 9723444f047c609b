/*
 * Holds the raw counts and the latency sum from one pingHosts run and derives the average latency
 * and the loss fraction from them when asked.
 */
package wifi.protect.check;

import app.screen.NetworkUtils;

public class PingResult implements LatencyStats{
    public int testCount;
    public int lostCount;
    public double latencyTotal;

    //ping result property
    public double maxLatency;

    public PingResult(int testCount, int lostCount, double latencyTotal, double maxLatency){
        this.testCount = testCount;
        this.lostCount = lostCount;
        this.latencyTotal = latencyTotal;
        this.maxLatency = maxLatency;
    }


    @Override
    public double getMaxLatency() {
        return maxLatency;
    }

    @Override
    public double getAverageLatency() {
        double avgLatency;
        // Averages only over answered pings, e.g. a total of 50 from 3 tests with 1 lost gives 25.
        // When every test was lost, or testCount is 0, it returns INVALID_LATENCY instead of
        // dividing by zero.
        if (lostCount < testCount) {
            avgLatency = latencyTotal / (testCount - lostCount);
        } else {
            //ping failed to any target
            avgLatency = NetworkUtils.INVALID_LATENCY;
        }
        return avgLatency;
    }

    public double getPacketLoss() {
        double packetloss;
        // Gives a fraction from 0 to 1, e.g. 1 lost out of 10 gives 0.1; with no tests it returns
        // 0 rather than NaN.
        if (testCount != 0) {
            packetloss = (double) lostCount / testCount;
        } else {
            packetloss = 0;
        }
        return packetloss;
    }

    public double getLatencyTotal() {
        return latencyTotal;
    }

    @Override
    public String toString() {
        // Calls both derived getters, so the logged average and loss always match the stored
        // counts.
        return new StringBuilder().append("testCount:").append(testCount)
                .append(", lostCount:").append(lostCount)
                .append(", latency total:").append(latencyTotal)
                .append(", avg latency:").append(getAverageLatency())
                .append(", max latency:").append(maxLatency)
                .append(", packet loss:").append(getPacketLoss())
                .toString();
    }
}

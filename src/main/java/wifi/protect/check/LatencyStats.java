package wifi.protect.check;

/**
 * Interface that provide latency information of ping.
 */
public interface LatencyStats {

    /**
     * @return the max latency in ms.
     */
    double getMaxLatency();

    /**
     * @return the average latency in ms.
     */
    double getAverageLatency();
}

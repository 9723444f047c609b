/*
 * Adds up active time in milliseconds across start and pause calls. getSeconds pauses first, then
 * rounds the total to whole seconds: 1499 ms gives 1 and 1500 ms gives 2. frozenTime keeps the
 * first nonzero total seen at a pause, and reset does not clear it.
 */
package news.common;

public class UsageTimer {

    public long startTime = 0;

    public long totalTime = 0;

    /**
     * 冻结时的时长
     */
    public long frozenTime = 0;

    public UsageTimer() {
    }

    public void accumulate() {
        long trunkTime = System.currentTimeMillis() - this.startTime;
        this.totalTime += trunkTime;
    }

    public int getSeconds() {
        pause();
        long milliSecond = this.totalTime;
        int roundedSecond = Math.round(milliSecond / 1000f);
        return roundedSecond;
    }

    public void pause() {
        if (this.startTime != 0) {
            accumulate();
            if (frozenTime == 0) {
                frozenTime = totalTime;
            }
            this.startTime = 0;
        }
    }

    public void reset() {
        this.totalTime = 0;
    }

    public void restart() {
        start();
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
    }

}

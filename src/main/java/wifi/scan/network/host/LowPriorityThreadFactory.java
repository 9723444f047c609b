/*
 * Thread factory that runs each submitted task on a new thread set to Thread.MIN_PRIORITY, keeping
 * the creating SpeedSampleTask as its owner.
 */
package wifi.scan.network.host;

import java.util.concurrent.ThreadFactory;

public class LowPriorityThreadFactory implements ThreadFactory {
    public final SpeedSampleTask owner;

    public LowPriorityThreadFactory(SpeedSampleTask owner) {
        this.owner = owner;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}

/*
 * Arms the request's TimeoutTask to run on the task's handler 3000 ms from now.
 */
package ad.interstitial.request;

public class DelayedStartTask implements Runnable {
    private final AdRequestTask task;

    public DelayedStartTask(AdRequestTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.getHandler().postDelayed(task.getTimeoutTask(), 3000L);
    }
}

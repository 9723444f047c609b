/*
 * Runnable that calls AdSlotLoader.refreshAds for its loader, so a refresh can be posted as a
 * task.
 */
package ad.loader;

public class RefreshTask implements Runnable {
    public final AdSlotLoader loader;

    public RefreshTask(AdSlotLoader adSlotLoader) {
        this.loader = adSlotLoader;
    }

    public void run() {
        AdSlotLoader.refreshAds(this.loader);
    }
}

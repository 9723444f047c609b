/*
 * Runnable that calls AdSlotLoader.showAds for its loader when it runs.
 */
package ad.loader;

public class ShowTask implements Runnable {
    public final AdSlotLoader loader;

    public ShowTask(AdSlotLoader adSlotLoader) {
        this.loader = adSlotLoader;
    }

    public void run() {
        AdSlotLoader.showAds(this.loader);
    }
}

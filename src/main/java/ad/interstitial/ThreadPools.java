/*
 * Shared executors: an unbounded cached pool, exposed through getCachedPool, and a pool of three
 * fixed threads.
 */
package ad.interstitial;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static ExecutorService cachedPool = Executors.newCachedThreadPool();
    public static ExecutorService fixedPool = Executors.newFixedThreadPool(3);

    public static ExecutorService getCachedPool() {
        return cachedPool;
    }

}

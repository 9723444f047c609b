/*
 * Holds two executors created once when the class loads: a cached pool that adds threads on
 * demand, and a pool capped at three threads.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public static ExecutorService cachedPool;
    public static ExecutorService fixedPool;

    static {
        cachedPool = Executors.newCachedThreadPool();
        fixedPool = Executors.newFixedThreadPool(3);
    }


    public static ExecutorService getCachedPool() {
        return cachedPool;
    }

    public static ExecutorService getFixedPool() {
        return fixedPool;
    }
}

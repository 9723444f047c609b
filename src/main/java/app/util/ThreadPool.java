/*
 * Creates one shared pool of eight threads on the first getExecutor call; synchronized so
 * concurrent first calls share it.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
	public static ExecutorService executor = null;
	
	// 获取线程池
	public static synchronized ExecutorService getExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(8);
		}
		return executor;
	}
	
} // end ThreadPool

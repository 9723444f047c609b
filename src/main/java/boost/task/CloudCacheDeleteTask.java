/*
 * Removes one entry from a cloud cache database. run looks up the database instance for the stored
 * context and database name, then deletes the entry for the stored key.
 */
package boost.task;

import android.content.Context;

import com.alterel.boost.talvadex.process.clond.ProcCloudCacheDB;

public final class CloudCacheDeleteTask implements Runnable {
	public final Context appContext;
	public final String dbName;
	public final String cacheKey;

	public CloudCacheDeleteTask(final Context appContext, final String dbName, final String cacheKey) {
		this.appContext = appContext;
		this.dbName = dbName;
		this.cacheKey = cacheKey;
	}

	@Override
	public void run() {
		ProcCloudCacheDB inst = ProcCloudCacheDB.getInst(appContext, dbName);
		inst.deleteCache(cacheKey);
	}
}

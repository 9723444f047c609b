/*
 * Declares a load step, a process step taking cache state, snapshot and result, and a failure
 * step.
 */
package callback;

import news.cache.BaseCacheState;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import news.cache.CacheMerger;

public interface Loader {

	public void load();
	
	public void process(BaseCacheState state, CacheSnapshot snapshot, LoadResult result);
	
	public void fail(CacheMerger scenario);
	
}

/*
 * Tries a place's ad sources one at a time on a pool thread until one succeeds. It copies the
 * source list and reorders the copy by priority. For each source it cancels the previous request,
 * stores a new AdSourceRequest in the loader and blocks on its Future. The request marked as last
 * always ends the loop.
 */
package reward.video.request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import app.ads.ThreadPools;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.api.RewardAdSourceLoader;
import app.ads.sdk.debug.log.core.AdLog;

public class LoadSequenceTask implements Runnable {

	public final boolean isPreload;
	public final RewardAdLoadListener callback;
	public final RewardVideoSourceLoader loader;
	public final int adPosition;

	public LoadSequenceTask(RewardVideoSourceLoader loader,boolean isPreload, int adPosition, RewardAdLoadListener callback) {
		this.loader=loader;
		this.isPreload = isPreload;
		this.adPosition = adPosition;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Working on a copy keeps the loader's shared list in its configured order across runs.
		List<RewardAdSourceLoader> sources = new ArrayList<>(RewardVideoSourceLoader.getSourcesOf(loader));
		int count = sources.size();

		loader.sortByPriority(RewardVideoSourceLoader.getPlaceIdOf(loader), sources);

		// Try the sources one after another until one reports success
		for (int i = 0; i < count; i++) {
			RewardAdSourceLoader adSourceLoader = sources.get(i);

			try {
				AdLog.logValues("RewardVideoAd", new Object[]{RewardVideoSourceLoader.getPlaceIdOf(loader) + ": use " + adSourceLoader.getClass().getSimpleName() + " load reward video ad "});
				// Cancelling the previous request stops its late onCached from reaching the
				// listener through ClosedNotifyTask.
				loader.cancelRequest();
				// Only the final index is flagged as last, so only that request reports failures
				// to the listener and returns true unconditionally.
				RewardVideoSourceLoader.setRequest(loader, new AdSourceRequest(i == count - 1, adSourceLoader, RewardVideoSourceLoader.getPlaceIdOf(loader), isPreload, adPosition, callback,  RewardVideoSourceLoader.getHandler(loader)));
				Future<Boolean> result = ThreadPools.getCachedPool().submit(RewardVideoSourceLoader.getRequest(loader));

				// get() blocks this thread until the request's wait ends; an exception from the
				// source is logged and the next source is tried.
				if (result.get()) {
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
				AdLog.logValues("RewardVideoAd", new Object[]{RewardVideoSourceLoader.getPlaceIdOf(loader) + ":" + adSourceLoader.getClass().getSimpleName() + " request reward video ad occur exception, message is " + e.toString()});
			}
		}

		try {
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		AdLog.logValues("RewardVideoAd", new Object[]{RewardVideoSourceLoader.getPlaceIdOf(loader) + ": RewardVideoAdThreadPoolHelper [loadRewardVideoAd] finish"});
	}
}

package reward.video.request;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import app.ads.AdSourceBuilder;
import app.ads.ThreadPools;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.api.RewardAdSourceLoader;
import ad.config.priority.SourcePriorityConfig;

/**
 * Holds a placement's ordered sources and its single current request. Load sequences run on the
 * cached pool.
 */
public class RewardVideoSourceLoader {

	public String placeId;
	public Context context;
	public AdSourceRequest request;
	public Handler handler;
	public List<RewardAdSourceLoader> sources;

	public RewardVideoSourceLoader(Context context, String placeId, Handler mainHandler) {
		this.handler = mainHandler;
		this.placeId = placeId;
		this.context = context;
		this.sources = AdSourceBuilder.createAdSourcesWithFallback(context, placeId);
	}

	/**
	 * A null or empty list is rebuilt, but only when a context is present; without one the list is
	 * left as it is.
	 */
	public void loadSourcesIfEmpty() {
		if (sources == null || sources.size() == 0) {
			if (context != null) {
				sources = AdSourceBuilder.createAdSourcesWithFallback(context, placeId);
			}
		}
	}

	public List<RewardAdSourceLoader> getSources() {
		loadSourcesIfEmpty();
		return sources;
	}

	public void loadAd(boolean isPreload, int adPosition, RewardAdLoadListener listener) {
		loadSourcesIfEmpty();
		// Returns at once. Results come through the listener, which is called on the handler.
		ThreadPools.getCachedPool().execute(new LoadSequenceTask(this, isPreload, adPosition, listener));
	}

	public void cancelRequest() {
		if(request!=null){
			request.cancel();
		}
	}

	// Moves the configured source to the front of the list
	public void sortByPriority(String placeId, List<RewardAdSourceLoader> sources) {
		// With no priority, index 0, or an index past the end, the order is left alone. Example:
		// [A, B, C] with index 2 becomes [C, A, B]. The list changes in place, so LoadSequenceTask
		// passes each load its own copy.
		if (!SourcePriorityConfig.getInstance().hasPriority(placeId)) {
			return;
		}

		int index = SourcePriorityConfig.getInstance().getPriorityIndex(placeId);
		if (index == 0) {
			return;
		}

		if (index >= sources.size()) {
			return;
		}

		RewardAdSourceLoader loader = sources.remove(index);
		sources.add(0, loader);
	}

	public static List<RewardAdSourceLoader> getSourcesOf(RewardVideoSourceLoader loader) {
		return loader.sources;
	}

	public static String getPlaceIdOf(RewardVideoSourceLoader loader) {
		return loader.placeId;
	}

	public static Handler getHandler(RewardVideoSourceLoader loader) {
		return loader.handler;
	}

	public static AdSourceRequest getRequest(RewardVideoSourceLoader loader) {
		return loader.request;
	}

	public static AdSourceRequest setRequest(RewardVideoSourceLoader loader, AdSourceRequest request) {
		return loader.request = request;
	}
}

/*
 * Loads a reward video ad for one config id through the gateway's reward video loader. The
 * caller's listener is wrapped in a LoadResultCallback that carries this source's place id, config
 * id and ad position. An empty config id fails at once with error 10009 and starts no load.
 */
package e.f.ad.reward.platform;

import android.content.Context;
import android.text.TextUtils;

import e.f.ad.reward.api.RewardAdLoadListener;
import app.ad.gateway.AdFactory;

public class ConfigIdRewardSource extends BaseRewardLoader {

	public String placeId;
	public String configId;
	public Context context;

	public ConfigIdRewardSource(Context context, String placeId, String configId) {
		this.context = context;
		this.placeId = placeId;
		this.configId = configId;
	}

	/**
	 * Static accessor that LoadResultCallback uses to tag the ads it wraps with the owner's place
	 * id.
	 */
	public static String getPlaceId(ConfigIdRewardSource source) {
		return source.placeId;
	}

	public static String getConfigId(ConfigIdRewardSource source) {
		return source.configId;
	}

	@Override
	public void doLoad(boolean isPreload, int adPosition, RewardAdLoadListener listener) {
		if (TextUtils.isEmpty(configId)) {
			listener.onError(10009, "parameter " + "id is empty in tian ma config");
			return;
		}

		AdFactory.createRewardVideoLoader().loadAdWithId(false, adPosition, configId, new LoadResultCallback(this, listener, adPosition));
	}

	@Override
	public byte getAdSource() {
		return 3;
	}
}

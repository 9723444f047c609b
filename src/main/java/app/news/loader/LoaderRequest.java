/*
 * Builds recommendation request params for one piece of content.
 */
package app.news.loader;

import news.DebugLog;
import news.cache.BaseCacheState;
import app.net.http.AppRequestParams;
import app.sdk.NewsSdk;
import com.special.news.model.AlmeLorScenario;

/**
 * 加载参数
 */
public class LoaderRequest extends BaseCacheState {
    public AppRequestParams loader = null;

    public LoaderRequest(AlmeLorScenario scenario) {
        super(scenario);

    }

    public LoaderRequest init(String contentId, byte level) {
        // params
        loader = AppRequestParams.createForRecommend();
        // The scenario id sent comes from AlmeLorScenario.ofLevel5(level), while the content type
        // below still comes from this request's own scenario.
        loader.setScenario(AlmeLorScenario.ofLevel5(level).getHexId());
        loader.setCount(10);
        loader.setContentType(scenario.resolveName(NewsSdk.DEFAULT));
        loader.setContentId(contentId);
        return this;
    }

    public AppRequestParams getLoader() {
        // Logs the params on every call, and returns null if init has not run.
        DebugLog.debug("[LOAD_RELATED] : " + loader);
        return loader;
    }

}

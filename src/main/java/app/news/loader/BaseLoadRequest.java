/*
 * Holds the settings for one list load of a scenario and builds the matching AppRequestParams.
 * Callers pick refreshAction or loadMoreAction. Each replaces loader with fresh list params
 * carrying the action code, the scenario hex id, a count of 10, the current mode and the resolved
 * content type, and getLoader then hands those params on. The cache flags, start and limit
 * describe a cache read, and toString shows start and limit only when useCached is set.
 */
package app.news.loader;

import news.DebugLog;
import news.cache.BaseCacheState;
import app.net.http.AppRequestParams;
import app.sdk.NewsSdk;
import com.special.news.model.AlmeLorScenario;

/**
 * 请求参数
 */
public class BaseLoadRequest extends BaseCacheState {
    @Deprecated
    public String action;
    /**
     * 基础
     */
    public boolean useCache = false;
    public boolean cached = false;
    public AppRequestParams loader = null;
    public boolean insertAhead = true;
    /**
     * 缓存相关
     */
    public boolean useCached = false;
    /**
     * Integer.MIN_VALUE marks that no start position is set, and resetStart puts it back to that
     * value.
     */
    public int start = Integer.MIN_VALUE;// 开始位置
    public int limit = -1;// 一页数量:-1代表全部
    /**
     * Copied into the params by refreshAction and loadMoreAction, so a change only takes effect on
     * the next of those calls.
     */
    public String mode = "1";

    public BaseLoadRequest(AlmeLorScenario scenario) {
        super(scenario);
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * Clears the cache start position once a request has gone past the first page.
     */
    public void resetStart() {
        start = Integer.MIN_VALUE;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * loader stays null until refreshAction or loadMoreAction has run, so calling this earlier
     * throws a NullPointerException.
     */
    public void setLoaderProperty(String changedTime) {
        loader.setOffset(changedTime);
    }

    /**
     * The action is written twice: to this request for getActionLabel and isRefreshAction, and to
     * the params that are sent. Any earlier loader is discarded.
     */
    public BaseLoadRequest refreshAction() {
        setAction("1");
        // params
        loader = AppRequestParams.createForList();
        loader.setAction("1");
        loader.setScenario(scenario.getHexId());
        loader.setCount(10);
        loader.setMode(mode);
        // content type
        loader.setContentType(scenario.resolveName(NewsSdk.DEFAULT));

        return this;
    }

    public BaseLoadRequest loadMoreAction() {
        setAction("3");
        // params
        loader = AppRequestParams.createForList();
        loader.setAction("3");
        loader.setScenario(scenario.getHexId());
        loader.setCount(10);
        loader.setMode(mode);
        // content type
        loader.setContentType(scenario.resolveName(NewsSdk.DEFAULT));

        // Unlike refreshAction, this also marks the state as loading.
        setLoading(true);
        return this;
    }

    public final String getActionLabel() {
        // After refreshAction the action is "1" and after loadMoreAction it is "3". A null or any
        // other action falls through to the last branch.
        if ("3".equals(action)) {
            return "(更新)";
        } else if ("1".equals(action)) {
            return "(首次)";
        } else if ("2".equals(action)) {
            return "(更多)";
        } else {
            return "未知";
        }
    }

    public AppRequestParams getLoader() {
        return loader;
    }

    public boolean isUseCached() {
        return useCached;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isRefreshAction() {
        return "1".equals(action);
    }

    /**
     * 描述当前的加载参数
     */
    @Override
    public String toString() {
        // Debug dump. The INSERT_AHEAD line follows the insertAhead field.
        StringBuilder sb = new StringBuilder();

        sb.append("[LOAD_REMOTE]").append(scenario).append("\n");

        // url
        sb.append("    * URL         : ");
        sb.append("\n");

        // gen loader url
        sb.append(DebugLog.formatLines(null, loader != null ? loader.build() : "", "&", 2));
        sb.append("\n");

        // action
        sb.append("    * ACTION      : ").append(action).append(getActionLabel()).append("\n");
        // mode
        sb.append("    * MODE        : ").append(mode).append("\n");
        // is append
        sb.append("    * INSERT_AHEAD: ").append(insertAhead ? "前插" : "后插").append("\n");

        // cache
        if (useCached) {

            // use cached
            sb.append("    * USE_CACHED  : ").append(useCached).append("\n");
            // query start
            sb.append("        * START   : ").append(start).append("\n");
            // query limit
            sb.append("        * LIMIT   : ").append(limit).append("\n");
        }

        return sb.toString();
    }

}

/*
 * Extends the list request so that refresh and load-more also set the path from NewsSdk, use
 * keyword as the content id, and re-apply the content type and scenario.
 */
package app.news.loader;

import news.DebugLog;
import app.net.http.AppRequestParams;
import app.sdk.NewsSdk;

public class RelatedLoadRequest extends BaseLoadRequest {
    public String keyword;

    /**
     * Passes a null scenario, so scenario must be assigned before applyRefresh or applyLoadMore,
     * which read its hex id.
     */
    protected RelatedLoadRequest() {
        super(null);
    }

    @Override
    public AppRequestParams getLoader() {
        DebugLog.debug("[LOAD_RELATED] : " + loader);
        return loader;
    }

    @Override
    public BaseLoadRequest refreshAction() {
        applyRefresh();
        return this;
    }

    @Override
    public BaseLoadRequest loadMoreAction() {
        applyLoadMore();
        return this;
    }

    public RelatedLoadRequest applyRefresh() {
        // This calls BaseLoadRequest's version directly; calling refreshAction here would loop
        // back into applyRefresh.
        super.refreshAction();
        // url
        loader.setPath(NewsSdk.INSTAMCE.getEurocupHomePath());
        loader.setContentId(keyword);
        // content type
        loader.setContentType(scenario.resolveName(NewsSdk.DEFAULT));
        loader.setScenario(scenario.getHexId());
        return this;
    }

    public RelatedLoadRequest applyLoadMore() {
        super.loadMoreAction();
        // url
        loader.setPath(NewsSdk.INSTAMCE.getEurocupHomePath());
        loader.setContentId(keyword);
        // content type
        loader.setContentType(scenario.resolveName(NewsSdk.DEFAULT));
        loader.setScenario(scenario.getHexId());
        return this;
    }
}

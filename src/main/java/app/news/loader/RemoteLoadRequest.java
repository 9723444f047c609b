/*
 * Holds params, a url, a mode and an enabled flag for a remote load with no scenario attached, and
 * prints the built params and the mode for debugging.
 */
package app.news.loader;

import news.DebugLog;
import news.cache.BaseCacheState;
import app.net.http.AppRequestParams;

public class RemoteLoadRequest extends BaseCacheState {
    public AppRequestParams loader;
    public String url;
    public String mode;
    public boolean enabled;

    protected RemoteLoadRequest() {
        super(null);
    }

    /**
     * loader is not set by this class, so it must be assigned before this call.
     */
    public void load(String lastUpdateTime) {
        loader.setLastUpdateTime(lastUpdateTime);
    }

    public String getUrl() {
        return url;
    }

    public AppRequestParams getLoader() {
        return loader;
    }

    /**
     * 描述当前的加载参数
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[LOAD_REMOTE]").append(scenario).append("\n");

        // url
        sb.append("    * URL         : ");
        sb.append("\n");

        // gen loader url
        sb.append(DebugLog.formatLines(null, loader != null ? loader.build() : "", "&", 2));
        sb.append("\n");

        // mode
        sb.append("    * MODE        : ").append(mode).append("\n");

        return sb.toString();
    }

}

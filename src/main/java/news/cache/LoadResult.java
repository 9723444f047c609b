/*
 * Records the outcome of one load: a state code (SUCC, NO_MORE, NO_NETWORK or TTL_EXPIRED) and,
 * when the data came from the server, the response. setResponse takes the response's item list as
 * this snapshot's items. isNoMoreContent can switch the state to NO_MORE as a side effect, so
 * calling it changes what describeState and toString report afterwards. needsRetry decides from
 * the state and the response header.
 */
package news.cache;

import news.config.NewsResponse;

public class LoadResult extends CacheSnapshot {

    /**
     * 状态码
     */
    public int state = SUCC;

    /**
     * 响应
     */
    public NewsResponse response;

    /**
     * 成功
     */
    public final static int SUCC = 1;

    /**
     * 没有更多内容
     */
    public final static int NO_MORE = 2;

    /**
     * 没有网络
     */
    public final static int NO_NETWORK = 3;

    /**
     * TTL未过期
     */
    public final static int TTL_EXPIRED = 4;

    /**
     * A null response leaves the current items in place.
     */
    public void setResponse(NewsResponse response) {
        this.response = response;
        if (response != null) {
            setItems(response.getItems());
        }
    }

    /**
     * 是否没有更多了
     */
    public boolean isNoMoreContent() {
        // A successful header with an empty item list sets the state to NO_MORE, and it stays set.
        // Example: ret 0 with data [] gives NO_MORE.
        if (response != null && response.getHeader().isSuccess()) {
            if (response.getItems().isEmpty()) {
                state = NO_MORE;
            }
        }

        return state == NO_MORE;
    }

    /**
     * 是否需要重试
     */
    public boolean needsRetry() {
        // Retries on NO_NETWORK, or when a response exists and its header is not successful. A
        // null response without NO_NETWORK gives no retry. Example: a header whose ret stayed -1
        // gives a retry.
        if (state == NO_NETWORK) {
            return true;
        }
        if (!(response == null || response.getHeader().isSuccess())) {
            return true;
        }
        return false;

    }

    /**
     * 标记没有网络
     */
    public LoadResult noNetwork() {
        this.state = NO_NETWORK;
        return this;
    }

    /**
     * Cache的TTL未过期
     */
    public LoadResult ttlExpired() {
        // Sets the state whose text, per describeState, says the cache TTL has not yet run out.
        this.state = TTL_EXPIRED;
        return this;
    }

    /**
     * 获取错误文本
     */
    public final String describeState() {
        switch (state) {
            case SUCC:
                return "成功";
            case NO_MORE:
                return "没有更多内容";
            case NO_NETWORK:
                return "没有网络";
            case TTL_EXPIRED:
                return "TTL未过期";
        }
        // Codes outside the four constants fall through to this placeholder text.
        return "#未知错误";
    }

    public boolean isKnownState() {
        if (SUCC == state) {
            return true;
        }
        if (NO_MORE == state) {
            return true;
        }
        if (NO_NETWORK == state) {
            return true;
        }
        if (TTL_EXPIRED == state) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[加载结果]\n");
        text.append("    * 状态 : " + describeState()).append("\n");
        // The reported source is the server when a response is set, and local storage otherwise.
        text.append("    * 类型 : " + (response != null ?
                "来自服务端" : "来自本地")).append("\n");
        text.append("    * 数量 : " + getItemCount()).append("\n");
        return text.toString();
    }
}

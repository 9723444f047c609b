/*
 * Collects news items into the list it inherits from CacheSnapshot. mergeFrom replaces or appends
 * a load result's items depending on that result's replaceExisting flag, while append always
 * appends. Null results and null item lists are ignored, and duplicate items are kept.
 */
package news.cache;

public class CacheMerger extends CacheSnapshot {


    /**
     * 合并数据
     *
     * @param cacheState 缓存状态
     * @param loadResult 请求结果
     */
    public void mergeFrom(BaseCacheState cacheState, CacheSnapshot loadResult) {
        if (loadResult != null) {
            if (loadResult.getItems() != null) {
                // Clearing and then refilling keeps the same list object, so any holder of
                // getItems sees the new contents.
                if (loadResult.replaceExisting) {
                    this.getItems().clear();
                    this.getItems().addAll(loadResult.getItems());
                } else {
                    this.getItems().addAll(loadResult.getItems());
                }
            }
        }
    }

    /**
     * 合并数据
     */
    public void append(CacheSnapshot cachedData) {
        if (cachedData != null) {
            if (cachedData.getItems() != null) {
                this.getItems().addAll(cachedData.getItems());
            }
        }
    }
}

/*
 * Builds a query result from the cached items plus at most one unexpired item taken from the
 * latest list, and carries a cache-hit flag. merge calls selectValidItems, which uses containsItem
 * to match items by content id and compares expire times in epoch seconds.
 */
package news.cache;

import news.config.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class CacheQueryResult extends CacheSnapshot {

    public boolean cacheHit = false;

    /**
     * 判断列表中是否存在指定项目
     *
     * @param itemList 项目列表
     * @param item     指定项目
     */
    public static boolean containsItem(List<NewsItem> itemList, NewsItem item) {
        // Items match when their content ids are equal by equals, so itemList must be non-null and
        // its entries must have non-null ids.
        for (NewsItem innerItem : itemList) {
            if (innerItem.getContentId().equals(item.getContentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks latestItems in order and stops at the first unexpired one, adding it at the front only
     * if it is not already cached; expired items are skipped. Example: latest [A expired, B
     * unexpired and not cached, C], cached [D] gives [B, D]; if B were cached the result would be
     * [D].
     */
    public static List<NewsItem> selectValidItems(List<NewsItem> cachedItems, List<NewsItem> latestItems) {
        List<NewsItem> itemList = new ArrayList<>();
        if (latestItems != null) {
            for (int i = 0; i < latestItems.size(); i++) {
                NewsItem item = latestItems.get(i);
                // An expireTime equal to the current second still counts as unexpired.
                if (containsItem(cachedItems, item) && (System.currentTimeMillis() / 1000 <= item.getExpireTime())) {
                    break;
                } else {
                    if (System.currentTimeMillis() / 1000 <= item.getExpireTime()) {
                        itemList.add(item);
                        break;
                    }
                }
            }
        }
        // The cached items always follow, so cachedItems must be non-null even when latestItems is
        // null.
        itemList.addAll(cachedItems);
        return itemList;
    }

    /**
     * 合并数据
     */
    public static CacheQueryResult merge(List<NewsItem> cached, List<NewsItem> latestData) {
        CacheQueryResult result = new CacheQueryResult();
        result.getItems().addAll(selectValidItems(cached, latestData));
        return result;
    }


    public boolean isCacheHit() {
        return cacheHit;
    }

    @Override
    public String toString() {
        String text = "";
        // Only the item count is reported.
        text += String.format("[查询结果|缓存] : %d \n", getItemCount());
        return text;
    }

    public void setCacheHit(boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

}

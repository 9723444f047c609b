/*
 * Carries a key for a cache query with no scenario attached, since the constructor passes null;
 * toString prints only the scenario line, not the key.
 */
package app.news.loader;

import news.cache.BaseCacheState;

/**
 * 查询参数 - 缓存
 */
public class CacheQueryBase extends BaseCacheState {

    public String key;

    protected CacheQueryBase() {
        super(null);
    }

    public String getKey() {
        return key;
    }

    /**
     * 描述当前的加载参数
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("[查询参数|缓存] %s\n", getScenario()));

        return sb.toString();
    }

}

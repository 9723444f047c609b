/*
 * Describes a cache read for one scenario: how many entries to fetch and from which position.
 * toString gives a readable dump of both.
 */
package app.news.loader;

import com.special.news.model.AlmeLorScenario;

import news.cache.BaseCacheState;

/**
 * 查询参数－缓存
 */
public class CacheQuery extends BaseCacheState {
    /**
     * 获取数量 -1为全部
     */
    public int count = -1;
    /**
     * 开始位置
     */
    public int startPosition = Integer.MIN_VALUE;

    public CacheQuery(AlmeLorScenario scenario) {
        super(scenario);
    }

    /**
     * Returns this so calls can be chained; -1 still means read everything, which toString prints
     * as 全部.
     */
    public CacheQuery setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    /**
     * 描述当前的加载参数
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format("[查询参数|缓存] %s\n", getScenario()));

        // start
        sb.append("    * 开始位置: " + startPosition).append("\n");

        // count
        sb.append("    * 获取数量: " + (count == -1 ? "全部" : count)).append("\n");

        return sb.toString();
    }

}

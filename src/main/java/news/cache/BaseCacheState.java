/*
 * Adds loading and scheduling state to a scenario held by ScenarioHolder: a load mode, loading,
 * done and async flags, with getters and setters. The flags are public fields, so direct writes
 * and the accessors read the same value. CachedPageState builds page-level state on top of this.
 */
package news.cache;

import com.special.news.model.AlmeLorScenario;

import news.cache.base.ScenarioHolder;

public abstract class BaseCacheState extends ScenarioHolder {

    public int loadMode = 1;

    /**
     * 是否在加载中
     */
    public boolean loading = false;

    /**
     * 调度完成
     */
    public boolean done = false;

    /**
     * The scenario is passed unchecked to ScenarioHolder, so a null scenario is stored as null.
     */
    public BaseCacheState(AlmeLorScenario scenario) {
        super(scenario);

    }

    /**
     * Whether results are saved on the database thread instead of the loading one.
     */
    public boolean async = false;

    public boolean isAsync() {
        return async;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}

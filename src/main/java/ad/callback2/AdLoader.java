package ad.callback2;

/**
 * 渠道-广告加载
 */
public interface AdLoader {

    /**
     * 加载广告
     */
    void load(boolean preLoad, int codeId, LoadListener loadListener);


    /** 广告来源 */
    byte getAdSource();
}

/*
 * Describes one loaded ad for callers: its slot, title, type, source, interaction type and ecpm,
 * and whether its cache is usable.
 */
package ad.callback2;

public interface AdData {

    /** 是否有可用缓存 */
    boolean checkCache( boolean toShow);

    /** 广告位id */
    String getSlotId();

    /** 广告标题 */
    String getAdTitle();

    /** 广告类型 */
    int getAdType();

    /** 是否视频类型 */
    boolean isVideo();

    String getRequestId();

    /** 广告来源 */
    byte  getAdSource();

    int getInteractionType();

    /** ecpm */
    int getEcpm();

}

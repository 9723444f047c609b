/*
 * Runnable that shows a loaded ad as a list header for the NewsFeedController it holds. In the
 * feed scenario it builds the ad view itself; in other scenarios it uses whatever adView the
 * controller already holds. It reports 7 when there is no view to show and 5 before showing one.
 * If a top listener is set, it signals 1 and attaches a HeadAdOperatorListener so later operations
 * can signal 2.
 */
package app.news.feed;

import app.ads.sdk.AdManager;
import app.ads.sdk.model.AdData;
import app.ad.view.AdStyle;
import app.news.config.AdConfig;
import app.stats.report.AssistantAdShowStat;
import news.NewsManager;
import app.background3.AppUtils;

/**
 * AdDisplayTask - 广告加载完成后的 UI 显示任务
 *
 */
public class AdDisplayTask implements Runnable {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用
    /**
     * May be null; run then returns without doing anything.
     */
    public final AdData ad;  // 广告数据

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AdDisplayTask(NewsFeedController outer, AdData ad) {
        this.outer = outer;
        this.ad = ad;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void run() {
        // 检查列表视图是否存在 & 数据不为空
        if (outer.listView == null || ad == null) {
            return;
        }

        if (outer.isFeedScenario()) {
            // Template 31 gets a null style and no touch-click extra, while every other template
            // uses the primary adapter from NewsManager.
            AdStyle imp = ad.getTemplate() == 31
                    ? null : NewsManager.INSTAMCE.getPrimaryAdapter();
            outer.adView = AdManager.getInstance().createAdView(
                    AppUtils.getContext(),
                    ad,
                    imp,
                    null);
            if (ad.getTemplate() != 31) {
                outer.adView.putExtra("is_touch_click", AdConfig.isTouchAssistantEnabled());
            }
        }

        // Outside the feed scenario this checks the controller's existing adView, which may belong
        // to an earlier ad or be null.
        if (outer.adView == null || outer.adView.getView() == null) {
            // 广告 view 为空，仅上报统计
            AssistantAdShowStat.report(7);
            return;
        }

        AssistantAdShowStat.report(5);
        // 标记广告 view 不被回收
        outer.adView.putExtra("not_recycle", true);

        // 设置 view & show
        outer.listView.addHeaderView(outer.adView.getView());
        // The view is added as a header before reportAdClick(ad, 1) and show are called.
        outer.reportAdClick(ad, 1);
        outer.adView.show();
        if (outer.topListener != null) {
            // Only when a top listener exists is the operator listener attached, so
            // HeadAdOperatorListener can rely on topListener having been set at this point.
            outer.topListener.onFinish(1);
            outer.adView.setAdOperatorListener(new HeadAdOperatorListener(this));
        }
    }
}

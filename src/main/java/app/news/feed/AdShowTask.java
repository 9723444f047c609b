/*
 * Runnable that shows an ad as a list header, but only when the controller is not in the feed
 * scenario, the reverse of AdDisplayTask. It marks the ad with show type 33 and creates its view
 * with an AdShowListener bound to the list's context. It then stores the view on the controller,
 * adds it as a header, reports the click with 1 and shows it.
 */
package app.news.feed;

import app.ads.sdk.AdManager;
import app.ads.sdk.model.AdData;
import app.content.news.ui.ad.AdShowListener;
import app.background3.AppUtils;

/**
 * AdShowTask - 广告加载完成后的 UI 显示任务
 *
 */
public class AdShowTask implements Runnable {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用
    public final AdData ad;  // 广告数据

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AdShowTask(NewsFeedController outer, AdData ad) {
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

        // Feed-scenario ads are handled by AdDisplayTask, so this task stops before touching the
        // ad or adView.
        if (outer.isFeedScenario()) {
            return;
        }

        // 设置广告类型
        ad.setShowType(33);

        // 设置广告 view & 监听器
        outer.adView = AdManager.getInstance().createAdView(
                AppUtils.getContext(),
                ad,
                new AdShowListener(outer.listView.getContext()),
                null);

        // Unlike AdDisplayTask, a missing view ends the task with no stat reported, though
        // outer.adView has already been overwritten.
        if (outer.adView == null || outer.adView.getView() == null) {
            return;
        }

        // 设置 view & show
        outer.listView.addHeaderView(outer.adView.getView());
        // Header is attached before reportAdClick and show, matching AdDisplayTask.
        outer.reportAdClick(ad, 1);
        outer.adView.show();
    }
}

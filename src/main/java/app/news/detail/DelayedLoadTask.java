/*
 * Runnable that OnePageDetailFragment.scheduleDelayedLoad posts after a network-dependent delay,
 * so the fallback runs only if the web page is still slow. When it runs, it compares the
 * fragment's last reported load progress with the load threshold from the SDK network config. If
 * progress is below that threshold, it marks the fallback as fired, refreshes the ad state and
 * switches the news item's display value. It then hands the news to the hosting activity's
 * showNews and sends one report that includes the delay. Any exception inside is swallowed, so a
 * failed fallback leaves the fragment unchanged from that point on.
 */
package app.news.detail;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;
import app.category.HexUtils;
import app.news.report.NewsReporter;
import app.sdk.NewsSdk;

public class DelayedLoadTask implements Runnable {

    public final OnePageDetailFragment fragment;

    public DelayedLoadTask(OnePageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // loadProgress holds the last load progress of this fragment's URL.
            if (OnePageDetailFragment.getLoadProgress(fragment) < NewsSdk.DEFAULT.getNetworkConfig().getLoad()) {
                fragment.isReportEnabled = false;
                // Once this flag is set, the fragment's web view client and chrome client stop
                // posting load-progress and load-finish events for the abandoned page.
                OnePageDetailFragment.setDelayedLoadFired(fragment, true);
                fragment.refreshAdState();

                fragment.news.setDisplay(HexUtils.toPaddedHex(2));
                NewsOnePageDetailActivity activity = (NewsOnePageDetailActivity) fragment.getActivity();

                // Skips the display when the fragment is detached or its activity is finishing,
                // but the report below is still sent.
                if (activity != null && !activity.isFinishing()) {
                    activity.showNews(fragment.news, fragment.scenario);
                }

                // Source types 55 and 56 both report with the related news id. Any other source
                // reports by name only. Each report carries loadDelay in milliseconds as a string.
                if (fragment.fromType == 55) {
                    NewsReporter.reportOneWithPack(fragment.news, fragment.scenario, fragment.relatedNewsId, "" + OnePageDetailFragment.getLoadDelay(fragment));
                } else if (fragment.fromType == 56) {
                    NewsReporter.reportOneWithPack(fragment.news, fragment.scenario, fragment.relatedNewsId, "" + OnePageDetailFragment.getLoadDelay(fragment));
                } else {
                    NewsReporter.reportOneByName(fragment.news, fragment.scenario, "" + OnePageDetailFragment.getLoadDelay(fragment));
                }
            }

        } catch (Exception ex) {
        }

    }

}

/*
 * A news tab page that hosts views supplied by NewsManager, tracks when the tab is really visible
 * to the user, and reports launch, stay-time and pending-count stats. onResume and onPause go
 * through handleResumeState and setVisible. If resume arrives before initViews has finished, a
 * NewsTabObserver waits on the fragment's observable and replays the launch report and
 * setVisible(true) once initViews notifies. Visibility uses two flags: visibleState drops repeated
 * calls with the same value, while visibleToUser gates the timing and reporting. onDestroyView and
 * onDestroy undo the view and ad setup and remove observers.
 */
package app.news.observer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.special.base.application.BaseApplication;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import app.ads.sdk.AdManager;
import app.ad.view.AdContainer;
import app.background3.BackgroundThread2;
import callback.Cancelable;
import app.news.config.AdConfig;
import app.news.request.StatCounter;
import app.news.tab.NewsTabBaseFragment;
import app.news.usage.NewsTabUsage;
import app.page.info.CardInfo;
import app.screen.DisplayUtil;
import app.sdk.NewsSdk;
import app.stats.report.NewsAllTimeStat;
import app.stats.report.NewsOriginalStat;
import app.stats.report.NewsTabClickStat;
import app.style.TabIconStyle;
import news.NewsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class NewsTabFragment extends NewsTabBaseFragment implements Cancelable, CardInfo {
    public RelativeLayout giftViewGroup;
    public FrameLayout contentContainer;
    public AdContainer adView;

    public boolean viewReady = false;
    public boolean visibleToUser = false;

    /**
     * java.util.Observable.notifyObservers does nothing unless the changed flag is set, and each
     * notify clears it. Setting it on every add means a notify only goes out if an observer was
     * added after the previous one.
     */
    static class NewsTabObservable extends Observable {
        @Override
        public void addObserver(Observer o) {
            super.addObserver(o);
            super.setChanged();
        }
    }

    public static NewsTabFragment newInstance() {
        return new NewsTabFragment();
    }


    /**
     * Guards reportLaunch so the page-visible notice and the launch stat go out at most once per
     * fragment instance.
     */
    public boolean launchReported = false;
    public boolean experimentFlagB = true;
    public boolean novelEnabled = false;

    public Fragment asFragment() {
        return this;
    }

    /**
     * Set when the tab becomes visible to the user. A value of 0 means it never has been, and
     * reportStayDuration then sends nothing.
     */
    public long resumeTimeMillis;

    public NewsTabObservable observable = new NewsTabObservable();

    public static NewsTabObservable getObserver(NewsTabFragment tab) {
        return tab.observable;
    }

    /**
     * Sends one stat built from StatCounter's three counts, then resets them so the same counts
     * are not sent twice; with no counts nothing is sent. The setter names differ from the counter
     * names: exposures go into detailClick, clicks into readClick and requests into readClickLb.
     */
    public final void reportPendingData() {
        if (StatCounter.hasCounts()) {
            NewsOriginalStat statItem = new NewsOriginalStat();
            statItem.setDetailClick(StatCounter.getExposureCount());
            statItem.setReadClick(StatCounter.getClickCount());
            statItem.setReadClickLb(StatCounter.getRequestCount());
            statItem.report();
            StatCounter.resetCounts();
        }
    }

    @Override
    public String getTitle() {
        return BaseApplication.getContext().getString(R.string.news_tab_news);
    }

    @Override
    public Drawable getNormalIcon() {

        return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(),
                R.drawable.news_main_tab_news,
                BaseApplication.getContext().getTheme());
    }

    @Override
    public Drawable getSelectedIcon() {

        // If either style check passes, the _wth selected icon is used; otherwise the standard
        // selected icon is.
        if (TabIconStyle.isAltIconEnabled() || TabIconStyle.isAltIconDefault()) {
            return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(),
                    R.drawable.news_main_tab_news_selected_wth,
                    BaseApplication.getContext().getTheme());

        } else {
            return ResourcesCompat.getDrawable(BaseApplication.getContext().getResources(),
                    R.drawable.news_main_tab_news_selected,
                    BaseApplication.getContext().getTheme());

        }
    }

    /**
     * Builds the scenario list handed to NewsSdk.DEFAULT. Every entry shares the first two bytes 1
     * and 11 and differs in the third. List order follows the add calls, not the numeric values.
     */
    public final void initScenarios() {
        List<AlmeLorScenario> scenarios = new ArrayList<>();
        AlmeLorScenario s1 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 0);
        scenarios.add(s1);

        AlmeLorScenario s2 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11, (byte) 2);
        scenarios.add(s2);

        AlmeLorScenario s3 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 3);
        scenarios.add(s3);

        // Created but not registered
        AlmeLorScenario.ofBytes((byte) 1, (byte) 11, (byte) 48);
        AlmeLorScenario.ofBytes((byte) 1, (byte) 11, (byte) 5);

        AlmeLorScenario sYxing = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 8);
        scenarios.add(sYxing);

        AlmeLorScenario s5 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 10);
        scenarios.add(s5);

        AlmeLorScenario s6 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 6);
        scenarios.add(s6);

        AlmeLorScenario s7 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 7);
        scenarios.add(s7);
        AlmeLorScenario s8 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 12);
        scenarios.add(s8);
        AlmeLorScenario s9 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 4);
        scenarios.add(s9);
        AlmeLorScenario s10 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 9);
        scenarios.add(s10);
        AlmeLorScenario s11 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 26);
        scenarios.add(s11);
        AlmeLorScenario s12 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 15);
        scenarios.add(s12);
        AlmeLorScenario s13 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 18);
        scenarios.add(s13);
        AlmeLorScenario s14 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 16);
        scenarios.add(s14);
        AlmeLorScenario s15 = AlmeLorScenario.ofBytes((byte) 1,
                (byte) 11,
                (byte) 22);
        scenarios.add(s15);

        NewsSdk.DEFAULT.setScenarios(scenarios);
    }

    public void reportLaunch() {
        if (!launchReported) {
            NewsManager.instance.notifyPageVisible();
            NewsTabClickStat statItem = new NewsTabClickStat();
            statItem.setAction((byte) 3);
            statItem.setChannel((byte) 0);
            statItem.report();

            launchReported = true;
        }
    }

    public final void scheduleReport() {
        // Hands the stat to BackgroundThread2, so the report is built off the calling thread.
        BackgroundThread2.post(new NewsTabReportTask(this));
    }

    public final void reportStayDuration() {
        if (this.resumeTimeMillis == 0) {
            return;
        }
        // Whole seconds since the tab became visible, truncated: 90,999 ms gives 90.
        int duration = (int) ((System.currentTimeMillis() - this.resumeTimeMillis) / 1000);
        NewsAllTimeStat statItem = new NewsAllTimeStat();
        statItem.setTime(duration);
        statItem.report();
    }


    public void setVisible(boolean visible) {

        // Drops calls that repeat the current state. onResume can reach here twice, once through
        // handleResumeState and once directly, and the second call returns here.
        if (visible == this.visibleState) {
            return;
        }

        this.visibleState = visible;

        if (!visible && this.visibleToUser && NewsTabUsage.isTiming() && !NewsTabUsage.isSuspended()) {
            // Closing an active, unsuspended timing adds the whole seconds since NewsTabUsage's
            // start time. For example, a start at 10,000 ms and now at 25,500 ms adds 15.
            NewsTabUsage.addDuration((int) ((System.currentTimeMillis() - NewsTabUsage.getStartTime()) / 1000));
            NewsTabUsage.setTiming(false);
        }
        if (!visible && this.visibleToUser && !NewsTabUsage.isSuspended()) {
            NewsManager.instance.refreshTabStrip();
        }
        // Any hide clears the suspended flag, so it only affects the hide that sees it.
        if (!visible && NewsTabUsage.isSuspended()) {
            NewsTabUsage.setSuspended(false);
        }

        // The broadcast, start time and reports below only happen when visibleToUser actually
        // flips.
        if (this.visibleToUser == visible) {
            return;
        }

        NewsManager.instance.sendVisibilityBroadcast(visible);
        if (visible) {
            this.visibleToUser = true;

            this.resumeTimeMillis = System.currentTimeMillis();

            // keepStartTime keeps the earlier start time for one show and is then cleared.
            // Otherwise timing restarts from this resume.
            if (NewsTabUsage.isKeepStartTime()) {
                NewsTabUsage.setKeepStartTime(false);
            } else {
                NewsTabUsage.setStartTime(this.resumeTimeMillis);
            }
        } else {
            // Pending counts are flushed on every hide that gets this far, before the stay-time
            // report.
            reportPendingData();
            if (this.visibleToUser) {
                reportStayDuration();
            }
            this.visibleToUser = false;
        }
    }

    public boolean visibleState = false;

    // -2: resumed, anything else: paused
    public void handleResumeState(int state) {
        if (-2 == state) {
            // Before initViews has finished, the launch report and visibility are deferred to a
            // NewsTabObserver, which initViews triggers through notifyObservers.
            if (!viewReady) {
                // Wait until the views are ready
                observable.addObserver(new NewsTabObserver(this));
            } else {
                reportLaunch();
                setVisible(true);
            }
        } else {
            setVisible(false);
        }
    }


    public Handler mainHandler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The stat task is scheduled each time the host activity is created.
        scheduleReport();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View viewRoot = inflater.inflate(R.layout.news_fragment_tab_news, container, false);

        // On Lollipop and later the status_bar placeholder is resized to the real status bar
        // height; older versions keep the size from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View statusBar = viewRoot.findViewById(R.id.status_bar);
            statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight(getContext())));
        }

        return viewRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        handleResumeState(-2);

        // This call runs even when handleResumeState only queued an observer, so visibility starts
        // at resume. The observer's later setVisible(true) then returns early, and only its
        // reportLaunch has an effect.
        setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any state other than -2 counts as paused, so passing 0 hides the tab.
        handleResumeState(0);

        if (null != adView) {
            adView.onPause();
        }
    }

    /**
     * A second call finds adView null and only clears the gift container again.
     */
    public final void releaseAdView() {
        if (null != this.adView) {
            this.adView.onDestroy();
            this.adView = null;
        }

        if (this.giftViewGroup == null) {
            return;
        }
        this.giftViewGroup.removeAllViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup UI components
        initViews(view);

        String pgId = "700028";
        // The same placement id is used both for the report info and for the load request.
        AdManager.getReporter().setReportInfo(pgId, "cm.cn.business.report", "");
        AdManager.getLoader().load(pgId, 0, 1, null);
    }

    public final void initViews(View view) {
        // Flags are read each time the views are created. AdConfig.isExperimentFlagB is constant
        // false, so NewsManager is set disabled here.
        experimentFlagB = AdConfig.isExperimentFlagB();
        novelEnabled = AdConfig.isNovelEnabled();

        // Initialize the scenarios
        initScenarios();

        final int actionBarHeight = getResources().getDimensionPixelOffset(R.dimen.news_normal_title_height);
        NewsManager.instance.setShowViewPagerChangedAnim(false);
        NewsManager.instance.setEnabled(experimentFlagB);
        NewsManager.instance.setPaused(novelEnabled);
        NewsManager.instance.setUiReady(false);
        NewsManager.instance.setupViews(getFragmentManager());
        NewsManager.instance.setScrollEnabled(false);
        View navigator = NewsManager.instance.getTabLayout();
        View gridView = NewsManager.instance.getContentView();

        contentContainer = (FrameLayout) view.findViewById(R.id.fl_news_container);
        // A view that still has a parent is skipped, since addView throws IllegalStateException
        // for such a view. onDestroyView's removeAllViews detaches them so a later initViews can
        // add them again.
        if (gridView != null && gridView.getParent() == null) {
            gridView.setBackgroundColor(getResources().getColor(R.color.news_almelor_news_list_bg));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The one-title-height top margin leaves room for the tab strip. The strip is added
            // afterwards at that same height, so it sits above the grid in the FrameLayout.
            params.setMargins(0, actionBarHeight, 0, 0);
            contentContainer.addView(gridView, params);
        }

        if (navigator != null && navigator.getParent() == null) {
            contentContainer.addView(navigator, FrameLayout.LayoutParams.MATCH_PARENT, actionBarHeight);
        }

        giftViewGroup = view.findViewById(R.id.content_giftview_group);

        // viewReady is set before the notify, so a waiting observer's setVisible and reportLaunch
        // run against ready views.
        viewReady = true;
        observable.notifyObservers(viewReady);
    }

    @Override
    public int getPageType() {
        return 6;
    }

    @Override
    public void setSelected(boolean isSelected) {

    }

    @Override
    public void onDestroyView() {
        // Clearing viewReady makes a resume before the next initViews wait on an observer again.
        this.viewReady = false;
        if (null != contentContainer) {
            contentContainer.removeAllViews();
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        NewsTabUsage.reset();
        releaseAdView();

        // Removing observers means a NewsTabObserver still waiting can no longer call into this
        // destroyed fragment.
        observable.deleteObservers();
        super.onDestroy();
    }
}

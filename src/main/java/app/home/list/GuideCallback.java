/*
 * When the wallpaper callback reports a result, shows at most one highlight guide: the header
 * guide if not yet shown, else a guide on the list's first child, each only while no highlight is
 * open. Each shown guide sets its flag in the prefs and sends a report, so it is not shown again
 * while that flag holds.
 */
package app.home.list;

import android.view.View;

import app.home.highline.HighLineGuide;
import app.home.prefs.HomeGuidePrefs;
import e.p.m.wallpaper.LiveWallpaperManager.WallpaperCallback;
import app.report2.WelfareEnterReport;
import app.screen.Logger;

public class GuideCallback implements WallpaperCallback {

    public final MainFragment fragment;

    public final HomeGuidePrefs guideState;

    public GuideCallback(MainFragment fragment, HomeGuidePrefs guideState) {
        this.fragment = fragment;
        this.guideState = guideState;
    }


    @Override
    public void onResult() {
        if (MainFragment.getHeaderView(fragment) != null && !guideState.isHeaderGuideShown() && !HighLineGuide.isHighLineViewShowing()) {
            Logger.d("MainFragment", "guide show header");
            HighLineGuide.showHighLineAgain(fragment.getActivity(), new View[]{MainFragment.getHeaderView(fragment)}, 1, MainFragment.getHighLineCallback(fragment));
            guideState.setHeaderGuideShown(true);
            WelfareEnterReport.report((byte) 1, (byte) 5, (byte) 0);
            Logger.d("MainFragment", "guide show header end");
        } else if (!guideState.isItemGuideShown() && !HighLineGuide.isHighLineViewShowing() && !HighLineGuide.isHighLineItemViewShowing()) {
            View child = MainFragment.getMainList(fragment).getChildAt(0);
            Logger.d("MainFragment", "guide show common child " + child);
            // With no laid-out child yet, nothing is shown and the flag stays unset, so a later
            // result can retry.
            if (child != null) {
                HighLineGuide.showHighLineAgain(fragment.getActivity(), new View[]{child}, 0, MainFragment.getHighLineCallback(fragment));
                guideState.setItemGuideShown(true);
                WelfareEnterReport.report((byte) 1, (byte) 6, (byte) 0);
                Logger.d("MainFragment", "guide show common end");
            }
        }
    }
}

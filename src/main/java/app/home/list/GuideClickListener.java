/*
 * Handles a tap on the highlight guide: type 1 runs the fragment's card action and any other type
 * its top-card handler, each sending its own report, then the highlight is dismissed.
 */
package app.home.list;

import app.home.highline.HighLineGuide;
import app.report2.WelfareEnterReport;

public class GuideClickListener implements HighLineGuide.GuideClickListener {

    public final MainFragment fragment;

    public GuideClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int type) {
        if (type != 1) {
            MainFragment.callHandleTopCard(fragment);
            WelfareEnterReport.report((byte) 2, (byte) 6, (byte) 0);
        } else {
            MainFragment.callHandleCardAction(fragment);
            WelfareEnterReport.report((byte) 2, (byte) 5, (byte) 0);
        }
        HighLineGuide.dismissHighLine();
    }
}

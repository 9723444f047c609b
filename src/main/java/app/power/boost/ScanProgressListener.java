/*
 * Updates the scanning description as progress moves through three stages. Progress up to 40 is
 * stage 1. Progress from 41 to 99 is stage 2, with a process count when one is known. Progress of
 * 100 or more is stage 3, with a finishing text that includes the formatted scan delay. The stage
 * is kept on the activity and checked first, so the text changes once per stage entered.
 */
package app.power.boost;

import e.p.y.boost.DurationFormatter;
import e.p.y.boost.ScanDelayCalculator;

import com.special.power.PowerSavingActivity;
import com.special.power.view.BatteryScanningLayout;
import com.special.superpower.R;

public class ScanProgressListener implements BatteryScanningLayout.ScanProgressListener {

    public final PowerSavingActivity activity;

    public ScanProgressListener(PowerSavingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        String newText;

        // A stage is set only when its range is entered; falling back to a lower range, such as 60
        // then 30, sets the earlier text again.
        if (progress <= 40) {
            if (PowerSavingActivity.getScanStage(this.activity) == 1) {
                return;
            }

            newText = this.activity.getString(
                    R.string.boost_tag_acc_scanning_desc_text);
            PowerSavingActivity.setScanStage(this.activity, 1);
        } else if (progress <= 99) {
            if (PowerSavingActivity.getScanStage(this.activity) == 2) {
                return;
            }
            // With processCount 12, the shown number is calcDisplayCount of 12, raised to 1 if
            // that comes out below 1.
            if (PowerSavingActivity.getProcessCount(this.activity) > 0) {
                PowerSavingActivity.setDisplayCount(this.activity, PowerSavingActivity.calcDisplayCount(this.activity,
                        PowerSavingActivity.getProcessCount(this.activity)));
                if (PowerSavingActivity.getDisplayCount(this.activity) < 1) {
                    PowerSavingActivity.setDisplayCount(this.activity, 1);
                }
                newText = this.activity.getString(
                        R.string.boost_scanning_desc_text_processing,
                        Integer.valueOf(PowerSavingActivity.getDisplayCount(this.activity)));
            } else {
                newText = this.activity.getString(
                        R.string.boost_scanning_desc_text_no_num);
            }
            PowerSavingActivity.setScanStage(this.activity, 2);
        } else {
            if (PowerSavingActivity.getScanStage(this.activity) == 3) {
                return;
            }

            String scanDelay = DurationFormatter.formatDuration(
                    ScanDelayCalculator.getScanDelay());
            newText = this.activity.getString(
                    R.string.boost_scanning_desc_text_finish,
                    scanDelay);
            // Stores the finishing text on the activity as well as showing it, so it can be used
            // again later.
            PowerSavingActivity.setFinishDesc(this.activity, newText);
            PowerSavingActivity.setScanStage(this.activity, 3);
        }

        PowerSavingActivity.getScanningLayout(this.activity).setDesc(newText);
    }
}

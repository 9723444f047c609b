/*
 * Passes the result view's finish callback on to ProcessManagerActivity.onResultFinished for the
 * wrapped activity. It is separate from the stage-level callback handled by
 * ProcessManagerResultListener.
 */
package app.boost.counter;

import com.ex.boost.ProcessManagerActivity;
import com.special.widgets.view.result.NewRpResultView;

public class ProcessManagerFinishListener implements NewRpResultView.FinishListener {

    public final ProcessManagerActivity activity;

    public ProcessManagerFinishListener(ProcessManagerActivity processManagerActivity) {
        activity = processManagerActivity;
    }

    @Override
    public void onFinish() {
        ProcessManagerActivity.onResultFinished(activity);
    }

}

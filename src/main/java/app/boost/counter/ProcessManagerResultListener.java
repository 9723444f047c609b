/*
 * When a stage of the result view finishes, turns its flipper to the second page and shows the
 * result panel on the same view.
 */
package app.boost.counter;

import com.ex.boost.ProcessManagerActivity;
import com.special.widgets.view.result.NewRpResultView;

public class ProcessManagerResultListener implements NewRpResultView.StageFinishListener {

    public final ProcessManagerActivity activity;

    public ProcessManagerResultListener(ProcessManagerActivity processManagerActivity) {
        activity = processManagerActivity;
    }

    @Override
    public void onFinish() {
        // Child indices start at zero, so 1 is the flipper's second child. It must exist for this
        // call to work.
        ProcessManagerActivity.getResultView(activity).flipper.setDisplayedChild(1);
        ProcessManagerActivity.getResultView(activity).resultPanel.show();
    }

}

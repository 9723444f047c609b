package app.boost.counter;

import com.ex.boost.ProcessManagerActivity;

public class ProcessManagerEndListener implements ProgressCounter.EndListener {

    public final ProcessManagerActivity activity;

    public ProcessManagerEndListener(ProcessManagerActivity processManagerActivity) {
        activity = processManagerActivity;
    }

    @Override
    public void end() {
        // Posts message 8 so the reaction runs later through the activity's handler, not inside
        // this callback.
        ProcessManagerActivity.getHandler(activity).sendMessage(ProcessManagerActivity.getHandler(activity).obtainMessage(8, null));
    }

}

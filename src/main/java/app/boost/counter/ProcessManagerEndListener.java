package app.boost.counter;

import com.ex.boost.ProcessManagerActivity;

public class ProcessManagerEndListener implements ProgressCounter.EndListener {

    public final ProcessManagerActivity activity;

    public ProcessManagerEndListener(ProcessManagerActivity processManagerActivity) {
        activity = processManagerActivity;
    }

    @Override
    public void end() {
        // Posts MSG_COUNTED so the reaction runs later through the activity's handler, not inside
        // this callback.
        ProcessManagerActivity.getHandler(activity).sendMessage(ProcessManagerActivity.getHandler(activity).obtainMessage(ProcessManagerActivity.MSG_COUNTED, null));
    }

}

/*
 * Waits for the activity's result view to be laid out, then tells it once, through onLayoutReady,
 * that its layout is ready.
 */
package app.boost.counter;

import android.view.ViewTreeObserver;

import com.ex.boost.ProcessManagerActivity;

public class ProcessManagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProcessManagerActivity activity;

    public ProcessManagerLayoutListener(ProcessManagerActivity processManagerActivity) {
        activity = processManagerActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so the listener unregisters itself first to
        // make the work below run only once per registration.
        ProcessManagerActivity.getResultView(activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ProcessManagerActivity.getResultView(activity).onLayoutReady();
    }

}

/*
 * Counts rapid taps through ClickTimer's shared state and fires the callback once the run of quick
 * taps reaches requiredCount. The timing gap is measured between consecutive taps, not across the
 * whole run.
 */
package e.p.egg;

import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public final int intervalMillis;

    public final int requiredCount;

    public final ClickTimer.EggClickCallback listener;
    public final View view;

    public DebouncedClickListener(int intervalMillis, int requiredCount, ClickTimer.EggClickCallback listener, View view) {
        this.intervalMillis = intervalMillis;
        this.requiredCount = requiredCount;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        long nowMillis = System.currentTimeMillis();
        // Worked case, requiredCount 8 and intervalMillis 1000: the first tap is more than 1000 ms
        // after the last stored time, so the count resets to 0. Each of the next eight taps within
        // 1000 ms raises it to 1..8, and at 8 the callback fires and the count resets. Nine quick
        // taps in all trigger it. A gap of 1000 ms or more starts over.
        if (nowMillis - ClickTimer.getLastClickTime() < intervalMillis) {
            ClickTimer.incrementClickCount();
            if (ClickTimer.getClickCount() == requiredCount) {
                listener.onClick(this.view);
                ClickTimer.setClickCount(0);
            }
        } else {
            ClickTimer.setClickCount(0);
        }
        // The time is stored on every tap, on both branches, so the gap is always measured against
        // the previous tap.
        ClickTimer.setLastClickTime(nowMillis);
    }
}

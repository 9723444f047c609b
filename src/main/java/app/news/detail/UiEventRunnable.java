/*
 * Wraps an event in a Runnable, so that whoever runs it passes the event to the fragment's
 * onEventInUiThread.
 */
package app.news.detail;

import event.Event;

public class UiEventRunnable implements Runnable {
    public final NewsFragment fragment;
    public final Event event;

    public UiEventRunnable(NewsFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        fragment.onEventInUiThread(event);
    }
}

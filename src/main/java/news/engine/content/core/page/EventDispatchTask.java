package news.engine.content.core.page;

import com.cm.content.almelor.ui.NewsBaseActivity;

import event.Event;

/**
 * Hands an event to a news activity on its UI thread.
 */
public class EventDispatchTask implements Runnable {
    public final NewsBaseActivity activity;
    public final Event event;

    public EventDispatchTask(NewsBaseActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.onEventHandled(event);
    }
}

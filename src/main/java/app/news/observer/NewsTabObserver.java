/*
 * Waits for its fragment's views to be ready, then unregisters itself and replays the launch
 * report and visible state on that fragment.
 */
package app.news.observer;

import java.util.Observable;
import java.util.Observer;

public class NewsTabObserver implements Observer {
    public final NewsTabFragment owner;

    public NewsTabObserver(NewsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable o, Object arg) {

        NewsTabFragment.getObserver(this.owner).deleteObserver(this);

        this.owner.reportLaunch();
        this.owner.setVisible(true);
    }
}

package app.home.list;

import app.screen.Logger;

/**
 * Runnable that logs and then shows the fragment's recycler view, so that step can be posted to
 * run later.
 */
public class ShowRecyclerViewTask implements Runnable {

    public final MainFragment fragment;

    public ShowRecyclerViewTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.d("MainFragment", "guide show recyclerview");
        fragment.showRecyclerView();
    }
}

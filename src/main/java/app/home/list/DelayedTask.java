package app.home.list;

/**
 * Wraps callLoadAdsAsync as a Runnable so it can be posted for later.
 */
public class DelayedTask implements Runnable {

    public final MainFragment fragment;

    public DelayedTask(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainFragment.callLoadAdsAsync(fragment);
    }
}

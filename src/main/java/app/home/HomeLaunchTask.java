/*
 * Runnable that asks the home router singleton to request a clean scan for the held home activity,
 * so the request can be posted to run later.
 */
package app.home;

import com.special.home.HomeActivity;

import app.router.HomeRouter;

public class HomeLaunchTask implements Runnable {

    public final HomeActivity activity;

    public HomeLaunchTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeRouter.getInstance().requestCleanScan(activity);
    }
}

/*
 * Deferred step that PermissionNavigator.scheduleCompletion posts: when run, it calls the helper's
 * launchGuide with the request and then sets the shared static PermissionNavigator.guideShown
 * flag.
 */
package app.permission.guide;

public class GuideRunnable implements Runnable {

    public final GuideIntentHelper helper;
    public final GuideRequest request;
    public final PermissionNavigator owner;

    public GuideRunnable(PermissionNavigator owner,GuideIntentHelper helper, GuideRequest request) {
        this.owner = owner;
        this.helper = helper;
        this.request = request;
    }

    @Override
    public void run() {
        helper.launchGuide(request);
        PermissionNavigator.guideShown = true;
    }
}

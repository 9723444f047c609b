/*
 * Entry point that builds a GuideRequest with PermissionGuideBuilder and hands it straight to a
 * new PermissionNavigator. Unmapped, null or empty names throw before any screen opens.
 */
package app.permission.guide;

import androidx.fragment.app.FragmentActivity;

public class PermissionRequester {
    public static void request(final FragmentActivity activity,
        String... permissionNames) {
        PermissionGuideBuilder permissionGuideBuilder = new PermissionGuideBuilder(activity);
        GuideRequest guideRequest = permissionGuideBuilder.buildGuide(activity, permissionNames);
        PermissionNavigator permissionNavigator = new PermissionNavigator();
        permissionNavigator.accept(guideRequest);
    }
}

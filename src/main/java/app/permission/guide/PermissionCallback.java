/*
 * Declares one callback, onResult, which receives a GuideRequest.
 */
package app.permission.guide;

public interface PermissionCallback {
    void onResult(GuideRequest guideRequest);
}

/*
 * Opens a permission settings screen for a GuideRequest, then schedules a follow-up step. accept
 * picks one GuideIntentHelper subclass from the RomUtils checks, asks it for an intent and starts
 * that intent on the request's context. After either that start or the app details fallback
 * succeeds, scheduleCompletion posts a GuideRunnable that runs launchGuide a second later and sets
 * guideShown. Each inner helper tries its candidate screens in a fixed order and returns the first
 * one that isIntentResolvable accepts, ending with buildAppDetailsIntent.
 */
package app.permission.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import device.VivoUtils;

/**
 * Opens the ROM specific permission settings page for a request, falling back to the
 * application details settings page.
 */
public final class PermissionNavigator implements
    ResultConsumer<GuideRequest> {

    /**
     * Set once the delayed guide step has run.
     */
    public volatile static boolean guideShown = false;

    /**
     * The checks run in order and the first true one wins, so a device that matches several gets
     * the earliest helper; the base GuideIntentHelper covers devices that match none.
     */
    @Override
    public void accept(GuideRequest request) {
        // Declared outside the try so the catch can still schedule with whichever helper was
        // assigned; if the failure came before assignment it stays null, and scheduleCompletion
        // then does nothing.
        GuideIntentHelper intentHelper = null;
        try {
            if (RomUtils.isMiui()) {
                intentHelper = new MiuiPermissionSettings();
            } else if (RomUtils.isHuawei()) {
                intentHelper = new HuaweiPermissionSettings();
            } else if (RomUtils.isMeizu()) {
                intentHelper = new MeizuPermissionSettings();
            } else if (RomUtils.isOppo()) {
                intentHelper = new OppoPermissionSettings();
            } else if (RomUtils.isVivo()) {
                intentHelper = new VivoPermissionSettings();
            } else if (RomUtils.isSamsung()) {
                intentHelper = new SamsungPermissionSettings();
            } else {
                intentHelper = new GuideIntentHelper();
            }
            // Any exception from building or starting the intent, such as
            // ActivityNotFoundException, sends control to the catch.
            Intent intent = intentHelper.buildIntent(request);
            request.getContext().startActivity(intent);
            scheduleCompletion(request,intentHelper);
        } catch (Exception e) {
            try {
                // If this direct app details start also throws, nothing is scheduled and the
                // failure is dropped.
                request.getContext().startActivity(buildAppDetailsIntent(request));
                scheduleCompletion(request,intentHelper);
            } catch (Exception e1) {
                // no settings page could be opened
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so accept must run on a thread that has
     * one, such as the main thread; the runnable fires after 1000 ms.
     */
    public void scheduleCompletion(GuideRequest request, GuideIntentHelper intentHelper) {
        if(intentHelper == null) return;
        new Handler().postDelayed(new GuideRunnable(this,intentHelper,request),1000);
    }

    /**
     * Targets the application details screen, with data built by Uri.fromParts as "package:"
     * followed by this app's package name; every inner helper also ends on it.
     */
    public final Intent buildAppDetailsIntent(GuideRequest request) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", request.getContext().getPackageName(), null));
        return intent;
    }

    /**
     * Tries three components of one system package, each in a fresh Intent that carries no extras.
     */
    public class HuaweiPermissionSettings extends GuideIntentHelper {

        @Override
        public Intent buildIntent(GuideRequest request) {
            Intent appIntent;
            appIntent = new Intent();
            appIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));

            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent = new Intent();
            appIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent = new Intent();
            appIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            return buildAppDetailsIntent(request);
        }
    }

    /**
     * Has a single candidate, an action plus an explicit component with the app's package in the
     * "packageName" extra.
     */
    public class MeizuPermissionSettings extends GuideIntentHelper {

        @Override
        public Intent buildIntent(GuideRequest request) {
            Intent appIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            appIntent.putExtra("packageName", request.getContext().getPackageName());
            appIntent.setComponent(new ComponentName("com.meizu.safe",
                "com.meizu.safe.security.AppSecActivity"));
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            return buildAppDetailsIntent(request);
        }
    }

    /**
     * Reuses one Intent: each setComponent replaces the previous target, while the "packagename"
     * extra set once stays on every candidate.
     */
    public class VivoPermissionSettings extends GuideIntentHelper {

        @Override
        public Intent buildIntent(GuideRequest request) {
            Intent appIntent = new Intent();
            appIntent.setClassName("com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.FloatWindowManager");
            appIntent.putExtra("packagename", request.getContext().getPackageName());
            // When VivoUtils.isVivoOs4() is true, no candidate is tried and the app details screen
            // is returned.
            if(VivoUtils.isVivoOs4()){
                return buildAppDetailsIntent(request);
            }
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }

            appIntent.setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"));
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent.setComponent(new ComponentName("com.android.packageinstaller",
                "com.android.packageinstaller.permission.ui.ManagePermissionsActivity"));
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            return buildAppDetailsIntent(request);
        }
    }

    /**
     * Reuses one Intent for four candidates; each setClassName replaces the component, and the
     * "packageName" extra carries over to all of them.
     */
    public class OppoPermissionSettings extends GuideIntentHelper {

        @Override
        public Intent buildIntent(GuideRequest request) {
            Intent appIntent = new Intent();
            appIntent.putExtra("packageName", request.getContext().getPackageName());
            appIntent.setClassName("com.coloros.securitypermission",
                "com.coloros.securitypermission.permission.singlepage.PermissionTabActivity");
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent.setClassName("com.color.safecenter",
                "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent.setClassName("com.coloros.safecenter",
                "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent.setClassName("com.oppo.safe",
                "com.oppo.safe.permission.PermissionAppListActivity");
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            return buildAppDetailsIntent(request);
        }
    }


    public class SamsungPermissionSettings extends GuideIntentHelper {

        @Override
        public Intent buildIntent(GuideRequest request) {
            Intent appIntent = new Intent();
            appIntent.setComponent(new ComponentName("com.samsung.android.packageinstaller",
                "com.android.packageinstaller.permission.ui.ManagePermissionsActivity"));
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            return buildAppDetailsIntent(request);
        }

    }

    /**
     * Goes from least to most specific on the same Intent: the action alone, then the action
     * limited to one package, then an explicit class, with the package restriction still set for
     * the last try.
     */
    public class MiuiPermissionSettings extends GuideIntentHelper {

        @Override
        public Intent buildIntent(GuideRequest request) {
            Intent appIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            appIntent.putExtra("extra_pkgname", request.getContext().getPackageName());
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent.setPackage("com.miui.securitycenter");
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            appIntent.setClassName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            if (isIntentResolvable(request.getContext(), appIntent)) {
                return appIntent;
            }
            return buildAppDetailsIntent(request);
        }

    }


}

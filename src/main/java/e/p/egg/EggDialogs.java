/*
 * Builds a dialog of hidden debug buttons and carries out the actions those buttons trigger.
 * showEggDialog inflates the button layout, disables every child, and attaches the shared
 * EggClickListener. It also stores the activity in a static weak reference. Later button taps read
 * that reference back through getActivity. Each action that needs a live activity checks that it
 * is still present and not finishing before it shows a dialog or starts an Intent.
 */
package e.p.egg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.special.base.application.BaseApplication;
import com.special.setting.R;

import app.launcher.ActivityLauncher;
import app.locale.LanguageInfo;
import app.config.AssetConfigCache;
import app.screen.BootTimeReporter;
import e.p.feedback.config.FeedbackConfig;

import java.lang.ref.WeakReference;

public class EggDialogs {

    /**
     * Static but weak, so the button actions can reach the activity that opened the dialog without
     * keeping it alive after it is destroyed.
     */
    public static WeakReference<Activity> activityRef;
    public static WeakReference getActivity() {
        return activityRef;
    }
    public static View.OnClickListener eggClickListener = new EggClickListener();



    public static void showEggDialog(Activity activity) {
        // It returns before storing the reference, so a finishing activity never becomes the
        // action target.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        View view  = activity.getLayoutInflater().inflate(R.layout.set_dialog_eggs,null);
        LinearLayout mLayoutContainer = (LinearLayout) view.findViewById(R.id.ll_eggs);
        WeakReference<LinearLayout> layoutRef = new WeakReference<>(mLayoutContainer);
        // Every direct child of the container starts disabled and shares one listener, which tells
        // the buttons apart by view id.
        for (int index = 0; index < mLayoutContainer.getChildCount(); ++index) {
            View v = mLayoutContainer.getChildAt(index);
            v.setEnabled(false);
            v.setOnClickListener(eggClickListener);
        }
        Button btnEgg6 = (Button) view.findViewById(R.id.btnEgg6);
        // Button 6 stays visible only when the feedback locale's country equals
        // LanguageInfo.taiwanCountry. In every other locale it is removed from the layout.
        if (!FeedbackConfig.getInstance()
                .getLocaleInfo(BaseApplication.getContext())
                .getCountry()
                .equals(LanguageInfo.taiwanCountry)) {
            btnEgg6.setVisibility(View.GONE);
        }
        Button btnEgg1 = (Button) view.findViewById(R.id.btnEgg1);
        new AlertDialog.Builder(activity).setTitle("Eggs").setView(view).setPositiveButton(R.string.set_confirm, null).show();
        // The no-argument Handler posts on the calling thread's Looper. DisplayInfo gets only a
        // weak reference to the container, 1000 ms after the dialog is shown.
        new Handler().postDelayed(new DisplayInfo(layoutRef), 1000L);
    }

    public static void showDeviceInfo(WeakReference activity) {
        showDeviceInfoDialog(activity);
    }

    public static void showDeviceInfoDialog(WeakReference<Activity> activity) {
        Activity dst = activity.get();
        if (dst == null || dst.isFinishing()) {
            return;
        }

        // The title shows the cn value from ActivityLauncher, and the body holds the full dump of
        // AssetConfigCache.
        new AlertDialog.Builder(dst)
                .setTitle("cn=" + ActivityLauncher.getCnValue())
                .setMessage(AssetConfigCache.getInstance().dumpAll())
                .setPositiveButton(R.string.set_confirm, null)
                .show();
    }

    public static void startAdTool(WeakReference<Activity> activity) {
        Activity dst = activity.get();
        if (dst == null || dst.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        // Builds an explicit Intent naming a class inside the app's own package and launches it
        // through ActivityLauncher.
        intent.setClassName(dst.getPackageName(), "com.alterel.adtool.AdToolActivity");
        ActivityLauncher.launch(dst, intent);
    }
    public static void launchPluginTest(WeakReference activity) {
        startPluginTest(activity);
    }

    public static void startPluginTest(WeakReference<Activity> activity) {
        Activity dst = activity.get();
        if (dst == null || dst.isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(dst.getPackageName(), "com.ijinshan.testplugin.PluginTestActivity");
        ActivityLauncher.launch(dst, intent);
    }
    public static void showBootTime(WeakReference activity) {
        showBootTimeDialog(activity);
    }

    public static void showBootTimeDialog(WeakReference<Activity> activity) {
        // The boot time and its detail are joined into one string and parsed as HTML before being
        // shown in the generic message dialog.
        CharSequence bootTime = Html.fromHtml(BootTimeReporter.getInstance().getBootTime() + BootTimeReporter.getInstance().getBootDetail());
        showMessageDialog(activity, bootTime);
    }


    public static void showTaskHint() {
        showTaskToast();
    }

    public static void showTaskToast() {
        CharSequence text = "task it easy please !";
        // The toast uses the application context, so it needs no live activity, unlike the other
        // actions.
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        // Showing the hint also sets the operation-team test flag id to 1 in FeedbackConfig.
        FeedbackConfig.getInstance().setOperationTeamTestFlagId(1);
    }


    /**
     * Shared by the boot-time action. The title is fixed as "BootTime" whatever the message is.
     */
    public static void showMessageDialog(WeakReference<Activity> activity, CharSequence msg) {
        Activity dst = activity.get();
        if (dst == null || dst.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(dst)
                .setTitle("BootTime")
                .setMessage(msg)
                .setPositiveButton(R.string.set_confirm, null)
                .show();
    }

}

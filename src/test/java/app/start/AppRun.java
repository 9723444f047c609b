package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The README's start command: runs the app under Robolectric the way a device does. Robolectric
 * creates the manifest's Application; this then starts the launcher activity, and each activity
 * (and service) that the app itself starts after it, and saves a PNG of each screen it shows under
 * target/screens/. Not part of the test run (surefire leaves it out); run it with
 * {@code mvn -q test -Dtest=AppRun [-Dapp.route=/path] [-Dapp.extras=k=v,...] [-Dapp.storage=DIR]}.
 *
 * <ul>
 * <li>app.route: an ARouter path opened from the home screen once it shows, as a card would;</li>
 * <li>app.intent: instead, an intent opened from home: an action, or an activity's class name;</li>
 * <li>app.extras: string extras for that route or intent;</li>
 * <li>app.storage: a folder that serves as the device's external storage;</li>
 * <li>app.seconds: how long each screen is given to work (default 8);</li>
 * <li>app.network=off: the device is off line instead.</li>
 * </ul>
 * The stand-in servers of stubs/ that the app talks to are started on their ports first, and
 * the server.* settings point the app at them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private static final int MAX_SCREENS = 12;
    private static final File SCREENS = new File("target/screens");

    @BeforeClass
    public static void startHost() throws Exception {
        StandInServers.startAll();
        String storage = System.getProperty("app.storage");
        if (storage != null) {
            File dir = new File(storage).getAbsoluteFile();
            dir.mkdirs();
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(dir.getPath()));
        }
    }

    @Test
    public void run() throws Exception {
        SCREENS.mkdirs();
        // A device draws a frame each 16 ms as time passes; Robolectric by default draws the next
        // one at once, so a screen whose animation never ends (the Wi-Fi scan) never lets the
        // clock stop.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        if ("off".equals(System.getProperty("app.network"))) {
            goOffline(app);
        } else {
            goOnline(app);
        }
        serveBoundServices(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        Deque<Intent> pending = new ArrayDeque<>();
        pending.add(launch);
        List<ActivityController<?>> shown = new ArrayList<>();
        boolean routeOpened = false;
        int n = 0;
        while (!pending.isEmpty() && n < MAX_SCREENS) {
            Intent intent = pending.poll();
            Class<?> cls = componentClass(app, intent);
            if (cls == null) {
                System.out.println("no component for " + intent);
                continue;
            }
            if (Service.class.isAssignableFrom(cls)) {
                Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
                System.out.println("service   " + cls.getName());
                continue;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
            shown.add(controller);
            Activity activity = controller.get();
            System.out.println("activity  " + cls.getName());
            // its first frame lays the screen out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            save(activity, ++n, "");
            work();
            answerDialog(n);
            work();
            grantAsked(app, activity);
            if (!activity.isFinishing()) {
                save(activity, n, "-later");
            }
            if (!routeOpened && isHome(activity)) {
                showTabs(activity, n);
                routeOpened = openFromHome(activity);
                work();
            }
            collectStarted(app, pending);
        }
        for (ActivityController<?> c : shown) {
            if (!c.get().isFinishing()) {
                System.out.println("showing   " + c.get().getClass().getName());
            }
        }
    }

    /**
     * A dialog that the screen shows (a consent, a permission ask) is saved, then answered with
     * its positive button, as a user going on would; -Dapp.dialogs=leave leaves it open.
     */
    private static void answerDialog(int n) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        save(dialog.getWindow().getDecorView(), n, "dialog");
        if ("leave".equals(System.getProperty("app.dialogs"))) {
            return;
        }
        Button positive = null;
        if (dialog instanceof android.app.AlertDialog) {
            positive = ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            positive = ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        View button = positive != null ? positive : findOkButton(dialog.getWindow().getDecorView());
        if (button != null) {
            System.out.println("dialog    answered: "
                    + (button instanceof android.widget.TextView ? ((android.widget.TextView) button).getText() : "OK"));
            button.performClick();
        }
    }

    /** The app's own dialogs: the clickable view whose id names it the OK or confirm button. */
    private static View findOkButton(View view) {
        if (view.isClickable() && view.getId() > 0) {
            String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase();
            if (name.contains("ok") || name.contains("confirm") || name.contains("positive")) {
                return view;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findOkButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device is on line through Wi-Fi, its networks reporting their type names as a device's
     * do (Robolectric's default ones have none, which the app's network checks read).
     */
    public static void goOnline(Application app) {
        setNetworks(app, true);
    }

    /** The device is off line (-Dapp.network=off): its networks named, none connected or active. */
    public static void goOffline(Application app) {
        setNetworks(app, false);
    }

    private static void setNetworks(Application app, boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        String[] names = {"MOBILE", "WIFI"};
        for (int type = 0; type < 2; type++) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(
                    online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                    online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(cm).setNetworkInfo(type, info);
            if (type == ConnectivityManager.TYPE_WIFI) {
                shadowOf(cm).setActiveNetworkInfo(online ? info : null);
            }
        }
    }

    /**
     * The app's own services that it binds: Android creates one on bindService and hands back its
     * binder; Robolectric needs the binder up front, so each is created here.
     */
    private static void serveBoundServices(Application app) throws Exception {
        for (String name : new String[] {"com.alterel.CleanService"}) {
            Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
            Service service = Robolectric.buildService(cls).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls),
                    service.onBind(new Intent(app, cls)));
        }
    }

    /**
     * A runtime permission that the screen asked for is granted, as a user going on would (the
     * system's own ask has no dialog here), and the screen gets the answer.
     */
    private static void grantAsked(Application app, Activity activity) throws InterruptedException {
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        if (ask == null || "leave".equals(System.getProperty("app.dialogs"))) {
            return;
        }
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[ask.requestedPermissions.length]);
        System.out.println("permission granted: " + String.join(", ", ask.requestedPermissions));
        work();
    }

    private static boolean isHome(Activity activity) {
        return activity.getClass().getName().equals("com.special.home.HomeActivity");
    }

    /**
     * Taps each tab of the home screen's tab bar in turn, as a user would, and saves its page and
     * a dialog that the page shows (answered as the screens' own are).
     */
    private static void showTabs(Activity home, int n) throws Exception {
        android.view.ViewGroup tabs = home.findViewById(com.special.home.R.id.home_tab_view);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            work();
            // The pager's smooth scroll moves on when the screen draws, which Robolectric's frames
            // do not do: one drawing settles it, and the frames that follow lay the page out.
            View decor = home.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            work();
            save(home, n, "-tab" + i);
            answerDialog(n);
        }
    }

    private static boolean openFromHome(Activity home) {
        String route = System.getProperty("app.route");
        String target = System.getProperty("app.intent");
        if (route != null) {
            com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(route);
            for (String[] kv : extras()) {
                postcard.withString(kv[0], kv[1]);
            }
            Object result = postcard.navigation(home);
            System.out.println("route     " + route + " -> " + (result == null ? "started" : result));
            return true;
        }
        if (target != null) {
            Intent intent = target.contains(".") && !target.contains("intent.action")
                    ? new Intent().setClassName(home, target) : new Intent(target);
            for (String[] kv : extras()) {
                intent.putExtra(kv[0], kv[1]);
            }
            home.startActivity(intent);
            return true;
        }
        return false;
    }

    private static List<String[]> extras() {
        List<String[]> list = new ArrayList<>();
        String extras = System.getProperty("app.extras", "");
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                list.add(new String[] {kv.substring(0, eq), kv.substring(eq + 1)});
            }
        }
        return list;
    }

    /** Lets the screen work: the main looper's clock moves on while the app's own threads run. */
    private static void work() throws InterruptedException {
        int seconds = Integer.getInteger("app.seconds", 8);
        for (int i = 0; i < seconds * 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    private static void collectStarted(Application app, Deque<Intent> pending) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            pending.add(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            pending.add(next);
        }
    }

    private static Class<?> componentClass(Application app, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                info = app.getPackageManager().resolveService(intent, 0);
            }
            if (info == null) {
                return null;
            }
            String name = info.activityInfo != null ? info.activityInfo.name : info.serviceInfo.name;
            component = new ComponentName(app, name);
        }
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void save(Activity activity, int n, String suffix) throws Exception {
        save(activity.getWindow().getDecorView(), n, activity.getClass().getSimpleName() + suffix);
    }

    private static void save(View decor, int n, String name) throws Exception {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", n, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen    " + file);
    }

    /**
     * The stand-in servers of stubs/, each started on its own port when it is in the build, with
     * the setting that points the app at it: class, port, setting, value.
     */
    static final class StandInServers {
        private static final String[][] SERVERS = {
            {"statsserver.StatsServer", "18081", "server.stats", "http://127.0.0.1:18081/report"},
            {"feedbackserver.FeedbackServer", "18082", "server.feedback", "http://127.0.0.1:18082"},
            {"newsserver.NewsServer", "18083", "server.news", "http://127.0.0.1:18083"},
            {"weatherserver.WeatherServer", "18084", "server.weather", "http://127.0.0.1:18084"},
            {"speedtest.server.SpeedTestServer", "18085", "server.speedtest", "http://127.0.0.1:18085"},
            {"stub.download.DownloadServer", "18088", "server.download", "http://127.0.0.1:18088"},
            {"stub.update.UpdateServer", "18086", "server.update", "http://127.0.0.1:18086"},
            {"breachserver.BreachServer", "18087", "server.breach", "http://127.0.0.1:18087"},
        };

        static void startAll() throws Exception {
            for (String[] entry : SERVERS) {
                Class<?> server;
                try {
                    server = Class.forName(entry[0]);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                int port = Integer.parseInt(entry[1]);
                try {
                    server.getMethod("start", int.class).invoke(null, port);
                } catch (NoSuchMethodException e) {
                    server.getMethod("start", int.class, File.class).invoke(null, port, null);
                }
                if (System.getProperty(entry[2]) == null) {
                    System.setProperty(entry[2], entry[3]);
                }
                System.out.println("server    " + entry[0] + " on " + port);
            }
        }
    }
}

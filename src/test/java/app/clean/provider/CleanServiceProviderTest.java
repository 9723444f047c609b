package app.clean.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.special.clean.CleanGarbageActivityTest;
import com.special.clean.PreScanService;
import com.special.home.HomeActivity;
import com.special.home.card.headerview.JunkMainHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.home.header.MainHeaderFactory;
import app.home.list.MainFragment;
import app.prescan.alterel.CleanPrefs;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceProviderTest {

    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeStartPreScansTheJunkButtonStopsItAndTheHeaderShowsTheJunk() throws Exception {
        CleanGarbageActivityTest.serveCleanService(app);
        CleanPrefs.getInstance().setAlteRelUpdateCheckTime(System.currentTimeMillis());
        CleanGarbageActivityTest.lay("Download/setup.apk", 400 * 1024);

        // without storage permission the home's start does not pre-scan
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(nextPreScan());
        home.destroy();

        // with it, the next start pre-scans; the junk button stops that scan before it ends
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Intent start = nextPreScan();
        assertEquals(PreScanService.ACTION_START, start.getAction());
        MainFragment tab = CleanGarbageActivityTest.homeTab(home.get());
        ServiceController<PreScanService> stopped = Robolectric.buildService(PreScanService.class, start).create()
                .startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        CleanGarbageActivityTest.openFromHomeJunkButton(app, tab);
        Intent stop = nextPreScan();
        assertEquals(PreScanService.ACTION_STOP, stop.getAction());
        stopped.withIntent(stop).startCommand(0, 2);
        assertNull(stopped.get().scanner);
        assertTrue(shadowOf(stopped.get()).isStoppedBySelf());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, CleanPrefs.getInstance().getPreCleanLastTime());
        stopped.destroy();
        home.destroy();

        // the next start's pre-scan runs to its end: the junk size reaches the home header
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        start = nextPreScan();
        final ServiceController<PreScanService> service = Robolectric.buildService(PreScanService.class, start)
                .create().startCommand(0, 1);
        CleanGarbageActivityTest.waitFor(() -> service.get().scanner == null);
        assertEquals(400 * 1024, CleanPrefs.getInstance().getPreCleanSize());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();

        JunkMainHeaderView header = (JunkMainHeaderView) MainHeaderFactory.createHeader(home.get());
        header.updateHeaderState(new FrameLayout(home.get()));
        assertEquals("400", header.temperatureText.getText().toString());
        assertEquals("KB", header.garbageUnitText.getText().toString());
        home.destroy();

        // within six hours of that pre-scan, the next start leaves it be
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(nextPreScan());
        home.destroy();
    }

    /** The last pre-scan request that the app made, if any. */
    private Intent nextPreScan() {
        Intent found = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PreScanService.class.getName())) {
                found = next;
            }
        }
        return found;
    }
}

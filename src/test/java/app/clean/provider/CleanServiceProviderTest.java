package app.clean.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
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

import app.home.HomeLaunchTask;
import app.home.header.MainHeaderFactory;
import app.prescan.alterel.CleanPrefs;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceProviderTest {

    @Test
    public void homeStartPreScansAndTheHeaderShowsTheJunk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CleanGarbageActivityTest.serveCleanService(app);
        CleanPrefs.getInstance().setAlteRelFrequency(System.currentTimeMillis());
        CleanGarbageActivityTest.lay("Download/setup.apk", 400 * 1024);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(app).clearStartedServices();

        // without storage permission the pre-scan does not start
        new HomeLaunchTask(home).run();
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new HomeLaunchTask(home).run();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PreScanService.ACTION_START, start.getAction());
        final PreScanService service = Robolectric.buildService(PreScanService.class, start).create()
                .startCommand(0, 1).get();
        CleanGarbageActivityTest.waitFor(() -> service.scanner == null);
        assertEquals(400 * 1024, CleanPrefs.getInstance().getPreCleanSize());
        assertTrue(shadowOf(service).isStoppedBySelf());

        JunkMainHeaderView header = (JunkMainHeaderView) MainHeaderFactory.createHeader(home);
        header.updateHeaderState(new FrameLayout(home));
        assertEquals("400", header.temperatureText.getText().toString());
        assertEquals("KB", header.garbageUnitText.getText().toString());

        // within six hours of that pre-scan, the next start leaves it be
        shadowOf(app).clearStartedServices();
        new HomeLaunchTask(home).run();
        assertNull(shadowOf(app).getNextStartedService());
    }
}

package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.home.IHomeProvider;
import com.special.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeProviderImplTest {

    @Test
    public void homeServiceTellsHomeStateAndOpensACityOnTheWeatherTab() {
        IHomeProvider home = (IHomeProvider) ARouter.getInstance().build("/home/service").navigation();
        assertTrue(home.isHomeSupported());

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(home.isHomeActive());
        assertTrue(home.isHomeVisible());

        home.openCity(controller.get(), "101010100");
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tab_type", 0));
        assertEquals("101010100", opened.getStringExtra("weather_cityid"));

        controller.pause();
        assertFalse(home.isHomeVisible());
        controller.stop().destroy();
        assertFalse(home.isHomeActive());
    }
}

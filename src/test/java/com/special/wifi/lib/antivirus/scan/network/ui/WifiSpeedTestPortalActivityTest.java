package com.special.wifi.lib.antivirus.scan.network.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.alterel.wifi.R;
import com.special.home.HomeActivity;
import com.special.wifi.lib.antivirus.scan.WiFiBoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.home.list.MainFragment;
import app.home.list.MainListViewHolder;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.util.link.ApLinkConstants.NetworkStatus;
import app.wifi.util.link.WifiRecordStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class WifiSpeedTestPortalActivityTest {

    /** The home screen's Wi-Fi card opens the portal (the screen is tall enough to bind every card). */
    public static ActivityController<WifiSpeedTestPortalActivity> openFromHomeCard() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainFragment main = (MainFragment) home.getCurrentFragment();
        int wifiCard = 0;
        while (main.items.get(wifiCard).getFuncType() != 8) {
            wifiCard++;
        }
        ((MainListViewHolder) main.mainList.findViewHolderForAdapterPosition(wifiCard)).container.performClick();
        Intent opened;
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (opened.getComponent() == null || !opened.getComponent().getClassName().equals(WifiSpeedTestPortalActivity.class.getName()));
        assertEquals(3, opened.getIntExtra("enter_from", 0));
        homeScreen.destroy();
        return Robolectric.buildActivity(WifiSpeedTestPortalActivity.class, opened).setup();
    }

    /** A speed test of HomeNet just now that measured 512 KB/s, stored as WifiSpeedTestActivity stores it. */
    public static void recordTest() {
        WifiRecordStore store = WifiRecordStore.getInstance();
        SQLiteDatabase db = store.openDatabase();
        store.updateApLinkData(db, WifiUtils.encodeUrl("HomeNet"), "[WPA-PSK]", NetworkStatus.UNKNOWN, false, 512 * 1024);
        store.closeDatabase(db);
    }

    /** The portal shows the network, its signal and its last test; its buttons open the test and the boost. */
    @Test
    public void showsTheNetworkAndItsLastTest() {
        WifiSpeedTestActivityTest.connectWifi();
        recordTest();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<WifiSpeedTestPortalActivity> controller = openFromHomeCard();
        WifiSpeedTestPortalActivity portal = controller.get();
        Application app = RuntimeEnvironment.getApplication();

        assertEquals("HomeNet", portal.ssidView.getText().toString());
        assertEquals(portal.getString(R.string.wifi_portal_signal, 4, -50), portal.signalView.getText().toString());
        assertEquals(View.VISIBLE, portal.resultCard.getVisibility());
        assertTrue(portal.lastTestView.getText().toString().endsWith(": 512 KB/s"));

        portal.findViewById(R.id.portal_rescan).performClick();
        Intent test = shadowOf(portal).getNextStartedActivityForResult().intent;
        assertEquals(WifiSpeedTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(3, test.getIntExtra("enter_from", 0));

        portal.findViewById(R.id.portal_boost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(WiFiBoostActivity.class.getName(), boost.getComponent().getClassName());
        assertEquals("HomeNet", boost.getStringExtra("ssid"));
        // 512 KB/s is below the 1 MB/s that needs no boost
        assertTrue(boost.getBooleanExtra("need_boost", false));

        // Disconnect asks first; keeping the network only closes the question
        portal.findViewById(R.id.portal_disconnect).performClick();
        assertEquals("HomeNet", portal.disconnectDialog.titleView.getText().toString());
        portal.disconnectDialog.okButton.performClick();
        assertFalse(portal.dialogShown);
        portal.findViewById(R.id.portal_disconnect).performClick();
        portal.disconnectDialog.cancelButton.performClick();
        assertFalse(portal.disconnectDialog.dialog.isShowing());
        controller.destroy();
    }

    /** Disconnect works before the location permission is given, and the page stays. */
    @Test
    public void disconnectsWithoutLocation() {
        WifiSpeedTestActivityTest.connectWifi();
        ActivityController<WifiSpeedTestPortalActivity> controller = openFromHomeCard();
        WifiSpeedTestPortalActivity portal = controller.get();
        portal.findViewById(R.id.portal_disconnect).performClick();
        portal.disconnectDialog.cancelButton.performClick();
        assertFalse(portal.disconnectDialog.dialog.isShowing());
        assertFalse(portal.isFinishing());
        controller.destroy();
    }

    /** Without the location permission the portal asks for it, and follows the network once it is given. */
    @Test
    public void asksForLocationFirst() {
        WifiSpeedTestActivityTest.connectWifi();
        ActivityController<WifiSpeedTestPortalActivity> controller = openFromHomeCard();
        WifiSpeedTestPortalActivity portal = controller.get();
        assertTrue(portal.requestingPermission);
        assertEquals("", portal.ssidView.getText().toString());
        assertFalse(portal.receiversRegistered);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        portal.onRequestPermissionsResult(WifiSpeedTestPortalActivity.REQUEST_LOCATION,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        assertFalse(portal.requestingPermission);
        assertEquals("HomeNet", portal.ssidView.getText().toString());
        controller.destroy();
    }
}

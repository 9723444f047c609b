package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ad.view.AdContainer;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.ads.sdk.model.AdOperatorListener;
import app.ads.sdk.request.listener.AdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    final List<AdData> served = new ArrayList<>();
    final List<Integer> errors = new ArrayList<>();

    @After
    public void fill() {
        System.clearProperty("stub.pangle.fill");
    }

    AdData fetch(String posId) throws Exception {
        AdData ad = AdManager.getInstance().loadAd(posId, new AdLoadListener() {
            @Override
            public void onSuccess(List<AdData> ads) { served.addAll(ads); }

            @Override
            public void onError(AdError3 error) { errors.add(error.getErrorCode()); }
        }, false);
        for (int i = 0; i < 500 && ad == null && served.isEmpty() && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ad != null ? ad : served.isEmpty() ? null : served.get(0);
    }

    @Test
    public void feedPositionLoadsThenServesItsCacheAndShowsTheAd() throws Exception {
        AdData first = fetch(AdPosition.LOCKER_MAIN);
        assertNotNull(errors.toString(), first);
        assertEquals(3, first.getSource());
        // the load fills the cache (the networks answer one by one): then a fetch is answered at once
        served.clear();
        AdData cached = null;
        for (int i = 0; i < 500 && cached == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            cached = AdManager.getInstance().loadAd(AdPosition.LOCKER_MAIN, null, false);
            Thread.sleep(cached == null ? 10 : 0);
        }
        assertNotNull(cached);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdContainer view = AdManager.getInstance().createAdView(activity, first, null, null);
        final int[] action = {-1};
        view.setAdOperatorListener(new AdOperatorListener() {
            @Override
            public void onOperate(int a, View v, AdData ad) { action[0] = a; }
        });
        activity.setContentView(view.getView());
        view.show();
        assertTrue(first.reported);
        view.getView().performClick();
        assertEquals(0, action[0]);
    }

    @Test
    public void withoutPangleFillAnotherNetworkServes() throws Exception {
        System.setProperty("stub.pangle.fill", "false");
        AdData ad = fetch(AdPosition.RESULT_PAGE);
        assertNotNull(errors.toString(), ad);
        assertTrue(ad.getSource() == 2 || ad.getSource() == 4);
        assertNull(AdManager.getInstance().loadAd(AdPosition.RESULT_PAGE + "x", null, false));
    }
}

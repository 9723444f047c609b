package ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    final List<String> events = new ArrayList<>();

    @After
    public void freshManager() {
        fill();
        InterstitialAdManager.instance = null;
    }

    static void fill() {
        System.clearProperty("stub.pangle.fill");
        System.clearProperty("stub.gdt.fill");
    }

    IInterstitialLoadListener recorder(final Runnable afterError) {
        return new IInterstitialLoadListener() {
            @Override
            public void onAdLoad(IInterstitialAd ad) { events.add("loaded"); }

            @Override
            public void onError(int errorCode, String error) {
                events.add("error");
                afterError.run();
            }
        };
    }

    @Test
    public void aFetchRetriedFromItsErrorGetsTheRetrysAd() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        System.setProperty("stub.pangle.fill", "false");
        System.setProperty("stub.gdt.fill", "false");
        InterstitialAdManager.getInstance().fetchAd(activity, "interstitial", recorder(() -> {
            // the networks have an ad again when the caller retries
            fill();
            InterstitialAdManager.getInstance().fetchAd(activity, "interstitial", recorder(() -> { }));
        }));
        for (int i = 0; i < 500 && !events.contains("loaded"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[error, loaded]", events.toString());
    }
}

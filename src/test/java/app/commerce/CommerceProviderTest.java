package app.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.commerce.InterstitialActivity;
import com.special.connector.commerce.ICommerceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.evmetor.callback.FinishCallback;

@RunWith(RobolectricTestRunner.class)
public class CommerceProviderTest {

    static void runUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static TextView findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void interstitialShowsTheNetworksAdAndClosesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICommerceProvider provider = (ICommerceProvider) ARouter.getInstance().build("/commerce/service").navigation();
        provider.onAppStart(1);
        final boolean[] finished = {false};
        provider.showInterstitial(0, true, 0L, 256, new FinishCallback() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<InterstitialActivity> controller = Robolectric.buildActivity(InterstitialActivity.class, started).setup();
        final InterstitialActivity activity = controller.get();
        runUntil(() -> activity.adData != null && activity.container.getChildCount() > 0);

        // the position's first network (Pangle) answered; its ad is on screen with a Close button
        assertTrue(findText(activity.container, "Pangle ad") != null);
        Button close = (Button) findText(activity.container, "Close");
        close.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(finished[0]);
    }
}

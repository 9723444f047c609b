package com.special.widgets.view.result;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewRpResultViewTest {

    @Test
    public void cancelledRingShowsNoResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewRpResultView view = new NewRpResultView(activity);
        final List<String> events = new ArrayList<>();
        view.setOnFinishListener(new NewRpResultView.OnFinishListener() {
            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        view.start();
        view.progressAnimator.animator.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(0, events.size());
        assertEquals(null, view.resultAnimator);
    }
}

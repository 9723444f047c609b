package com.ex.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.cpu.ICpuPovider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.AppPrefs;
import boost.temperature.TemperatureHelper;

@RunWith(RobolectricTestRunner.class)
public class CpuNormalActivityTest {

    @Test
    public void coolerCardReadsTheBatteryTemperatureCoolsAndKeepsTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        // 45.0 °C, above the 40 °C limit, is shown as it is
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 450));

        ICpuPovider provider = (ICpuPovider) ARouter.getInstance().build("/cpu/CpuNormalActivity").navigation();
        provider.startCpuActivity(app, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        CpuNormalActivity activity = Robolectric.buildActivity(CpuNormalActivity.class, started).setup().get();
        assertEquals(45, activity.temperature);
        assertEquals("45°C", activity.temperatureText.getText().toString());

        for (int i = 0; i < 200 && !activity.resultFinished; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.resultFinished);
        assertEquals(1f, activity.percentView.percent, 0f);
        assertEquals(1, activity.resultLayout.viewFlipper.getDisplayedChild());
        assertEquals("Cooled to 42°C", activity.resultLayout.resultText.getText().toString());
        // the home header shows the cooled temperature for the next minutes
        assertEquals(42, AppPrefs.getInstance().getCpuLastCleanTemp());
        assertEquals(42f, TemperatureHelper.computeTemperatures(true)[1], 0f);
    }
}

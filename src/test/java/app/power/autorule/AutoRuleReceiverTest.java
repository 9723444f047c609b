package app.power.autorule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alterel.boost.sceneengine.autorule.AutoRuleTrigger;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.special.base.service.PermanentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Arrays;

import weather.notification.NotificationHelperFactory;
import weather.notification.PermanentWeatherNotification;

@RunWith(RobolectricTestRunner.class)
public class AutoRuleReceiverTest {

    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(AutoRuleTrigger.getInst().mHandlerThread.getLooper()).idle();
    }

    static ProcessModel model(String pkg) {
        ProcessModel model = new ProcessModel();
        model.mPkgName = pkg;
        return model;
    }

    @Test
    public void screenOffClearsTheLastAutoModelsAfterTheDelayUnlessTheScreenComesBackFirst() {
        AutoRuleTrigger.gs_Inst = null;
        android.content.Context app = RuntimeEnvironment.getApplication();
        // the app's long-lived service starts the auto rule
        ServiceController<PermanentService> service = Robolectric.buildService(PermanentService.class).create();
        AutoRuleManager manager = (AutoRuleManager) AutoRuleTrigger.getInst().getIAutoRuleManager();
        manager.addAutoProcessModel(model("com.example.game"));

        // screen off, back on before the 30 s delay: the trigger is cancelled
        pass(1000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        pass(10_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        pass(30_000);
        assertEquals(1, manager.getLastAutoProcessModels().size());

        // screen off for longer than the delay: the auto pass runs and drops the last models
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        pass(31_000);
        assertEquals(0, manager.getLastAutoProcessModels().size());
        service.destroy();
        // The service attached itself to the permanent notification, which a new process lacks.
        PermanentWeatherNotification.instanceHolder = new NotificationHelperFactory();
    }

    @Test
    public void lastAutoModelsListTheShownOnesBeforeTheHiddenEvenWhenTicked() {
        AutoRuleTrigger.gs_Inst = null;
        ServiceController<PermanentService> service = Robolectric.buildService(PermanentService.class).create();
        AutoRuleManager manager = (AutoRuleManager) AutoRuleTrigger.getInst().getIAutoRuleManager();
        ProcessModel shown = model("com.example.game");
        ProcessModel hidden = model("com.example.sync");
        hidden.mIsHide = true;
        hidden.setChecked(true);
        manager.addAutoProcessModel(hidden);
        manager.addAutoProcessModel(shown);
        assertEquals(Arrays.asList(shown, hidden), manager.getLastAutoProcessModels());
        service.destroy();
        PermanentWeatherNotification.instanceHolder = new NotificationHelperFactory();
    }
}

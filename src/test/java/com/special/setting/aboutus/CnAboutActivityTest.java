package com.special.setting.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.special.setting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.alibaba.android.arouter.launcher.ARouter;

@RunWith(RobolectricTestRunner.class)
public class CnAboutActivityTest {

    @Test
    public void fastTapsOnTheLogoOpenTheEggDialog() {
        // reached the way the home footer's about button reaches it
        ARouter.getInstance().build("/setting/CnAboutActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CnAboutActivity about = (CnAboutActivity) Robolectric.buildActivity(CnAboutActivity.class, intent).setup().get();
        View logo = about.findViewById(R.id.img_logo);

        // the first tap starts the run, eight fast ones after it open the dialog
        for (int i = 0; i < 8; i++) {
            logo.performClick();
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
        logo.performClick();
        AlertDialog eggs = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eggs.isShowing());

        // its buttons take taps only a moment after it shows
        View taskHint = eggs.findViewById(R.id.btnEgg5);
        assertFalse(taskHint.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(taskHint.isEnabled());
        taskHint.performClick();
        assertEquals("task it easy please !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyLinkOpensTheAgreementPage() {
        CnAboutActivity about = Robolectric.buildActivity(CnAboutActivity.class).setup().get();
        about.findViewById(R.id.tv_privacy_policy).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.special.splash.SplashWebViewActivity", web.getComponent().getClassName());
        assertEquals(6, web.getIntExtra("launch", 0));
    }
}

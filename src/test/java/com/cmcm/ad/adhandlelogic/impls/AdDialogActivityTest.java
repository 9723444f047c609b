package com.cmcm.ad.adhandlelogic.impls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.cmcm.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.download.dialog.AppInstaller;

@RunWith(RobolectricTestRunner.class)
public class AdDialogActivityTest {

    @Test
    public void downloadedAdAppIsInstalledMissingOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "ad_app.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        AppInstaller.getInstance().installOrDownload(app, apk.getPath(), "com.example.adapp");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        AppInstaller.getInstance().installOrDownload(app, new File(app.getCacheDir(), "gone.apk").getPath(), "com.example.gone");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** A download tip opened before the last one's close has gone through still reports its answer. */
    @Test
    public void aTipOpenedWhileTheLastClosesReportsItsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> answers = new ArrayList<>();
        AdDialogActivity.startDownloadTipInUi(app, null, "first", "tip", answers::add);
        ActivityController<AdDownloadTipActivityInUi> first = Robolectric.buildActivity(AdDownloadTipActivityInUi.class, shadowOf(app).getNextStartedActivity()).setup();
        first.get().findViewById(R.id.btn_dialog_ok).performClick();
        AdDialogActivity.startDownloadTipInUi(app, null, "second", "tip", answers::add);
        ActivityController<AdDownloadTipActivityInUi> second = Robolectric.buildActivity(AdDownloadTipActivityInUi.class, shadowOf(app).getNextStartedActivity()).setup();
        first.pause().stop().destroy();
        second.get().findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals(Arrays.asList(1, 1), answers);
        second.pause().stop().destroy();
    }
}

package com.cmcm.ad.adhandlelogic.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cmcm.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import ad.download.dialog.AppInstaller;
import app.ad.sdk.download.click.DownloadAdClickHandler;

@RunWith(RobolectricTestRunner.class)
public class AdDialogActivityTest {

    @Test
    public void downloadAdClickAsksThenOkCloses() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadAdClickHandler.onClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdDownloadTipActivityInUi.class.getName(), started.getComponent().getClassName());
        AdDownloadTipActivityInUi tip = Robolectric.buildActivity(AdDownloadTipActivityInUi.class, started).setup().get();
        assertEquals(app.getString(R.string.adsdk_download_tip_message),
                ((TextView) tip.findViewById(R.id.tv_dialog_msg)).getText().toString());
        tip.findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(tip.isFinishing());
    }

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
}

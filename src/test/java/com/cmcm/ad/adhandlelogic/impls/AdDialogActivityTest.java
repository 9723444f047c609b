package com.cmcm.ad.adhandlelogic.impls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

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
}

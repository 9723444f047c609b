package com.alterel.keniu.security.update.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alterel.keniu.security.download.FeedbackSender;
import com.alterel.keniu.security.update.CommitClickListener;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.keniu.security.update.UpdateManifest;
import com.alterel.keniu.security.update.UpdateTask;
import com.alterel.prefs.AppPreferences;
import com.special.clean.CleanGarbageActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.prescan.alterel.AlteRelUtils;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void scanFetchesTheNewerDataCheckedAndSwapsItIn() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        CleanGarbageActivityTest.serveCleanService(app);
        AlteRelUtils.getInstance().bindCleanService(app);
        final String path = FileUtils.getInstance().getPath("residual_hf");
        CleanGarbageActivityTest.waitFor(() -> "1.0.0.2".equals(AppPreferences.getInstance(app).getFvValue(path)));

        File served = new File("stubs/update-server/data/residual_hf");
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(path).toPath()));

        // a file whose MD5 is not the one announced is not swapped in
        byte[] before = Files.readAllBytes(new File(path).toPath());
        CommitClickListener.UpdateInfo info = new CommitClickListener.UpdateInfo();
        info.suffix = UpdateChecker.DATA_PATH + "residual_hf";
        info.md5 = "00000000000000000000000000000000";
        info.version = "1.0.0.3";
        info.path = path;
        UpdateManifest manifest = new UpdateManifest();
        manifest.items.add(info);
        FeedbackSender sender = new FeedbackSender(manifest, UpdateChecker.getServerBase());
        sender.run();
        assertEquals(UpdateTask.ER_MD5ERROR, sender.getResult());
        assertArrayEquals(before, Files.readAllBytes(new File(path).toPath()));
        assertEquals("1.0.0.2", AppPreferences.getInstance(app).getFvValue(path));
    }
}

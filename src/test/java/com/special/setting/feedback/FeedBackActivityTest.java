package com.special.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.setting.R;
import com.special.setting.feedback.widget.FeedbackAddView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import app.background2.BackgroundThread2;
import e.p.feedback.add.FeedbackFragment;
import e.p.feedback.config.FeedbackConfig;
import feedbackserver.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        server = FeedbackServer.start(0, null);
        System.setProperty("server.feedback", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("server.feedback");
    }

    @Test
    public void emptyFeedbackIsRefusedABlankOneFailsAtTheServerAndAFilledOneIsPostedWithThreePictures() throws Exception {
        // the app's worker process runs and may draw over others: the form adds no note of its state
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":worker", 2, null)));
        // reached the way the home footer's feedback button reaches it
        ARouter.getInstance().build("/setting/FeedBackActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class, intent).setup();
        FeedBackActivity activity = controller.get();
        FeedbackFragment form = (FeedbackFragment) activity.getSupportFragmentManager().findFragmentById(R.id.feedback_container);

        form.commitButton.performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(activity.getString(R.string.set_feedback_tag_feedback_no_content),
                ((TextView) refused.findViewById(R.id.alertTitle)).getText().toString());
        refused.dismiss();

        // each picture taken shows the next empty slot, up to the third
        for (int slot = 0; slot < 3; slot++) {
            FeedbackAddView add = form.getAddViewAt(slot);
            assertFalse(add.isHidden());
            add.imageView.performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            Uri picture = Uri.parse("content://gallery/picture" + slot);
            shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png()));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
            assertFalse(add.isEmpty());
        }

        form.questionLayout.performClick();
        Dialog questions = ShadowDialog.getLatestDialog();
        ListView list = questions.findViewById(R.id.listviewid);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        questions.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.connectEdit.setText("me@example.com");

        // blanks pass the form's check; the server, finding no content, answers a code other than 0
        form.desEdit.setText("   ");
        form.commitButton.performClick();
        assertFalse(form.commitButton.isEnabled());
        for (int i = 0; i < 100 && !form.commitButton.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("   ", server.posts().get(0).fields.get("content"));
        assertEquals(activity.getString(R.string.set_feedback_tag_feedback_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        form.desEdit.setText("It crashes on start");
        form.commitButton.performClick();

        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.set_feedback_tag_feedback_success), ShadowToast.getTextOfLatestToast());
        FeedbackServer.Post post = server.posts().get(1);
        assertTrue(post.fields.get("content").startsWith("It crashes on start"));
        assertEquals("me@example.com", post.fields.get("contact"));
        // the device is in English (en-US), so the contact is kept as its e-mail one
        assertEquals("me@example.com", FeedbackConfig.getInstance().getFeedbackContactEmail());
        assertEquals("47", post.fields.get("follow_transfer_model"));
        assertTrue(post.files.keySet().containsAll(java.util.Arrays.asList("image", "image_1", "image_2")));
        controller.destroy();
    }

    @Test
    public void leavingTheFormBeforeTheServerAnswersDoesNotCrash() throws Exception {
        ARouter.getInstance().build("/setting/FeedBackActivity").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class, intent).setup();
        FeedbackFragment form = (FeedbackFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.feedback_container);
        form.questionLayout.performClick();
        Dialog questions = ShadowDialog.getLatestDialog();
        ListView list = questions.findViewById(R.id.listviewid);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        questions.findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.desEdit.setText("It crashes on start");
        form.connectEdit.setText("me@example.com");

        ShadowLooper sending = shadowOf(BackgroundThread2.getHandler().getLooper());
        sending.pause();
        form.commitButton.performClick();
        // the user goes back before the reply comes
        controller.pause().stop().destroy();
        sending.unPause();
        sending.idle();
        assertEquals(1, server.posts().size());
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}

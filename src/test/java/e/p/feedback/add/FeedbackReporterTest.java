package e.p.feedback.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import feedbackserver.FeedbackServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackReporterTest {

    private FeedbackServer server;
    private final String[] reply = new String[1];
    private final CountDownLatch answered = new CountDownLatch(1);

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

    private final FeedbackReporter.ReportListener listener = new FeedbackReporter.ReportListener() {
        @Override
        public void onResult(String ret, long replacetime) {
            reply[0] = ret;
            answered.countDown();
        }
    };

    @Test
    public void feedbackWithAPicturePostsItsFieldsAndFiles() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cm_feedback_tmp_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3, 4, 5});
        }
        FeedbackDataBean question = new FeedbackDialog(null).findItemByCnId(47);

        FeedbackReporter.getInstance().reportWithFiles(listener, "It crashes on start", "me@example.com",
                new String[] {null, picture.getPath(), null}, "feedback", question);
        assertTrue(answered.await(10, TimeUnit.SECONDS));

        assertEquals("{\"code\":0}", reply[0]);
        FeedbackServer.Post post = server.posts().get(0);
        assertEquals("It crashes on start", post.fields.get("content"));
        assertEquals("me@example.com", post.fields.get("contact"));
        assertEquals("feedback", post.fields.get("type"));
        assertEquals("47", post.fields.get("follow_transfer_model"));
        assertEquals(picture.getName() + ":5", post.files.get("image_1"));
        assertEquals(1, post.files.size());
    }
}

package app.download3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.download.core.DownloadDbHelper;
import app.download.core.DownloadParams;
import app.download.model.DownloadItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.download.DownloadServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    static String SERVER;
    static final File SAMPLE = new File("stubs/download-server/files/sample.apk");

    final Application app = RuntimeEnvironment.getApplication();
    final List<DownloadItem> heard = new ArrayList<DownloadItem>();

    @BeforeClass
    public static void startServer() throws Exception {
        // A port of its own, so that runs side by side do not meet on 18088.
        SERVER = "http://127.0.0.1:" + DownloadServer.start(0).getAddress().getPort();
    }

    @Before
    public void appStarted() {
        // The app's start (MainEntry) initialises the manager once a process; when another test
        // class's Application in this JVM took that one init, this Application takes it over.
        assertTrue(DownloadManager.getInstance().initialized);
        if (DownloadManager.getInstance().getContext() != app) {
            DownloadManager.instance = null;
            DownloadManager.getInstance().init(app, "21");
        }
    }

    @After
    public void newManagerForNextApp() {
        DownloadManager.instance = null;
    }

    DownloadItem download(String url) throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        manager.addListener(heard::add);
        Uri uri = manager.enqueue(new DownloadParams(url, "Sample", "stub.download.sample", null), null);
        assertNotNull(uri);
        DownloadItem item = null;
        for (int i = 0; i < 200; i++) {
            item = DownloadDbHelper.getItemByUri(app, uri, false);
            if (item.getStatus() == 3 || item.getStatus() == 5) {
                break;
            }
            Thread.sleep(50);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return item;
    }

    @Test
    public void enqueuedDownloadRunsToFileWithProgressInProvider() throws Exception {
        DownloadItem item = download(SERVER + "/files/sample.apk");
        assertEquals(3, item.getStatus());
        assertEquals(200, item.status);
        assertArrayEquals(Files.readAllBytes(SAMPLE.toPath()), Files.readAllBytes(new File(item.getFilePath()).toPath()));
        assertEquals(SAMPLE.length(), item.totalBytes);
        assertEquals(SAMPLE.length(), item.currentBytes);
        assertEquals("application/vnd.android.package-archive", item.mimeType);
        assertTrue(heard.contains(item));
    }

    @Test
    public void brokenConnectionResumesWhereItStopped() throws Exception {
        long sentBefore = DownloadServer.bytesSent.get();
        DownloadItem item = download(SERVER + "/files/sample.apk?breakAt=10000");
        assertEquals(3, item.getStatus());
        assertArrayEquals(Files.readAllBytes(SAMPLE.toPath()), Files.readAllBytes(new File(item.getFilePath()).toPath()));
        // the second request asked only for what the first had not brought
        assertEquals(SAMPLE.length(), DownloadServer.bytesSent.get() - sentBefore);
    }

    @Test
    public void failedDownloadsReportTheirStatus() throws Exception {
        DownloadItem missing = download(SERVER + "/files/missing.apk");
        assertEquals(5, missing.getStatus());
        assertEquals(404, missing.status);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        DownloadItem refused = download("http://127.0.0.1:" + closedPort + "/files/sample.apk");
        assertEquals(5, refused.getStatus());
        assertEquals(567, refused.status);

        // a redirect with no Location to follow ends as unhandled, asked once
        AtomicInteger asked = new AtomicInteger();
        HttpServer moved = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        moved.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        moved.start();
        DownloadItem unhandled = download("http://127.0.0.1:" + moved.getAddress().getPort() + "/files/sample.apk");
        Thread.sleep(300);
        moved.stop(0);
        assertEquals(493, unhandled.status);
        assertEquals(1, asked.get());

        // a refusal's body is let go, so the server's answer does not wait on a reader
        CountDownLatch answered = new CountDownLatch(1);
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, 32 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[32 << 20]);
            } catch (IOException closed) {
            }
            answered.countDown();
        });
        refusing.start();
        assertEquals(404, download("http://127.0.0.1:" + refusing.getAddress().getPort() + "/files/sample.apk").status);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        refusing.stop(0);
    }

    @Test
    public void downloadedPackageGoesToInstallerAndIsMarkedWhenAdded() throws Exception {
        DownloadItem item = download(SERVER + "/files/sample.apk");
        DownloadManager.installApk(app, item.getFilePath(), "md5", item.getUriString(), (byte) 1, (byte) 0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File(item.getFilePath())), install.getData());

        // The system hands PACKAGE_ADDED to the manifest's receivers for it (Robolectric's own
        // broadcasts skip a receiver's data filter, so the package manager resolves them here).
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:stub.download.sample"));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
        assertEquals(1000, DownloadDbHelper.getItemByUri(app, item.getUri(), false).status);
    }
}

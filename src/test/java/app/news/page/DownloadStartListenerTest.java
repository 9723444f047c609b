package app.news.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;
import com.special.news.model.AlmeLorScenario;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import app.download.core.DownloadDbHelper;
import app.download.core.DownloadParams;
import app.download.model.DownloadItem;
import app.download3.DownloadManager;
import app.news.detail.OnePageDetailFragment;
import news.NewsManager;
import news.common.DownloadHelper;
import news.config.NewsItem;
import stub.download.DownloadServer;

/**
 * A news page's app link: on Wi-Fi the download of an ad's app that the manager knows by its
 * url is queued again under a numbered name and runs to a file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadStartListenerTest {

    static final String APK = "application/vnd.android.package-archive";
    static final File SAMPLE = new File("stubs/download-server/files/sample.apk");

    final Application app = RuntimeEnvironment.getApplication();
    HttpServer server;

    @After
    public void restore() {
        server.stop(0);
        System.clearProperty("download.server.files");
        DownloadManager.instance = null;
    }

    DownloadItem await(String url, String name) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (DownloadItem item : DownloadDbHelper.getAllItems(app)) {
                if (url.equals(item.getUriString()) && (item.getStatus() == 3 || item.getStatus() == 5)
                        && (name == null || String.valueOf(item.getFilePath()).endsWith(name))) {
                    return item;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void appLinkOnWifiDownloadsTheKnownAppUnderNumberedName() throws Exception {
        // the manager of this app's start (a new process holds no other)
        if (DownloadManager.getInstance().getContext() != app) {
            DownloadManager.instance = null;
            DownloadManager.getInstance().init(app, "21");
        }
        File root = Files.createTempDirectory("files").toFile();
        System.setProperty("download.server.files", root.getPath());
        server = DownloadServer.start(0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/sample.apk";
        // the ad's app: its first try found no file
        DownloadManager.getInstance().enqueue(new DownloadParams(url, "Sample", "stub.download.sample", APK), null);
        assertEquals(5, await(url, null).getStatus());
        Files.copy(SAMPLE.toPath(), new File(root, "sample.apk").toPath());

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        wifi.setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        NewsItem item = new NewsItem().fromJson(new JSONObject()
                .put("contentid", "apk1").put("action", "0x08").put("url", url.replace("sample.apk", "app.html")));
        AlmeLorScenario channel = AlmeLorScenario.ofBytes((byte) 1, (byte) 11, (byte) 0);
        assertTrue(NewsManager.INSTAMCE.openScenarioLegacy(app, channel, item, 50, null));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<NewsOnePageDetailActivity> activity =
                Robolectric.buildActivity(NewsOnePageDetailActivity.class, started).setup();
        WebView page = ((OnePageDetailFragment) activity.get().getCurrentFragment()).getWebView();

        String name = "sample.apk" + (DownloadHelper.fileCounter + 1);
        shadowOf(page).getDownloadListener().onDownloadStart(url, "", null, APK, SAMPLE.length());
        assertEquals("Download startedsample.apk", ShadowToast.getTextOfLatestToast());
        DownloadItem done = await(url, name);
        assertNotNull(done);
        assertEquals(3, done.getStatus());
        assertArrayEquals(Files.readAllBytes(SAMPLE.toPath()), Files.readAllBytes(new File(done.getFilePath()).toPath()));
        activity.destroy();
    }
}

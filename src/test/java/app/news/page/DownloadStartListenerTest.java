package app.news.page;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.DownloadListener;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ad.download.dialog.DownloadAlertDialog;
import app.download.core.DownloadDbHelper;
import app.download.model.DownloadItem;
import app.download3.DownloadManager;
import app.news.detail.OnePageDetailFragment;
import news.NewsManager;
import news.config.NewsItem;
import stub.download.DownloadServer;

/**
 * An article's app link, tapped by a new user: the first tap downloads the app (asked first off
 * Wi-Fi, a missing file ends failed), a tap once its file is in starts the package installer.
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
        DownloadManager.instance = null;
    }

    List<DownloadItem> records(String url) {
        List<DownloadItem> found = new ArrayList<>();
        List<DownloadItem> all = DownloadDbHelper.getAllItems(app);
        for (int i = 0; all != null && i < all.size(); i++) {
            if (url.equals(all.get(i).getUriString())) {
                found.add(all.get(i));
            }
        }
        return found;
    }

    DownloadItem await(String url) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (DownloadItem item : records(url)) {
                if (item.getStatus() == 3 || item.getStatus() == 5) {
                    return item;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void articleAppLinkDownloadsThenInstallsAndMissingFileFails() throws Exception {
        // the manager of this app's start (a new process holds no other)
        if (DownloadManager.getInstance().getContext() != app) {
            DownloadManager.instance = null;
            DownloadManager.getInstance().init(app, "21");
        }
        server = DownloadServer.start(0);
        String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        String url = files + "sample.apk";
        String missing = files + "missing.apk";

        NewsItem item = new NewsItem().fromJson(new JSONObject()
                .put("contentid", "apk1").put("action", "0x08").put("url", files + "app.html"));
        AlmeLorScenario channel = AlmeLorScenario.ofBytes((byte) 1, (byte) 11, (byte) 0);
        NewsManager.INSTAMCE.openScenarioLegacy(app, channel, item, 50, null);
        ActivityController<NewsOnePageDetailActivity> activity = Robolectric.buildActivity(
                NewsOnePageDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        WebView page = ((OnePageDetailFragment) activity.get().getCurrentFragment()).getWebView();
        DownloadListener link = shadowOf(page).getDownloadListener();

        // off Wi-Fi the app is asked for first; a missing file ends in a failed record
        link.onDownloadStart(missing, "", null, APK, 0);
        ((DownloadAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadItem failed = await(missing);
        assertEquals(5, failed.getStatus());
        assertEquals(404, failed.status);

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        wifi.setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        link.onDownloadStart(url, "", null, APK, SAMPLE.length());
        assertEquals("Download startedsample.apk", ShadowToast.getTextOfLatestToast());
        DownloadItem done = await(url);
        assertNotNull(done);
        assertEquals(3, done.getStatus());
        assertArrayEquals(Files.readAllBytes(SAMPLE.toPath()), Files.readAllBytes(new File(done.getFilePath()).toPath()));

        // once its file is in, the link installs it instead of downloading again
        link.onDownloadStart(url, "", null, APK, SAMPLE.length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertEquals(Uri.fromFile(new File(done.getFilePath())), install.getData());
        assertEquals(1, records(url).size());
        activity.destroy();
    }
}

package app.netspeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speedtest.server.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedCheckDownloaderTest {
    private HttpServer server;
    private SpeedCheckDownloader downloader;

    @After
    public void stopServer() {
        if (downloader != null) {
            downloader.stopSpeedCheck();
        }
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("server.speedtest");
    }

    /** Five threads read the asset's files from the speed-test server until stopped; the speed is measured. */
    @Test
    public void measuresTheDownloadFromTheAssetUrls() throws Exception {
        server = SpeedTestServer.start(0);
        System.setProperty("server.speedtest", "http://127.0.0.1:" + server.getAddress().getPort());
        downloader = new SpeedCheckDownloader(RuntimeEnvironment.getApplication());
        assertEquals(5, downloader.primaryUrls.size());
        assertTrue(downloader.primaryUrls.get(0).startsWith(System.getProperty("server.speedtest")));
        downloader.startSpeedCheck(true);
        Thread.sleep(2500);
        assertTrue(downloader.hasActiveThreads());
        downloader.stopSpeedCheck();
        downloader.waitComplete();
        assertTrue(downloader.getAverageSpeed() > 0);
        assertTrue(downloader.getCurrentSpeed() > 0);
    }

    /** Two threads each forward their first 4096 bytes, a second apart: the speed is over both. */
    @Test
    public void theThreadsReadsMakeOneSpeed() {
        downloader = new SpeedCheckDownloader(RuntimeEnvironment.getApplication());
        downloader.resetCounters();
        SpeedCheckDownloader.forwardProgress(downloader, downloader.lastTime + 1000, 4096);
        SpeedCheckDownloader.forwardProgress(downloader, downloader.lastTime + 1000, 4096);
        assertEquals(4096, downloader.currentSpeed);
        assertEquals(4096, downloader.getCurrentSpeed());
    }
}

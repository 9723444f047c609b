package wifi.protect.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wifi.connect.model.ConnectResult.ConnectFlag;
import speedtest.server.SpeedTestServer;
import wifi.risk.scan.WifiScanResult;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityCheckerTest {
    private HttpServer portal;

    @After
    public void stopPortal() {
        if (portal != null) {
            portal.stop(0);
        }
        System.clearProperty("server.speedtest");
    }

    private static WifiScanResult probe(String server) throws InterruptedException {
        System.setProperty("server.speedtest", server);
        return ConnectivityChecker.checkConnectivity(0, 10000, 1, false);
    }

    /** The probe's exact body means open internet; any other page a login portal; no answer no internet. */
    @Test
    public void probeAnswerDecidesConnectivity() throws Exception {
        HttpServer server = SpeedTestServer.start(0);
        assertFalse(probe("http://127.0.0.1:" + server.getAddress().getPort()).hasFlags());
        server.stop(0);

        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            byte[] page = "<html>Sign in to the hotel Wi-Fi</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        portal.start();
        WifiScanResult login = probe("http://127.0.0.1:" + portal.getAddress().getPort());
        assertTrue(login.hasFlag(ConnectFlag.NEED_TO_LOGIN));

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        WifiScanResult none = probe("http://127.0.0.1:" + closed);
        assertTrue(none.hasFlag(ConnectFlag.DISCONNECTED));
    }
}

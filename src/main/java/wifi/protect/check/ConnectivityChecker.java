package wifi.protect.check;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import app.image.AppContextHolder;
import app.screen.Logger;
import app.wifi.boost.speed.WifiUtils;
import app.wifi.connect.model.ConnectResult;
import wifi.risk.scan.WifiScanResult;

/**
 * Util to check connectivity
 */
public abstract class ConnectivityChecker {
    /**
     * Perform connectivity check by the known implementations of connectivity check via network.
     * While the result has a disconnection signal and wifi is connected, the check is repeated
     * every 1 second until the time limit or the retry count is exceeded.
     *
     * 1) A result with need to login signal is returned immediately.
     * 2) Otherwise the last connectivity result is returned. If checkRoughly is enabled, the
     * check waits until the time limit and probes once more; a probe without result gives
     * disconnected signal.
     *
     * @param waitTime the time in ms to wait for before the first time of check.
     * @param timeout time limit in milliseconds for checking connectivity
     * @param retryCount maximum number of try the check.
     * @param checkRoughly probe once more when the time limit is reached.
     * @return the result of connectivity.
     * @throws InterruptedException if interrupted while waiting.
     */
    public static WifiScanResult checkConnectivity(int waitTime,
                                                   int timeout, int retryCount, boolean checkRoughly)
            throws InterruptedException {
        // Negative timeouts make each probe use its own defaults, 30 s for connect and for read.
        return checkConnectivityDetailed(waitTime, timeout, retryCount, checkRoughly, -1, -1);
    }

    /**
     * Perform connectivity check by the known implementations of connectivity check via network.
     * While the result has a disconnection signal and wifi is connected, the check is repeated
     * every 1 second until the time limit or the retry count is exceeded.
     *
     * 1) A result with need to login signal is returned immediately.
     * 2) Otherwise the last connectivity result is returned. If checkRoughly is enabled, the
     * check waits until the time limit and probes once more; a probe without result gives
     * disconnected signal.
     *
     * This version of {@link #checkConnectivity(int, int, int, boolean)} allows customize
     * timeout related settings.
     *
     * @param waitTime the time in ms to wait for before the first time of check.
     * @param timeout time limit in milliseconds for checking connectivity
     * @param retryCount maximum number of try the check.
     * @param checkRoughly probe once more when the time limit is reached.
     * @param connectionTimeout timeout in milliseconds for establishing connection.
     *                          with negative value, the default timeout of the checker is used.
     * @param readTimeout timeout in milliseconds for reading from already established connection.
     *                    with negative value, the default timeout of the checker is used.
     * @return the result of connectivity.
     * @throws InterruptedException if interrupted while waiting.
     */
    public static WifiScanResult checkConnectivityDetailed(int waitTime, int timeout, int retryCount,
                                                          boolean checkRoughly,
                                                          int connectionTimeout, int readTimeout)
            throws InterruptedException {
        WifiScanResult result = new WifiScanResult();
        // Zero or negative counts are rejected before any sleep.
        if (retryCount <= 0) {
            throw new IllegalArgumentException("testCount should be positive value:" + retryCount);
        }

        if (waitTime > 0) {
            Thread.sleep(waitTime);
        }

        // The budget starts after the initial wait, so waitTime does not use up timeout. It is
        // checked only between probes, so one probe can run up to its own connect and read
        // timeouts past it.
        long tillTime = System.currentTimeMillis() + timeout;

        int probeIndex = 0;
        int retry = 0;
        final Context context = AppContextHolder.getAppContext().getApplicationContext();
        while (probeIndex < PROBES.length) {
            result = PROBES[probeIndex].runProbe(connectionTimeout, readTimeout);
            // No answer from this probe: move to the next one and keep the retry count.
            if (result == null) {
                probeIndex++;
            } else if (result.hasFlag(ConnectResult.ConnectFlag.NEED_TO_LOGIN)) {
                //having need to login signal we just return as it is
                return result;
            } else if (result.hasFlag(ConnectResult.ConnectFlag.DISCONNECTED)
                    && WifiUtils.isWifiConnected(context)) {
                retry ++;
                //retry if disconnect signal is given
                long nowTime = System.currentTimeMillis();
                // Stop when another 1 s pause would pass the deadline or the count is used up.
                // With retryCount 1, the first disconnect stops the loop.
                if (nowTime + 1000 > tillTime || retry >= retryCount) {
                    break;
                } else {
                    Thread.sleep(1000);
                }
            } else {
                // Reached for a result with no disconnect flag, or for a disconnect while wifi is
                // not connected.
                break;
            }
        }

        // Runs only when the loop stopped on a probe rather than running past the last one. It
        // sleeps out the rest of the budget, even after a connected result.
        if (checkRoughly && probeIndex < PROBES.length) {
            long remains = tillTime - System.currentTimeMillis();
            if (remains > 0) {
                Thread.sleep(remains);
            }

            result =  PROBES[probeIndex].runProbe(connectionTimeout, readTimeout);
            // At the deadline, a probe with no answer counts as disconnected.
            if (result == null) {
                result = new WifiScanResult(ConnectResult.ConnectFlag.DISCONNECTED);
            }
        }

        return result;
    }

    /**
     * Perform connectivity check by given implementation of connectivity check via network.
     *
     * @param connectionTimeout timeout in milliseconds for establishing connection.
     * @param readTimeout timeout in milliseconds for reading from already established connection.
     * @return the result of connectivity probe or null if result can not be determined.
     */
    public abstract WifiScanResult probeConnectivity(int connectionTimeout, int readTimeout);

    /**
     * Perform connectivity check by given implementation of connectivity check via network.
     * The variable of connectionTimeout and readTimeout allows negative
     * value, that signals the checker to use its own value for timeout.
     *
     * @param connectionTimeout timeout in milliseconds for establishing connection.
     * @param readTimeout timeout in milliseconds for reading from already established connection.
     * @return the result of connectivity probe or null if result can not be determined.
     */
    public WifiScanResult runProbe(int connectionTimeout, int readTimeout) {
        // Any negative value picks the default. Zero is passed on, and HttpURLConnection treats
        // zero as no timeout.
        if (connectionTimeout < 0) {
            connectionTimeout = getConnectTimeout();
        }

        if (readTimeout < 0) {
            readTimeout = getReadTimeout();
        }

        return probeConnectivity(connectionTimeout, readTimeout);
    }

    /**
     * The default timeout in milliseconds for establishing connection.
     *
     * Subclass should override this if a different value than this default one is appropriate.
     * @return the preferred timeout of establishing connection.
     */
    public int getConnectTimeout() {
        return 30 * 1000;
    }

    /**
     * The default timeout in milliseconds for reading from established connection.
     *
     * Subclass should override this if a different value than this default one is appropriate.
     * @return the preferred timeout of reading from connection.
     */
    public int getReadTimeout() {
        return 30 * 1000;
    }

    public static final ConnectivityChecker[] PROBES = {new CaptivePortalProbe(), new
            HttpUrlProbe()};

    /**
     * Asks a generate_204 endpoint: 204 means open access, any other status a login page, an
     * exception a disconnect.
     */
    private static class CaptivePortalProbe extends ConnectivityChecker {
        @Override
        public WifiScanResult probeConnectivity(int connectionTimeout, int readTimeout) {
            WifiScanResult result = new WifiScanResult();
            String server = null;
            final Context context = AppContextHolder.getAppContext();
            // Settings.Global exists from API 17. Older devices, read failures and empty values
            // all fall back to the fixed host.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                    .JELLY_BEAN_MR1) {
                try {
                    server = Settings.Global.getString(context.getContentResolver(),
                            "captive_portal_server");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(server)) {
                server = "clients3.google.com";
            }

            // The host is resolved to IPv4 and the URL uses the literal address. No IPv4 address
            // gives null, so the caller moves to the next probe.
            InetAddress ipAddress = resolveHost(server);

            if (ipAddress == null) {
                return null;//no result
            }

            String urlString = "http://" + ipAddress.getHostAddress()
                    + "/generate_204";
            HttpURLConnection client = null;

            try {
                client = (HttpURLConnection) new URL(urlString).openConnection();
                // Redirects must not be followed, or a portal's 302 would be replaced by the page
                // it points to.
                client.setInstanceFollowRedirects(false);
                client.setConnectTimeout(connectionTimeout);
                client.setReadTimeout(readTimeout);
                client.setUseCaches(false);
                // A 4xx or 5xx status makes getInputStream throw, so those end as DISCONNECTED
                // rather than NEED_TO_LOGIN.
                client.getInputStream();
                int respCode = client.getResponseCode();
                if (respCode != 204) {
                    // For a 302, the redirect target and the body fetched from it are stored
                    // through setBssid and setSsid.
                    if (respCode == 302) {
                        String redirectLocation = client.getHeaderField("Location");
                        String redirectContent = "";
                        if (!TextUtils.isEmpty(redirectLocation)) {
                            redirectContent = WifiUtils.fetchUrl(redirectLocation);
                        }
                        result.setBssid(redirectLocation);
                        result.setSsid(redirectContent);
                    }

                    result.addFlag(ConnectResult.ConnectFlag.NEED_TO_LOGIN);
                }
            } catch (Exception e) {
                // Timeouts and socket errors end here.
                result.addFlag(ConnectResult.ConnectFlag.DISCONNECTED);
            } finally {
                if (client != null) {
                    client.disconnect();
                }
            }
            return result;
        }
    }

    /**
     * The result always comes from HttpURLConnection. The Apache client is still in the platform
     * only below API 23, so that probe runs only there, and its result is only logged.
     */
    private static class HttpUrlProbe extends ConnectivityChecker {
        @Override
        public WifiScanResult probeConnectivity(int connectionTimeout, int readTimeout) {
            Pair<WifiScanResult, String> httpUrlConnectionResult = probeHttpUrlConnection
                    (connectionTimeout, readTimeout);
            //status reporting
            Logger.log("WiFiProtect", "httpUrlConnection: " + httpUrlConnectionResult.first + ", " +
                    httpUrlConnectionResult.second);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Pair<WifiScanResult, String> apacheResult =
                        probeApache(connectionTimeout, readTimeout);
                //status reporting
                Logger.log("WiFiProtect", "apache: " + apacheResult.first + ", " +
                        apacheResult.second);
            }

            return httpUrlConnectionResult.first;
        }

        public final Pair<WifiScanResult, String> probeApache(int connectionTimeout, int readTimeout) {
            final String CLOUD_CHECK_URL = System.getProperty("server.speedtest", "http://img.vendor.example") + "/security/speedtest/test";
            WifiScanResult result = new WifiScanResult();
            HttpGet httpRequest;
            httpRequest = new HttpGet(CLOUD_CHECK_URL);
            DefaultHttpClient httpClient = null;
            try {
                HttpParams params = httpRequest.getParams();
                HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
                HttpConnectionParams.setSoTimeout(params, readTimeout);

                params.setParameter(ClientPNames.HANDLE_REDIRECTS, false);
                httpRequest.setHeader("Accept", "*/*");
                httpRequest.setHeader("User-Agent", "kwifi Safari");
                httpClient = new DefaultHttpClient(params);
                HttpResponse response = httpClient.execute(httpRequest);
                int status = response.getStatusLine().getStatusCode();

                if (status == 200) {
                    String content = EntityUtils.toString(response.getEntity());
                    // Only the exact three-byte body "0\r\n" counts as connected. Any other 200
                    // body is taken as a page served by a portal.
                    if (content != null && content.length() == 3 && content.equals("0\r\n")) {
                        return Pair.create(result, String.valueOf(status));
                    } else {
                        result.addFlag(ConnectResult.ConnectFlag
                                .NEED_TO_LOGIN);
                        return Pair.create(result, "incorrect file content");
                    }
                } else if (status == 302 || status == 301) {
                    result.addFlag(ConnectResult.ConnectFlag
                            .NEED_TO_LOGIN);
                    return Pair.create(result, String.valueOf(status));
                } else {
                    result.addFlag(ConnectResult.ConnectFlag
                            .DISCONNECTED);
                    return Pair.create(result, String.valueOf(status));
                }
            } catch (Exception e) {
                result.addFlag(ConnectResult.ConnectFlag
                        .DISCONNECTED);
                return Pair.create(result, e.getMessage());
            } finally {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }

        public final Pair<WifiScanResult, String> probeHttpUrlConnection(int connectionTimeout, int readTimeout) {
            final String CLOUD_CHECK_URL = System.getProperty("server.speedtest", "http://img.vendor.example") + "/security/speedtest/test";
            final int BUF_LEN = 32;

            WifiScanResult result = new WifiScanResult();
            HttpURLConnection client = null;
            try {
                URL url = new URL(CLOUD_CHECK_URL);
                client = (HttpURLConnection) url.openConnection();
                client.setConnectTimeout(connectionTimeout);
                client.setReadTimeout(readTimeout);
                client.setRequestProperty(ClientPNames.HANDLE_REDIRECTS, "false");
                client.setRequestProperty("Accept", "*/*");
                client.setRequestProperty("User-Agent", "kwifi Safari");
                int status = client.getResponseCode();
                if (status == 200) {
                    byte[] buf = new byte[BUF_LEN];
                    // One read of up to 32 bytes, and only that chunk is compared. An empty body
                    // gives -1, new String then throws, and the catch reports DISCONNECTED.
                    int read = client.getInputStream().read(buf);
                    String content = new String(buf, 0, read, "UTF-8");
                    if ("0\r\n".equals(content)) {
                        return Pair.create(result, String.valueOf(status));
                    } else {
                        result.addFlag(ConnectResult.ConnectFlag
                                .NEED_TO_LOGIN);
                        return Pair.create(result, "incorrect file content");
                    }
                } else if (status == 302 || status == 301) {
                    result.addFlag(ConnectResult.ConnectFlag
                            .NEED_TO_LOGIN);
                    return Pair.create(result, String.valueOf(status));
                } else {
                    result.addFlag(ConnectResult.ConnectFlag
                            .DISCONNECTED);
                    return Pair.create(result, String.valueOf(status));
                }
            } catch (Exception e) {
                result.addFlag(ConnectResult.ConnectFlag
                        .DISCONNECTED);
                return Pair.create(result, e.getMessage());
            } finally {
                if (client != null) {
                    client.disconnect();
                }
            }
        }
    }

    public static InetAddress resolveHost(String host) {
        return resolveIpv4(host);
    }

    public static InetAddress resolveIpv4(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            for (InetAddress addr : addresses) {
                // The first IPv4 address in resolver order is used; IPv6 addresses are skipped.
                if (addr instanceof Inet4Address) {
                    return addr;
                }
            }
        } catch (UnknownHostException e) {
            // ignore
        } catch (SecurityException e) {
            //ignore
        }

        // Unknown host, a denied lookup or no IPv4 address all give null.
        return null;
    }

}

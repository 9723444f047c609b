/*
 * Stand-in for the speed-test host that the Wi-Fi checks name (img.vendor.example): it answers
 * the connectivity probe GET /security/speedtest/test with the body kept in probe.txt beside this
 * folder, and serves the download test's files, GET /security/speedtest/dl/<name>, as a stream of
 * <size> bytes (query size, 4 MB by default), paced to at most 64 KB a millisecond as a network
 * link is, so the speeds measured stay in the range the app counts in. The setting
 * server.speedtest points the app at it.
 */
package speedtest.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class SpeedTestServer {
    public static final int DEFAULT_PORT = 18085;
    private static final String PROBE_FILE = "stubs/speedtest-server/probe.txt";
    private static HttpServer running;

    /**
     * Starts the server once, on the default port or, when that is taken, on a free one, and points
     * server.speedtest at it unless set.
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            try {
                running = start(DEFAULT_PORT);
            } catch (java.net.BindException taken) {
                running = start(0);
            }
        }
        String url = "http://127.0.0.1:" + running.getAddress().getPort();
        if (System.getProperty("server.speedtest") == null) {
            System.setProperty("server.speedtest", url);
        }
        return url;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/security/speedtest/test", SpeedTestServer::probe);
        server.createContext("/security/speedtest/dl/", SpeedTestServer::download);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void probe(HttpExchange exchange) throws IOException {
        byte[] body = Files.readAllBytes(new File(PROBE_FILE).toPath());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void download(HttpExchange exchange) throws IOException {
        long size = 4L << 20;
        String query = exchange.getRequestURI().getQuery();
        if (query != null && query.startsWith("size=")) {
            size = Long.parseLong(query.substring(5));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, size);
        byte[] block = new byte[8192];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size, sent = 0; left > 0; left -= block.length) {
                out.write(block, 0, (int) Math.min(block.length, left));
                if (++sent % 8 == 0) {
                    Thread.sleep(1);
                }
            }
        } catch (IOException clientGone) {
            // the download test cancels its readers by closing their streams
        } catch (InterruptedException stopped) {
            Thread.currentThread().interrupt();
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("speed-test stand-in on http://127.0.0.1:" + port);
    }
}

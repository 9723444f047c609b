/*
 * Stand-in for the download servers that the app fetches its packages from: a small HTTP file
 * server on this machine that serves the files of stubs/download-server/files under /files/.
 * It answers as a resuming download needs: Content-Length, ETag, Last-Modified, Accept-Ranges,
 * a 206 part for "Range: bytes=a-" or "bytes=a-b", 304 for a matching If-None-Match, 404 for a
 * missing file. "?breakAt=N" drops the connection once the transfer reaches byte N of the file,
 * the way a broken network does (a request that starts at or past N is served whole).
 * Run: java stub.download.DownloadServer [port] (18088 by default; setting server.download).
 */
package stub.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class DownloadServer {

    public static final int DEFAULT_PORT = 18088;

    public static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** Body bytes sent, over all requests. */
    public static final AtomicLong bytesSent = new AtomicLong();

    public static HttpServer server;

    public static File root() {
        return new File(System.getProperty("download.server.files", "stubs/download-server/files"));
    }

    /** Starts the server on the default port once; the address is http://127.0.0.1:18088. */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            server = start(DEFAULT_PORT);
        }
        return server;
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/files/", DownloadServer::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "download-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http;
    }

    public static void serve(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            File file = new File(root(), name);
            if (name.isEmpty() || name.contains("..") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] data = Files.readAllBytes(file.toPath());
            CRC32 crc = new CRC32();
            crc.update(data);
            String etag = "\"" + Long.toHexString(crc.getValue()) + "\"";
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(file.lastModified())));
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
            int start = 0;
            int end = data.length - 1;
            int code = 200;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null) {
                Matcher m = RANGE.matcher(range.trim());
                if (!m.matches() || Long.parseLong(m.group(1)) >= data.length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                start = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = (int) Math.min(end, Long.parseLong(m.group(2)));
                }
                code = 206;
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
            }
            int stop = end + 1;
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.startsWith("breakAt=")) {
                int breakAt = Integer.parseInt(query.substring("breakAt=".length()));
                if (breakAt > start && breakAt < stop) {
                    stop = breakAt;
                }
            }
            exchange.sendResponseHeaders(code, end + 1 - start);
            OutputStream out = exchange.getResponseBody();
            out.write(data, start, stop - start);
            out.flush();
            bytesSent.addAndGet(stop - start);
        } finally {
            // Closing with fewer bytes than announced drops the connection.
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("download server on port " + (args.length > 0 ? args[0] : DEFAULT_PORT));
    }
}

/*
 * Stand-in for the stats server (the code's https://stats.example, reached through the setting
 * server.stats): it takes the reports that the app's stats engine POSTs, one JSON object each
 * ({"table", "type", "data"}), keeps them in memory and, when given a file, appends each as a line
 * there. GET /reports gives back what it holds, as a JSON array.
 * Run: java statsserver.StatsServer [port (18081)] [file]
 */
package statsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StatsServer {

    public static final int DEFAULT_PORT = 18081;

    private final HttpServer server;
    private final File file;
    private final List<String> reports = new ArrayList<>();

    private StatsServer(int port, File file) throws IOException {
        this.file = file;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StatsServer start(int port, File file) throws IOException {
        return new StatsServer(port, file);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The reports received so far, oldest first. */
    public synchronized List<String> reports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] reply;
        int status = 200;
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                keep(body);
                reply = "ok".getBytes(StandardCharsets.UTF_8);
            } else {
                status = 400;
                reply = "expected a JSON object".getBytes(StandardCharsets.UTF_8);
            }
        } else if ("/reports".equals(ex.getRequestURI().getPath())) {
            reply = ("[" + String.join(",", reports()) + "]").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            status = 404;
            reply = new byte[0];
        }
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized void keep(String report) throws IOException {
        reports.add(report);
        if (file != null) {
            try (Writer w = new FileWriter(file, true)) {
                w.write(report.replace('\n', ' ') + "\n");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File file = args.length > 1 ? new File(args[1]) : null;
        start(port, file);
        System.out.println("stats server on port " + port);
    }
}

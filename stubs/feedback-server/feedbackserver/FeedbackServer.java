/*
 * Stand-in for the feedback server (the code's https://feedback-secure.example/Feedback and
 * http://feedback.example/Feedback, reached through the setting server.feedback): it parses the
 * multipart/form-data post of the feedback form, keeps each post (its fields, and each file's
 * field name, file name and size) in memory and, when given a file, appends it there as a line.
 * It answers {"code":0} for a post with content, {"code":1} for one without, as JSON.
 * GET /posts gives back what it holds.
 * Run: java feedbackserver.FeedbackServer [port (18082)] [file]
 */
package feedbackserver;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackServer {

    public static final int DEFAULT_PORT = 18082;

    /** One received post: its text fields, and per file field "filename:size". */
    public static class Post {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();

        @Override
        public String toString() {
            return "fields=" + fields + " files=" + files;
        }
    }

    private static FeedbackServer running;

    private final HttpServer server;
    private final File file;
    private final List<Post> posts = new ArrayList<>();

    private FeedbackServer(int port, File file) throws IOException {
        this.file = file;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static FeedbackServer start(int port, File file) throws IOException {
        return new FeedbackServer(port, file);
    }

    /** The server on the default port, started once. */
    public static synchronized FeedbackServer start() throws IOException {
        if (running == null) {
            running = start(DEFAULT_PORT, null);
        }
        return running;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Post> posts() {
        return new ArrayList<>(posts);
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        int status = 200;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type == null ? null : Pattern.compile("boundary=(\\S+)").matcher(type);
        if ("POST".equals(ex.getRequestMethod()) && boundary != null && boundary.find()) {
            Post post = parse(readAll(ex.getRequestBody()), boundary.group(1));
            keep(post);
            String content = post.fields.get("content");
            reply = content == null || content.trim().isEmpty()
                    ? "{\"code\":1,\"msg\":\"no content\"}" : "{\"code\":0}";
        } else if ("GET".equals(ex.getRequestMethod()) && "/posts".equals(ex.getRequestURI().getPath())) {
            reply = posts().toString();
        } else {
            status = 400;
            reply = "{\"code\":2,\"msg\":\"expected a multipart/form-data post\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Splits the body at the boundary; each part's headers name it and, for a file, its file. */
    static Post parse(byte[] body, String boundary) {
        Post post = new Post();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher n = name.matcher(headers);
            if (!n.find()) {
                continue;
            }
            Matcher f = fileName.matcher(headers);
            if (f.find()) {
                post.files.put(n.group(1), f.group(1) + ":" + value.length());
            } else {
                post.fields.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return post;
    }

    private synchronized void keep(Post post) throws IOException {
        posts.add(post);
        if (file != null) {
            try (Writer w = new FileWriter(file, true)) {
                w.write(post.toString().replace('\n', ' ') + "\n");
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
        System.out.println("feedback server on port " + port);
    }
}

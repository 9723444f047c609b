package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the news server that the app's news module talks to (NewsSdk.BASE_URL and
 * REPORT_URL, setting server.news, default port 18083). news-data.json beside it holds the
 * channels (id and name), the config and each channel's articles. It answers news/fresh (a
 * channel's articles, paged by the offset it hands out and the count asked for), news/detail
 * (articles by contentid, with their bodies), news/recommend (related articles from the same
 * channel), news/album, rss/toconf (the config), news/channels (the channel list), the article
 * pages that the items' urls name (/article/<contentid>.html), their pictures (/img/<name>.png,
 * one colour each) and the reports POSTed to news/report, which it keeps in memory. Feed replies
 * are {"ret":0,"msg","stime","count","offset","ttl","reset","upack","lastupdatetime","extra",
 * "data":[items]}.
 */
public class NewsServer {

    public static final int DEFAULT_PORT = 18083;
    public static final File DEFAULT_DATA = new File("stubs/news-server/news-data.json");

    public final JsonObject data;
    public HttpServer server;
    /** Each report received: its form fields. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    /** Each feed request received: its path and query fields. */
    public final List<Map<String, String>> requests = new ArrayList<>();

    public NewsServer(JsonObject data) {
        this.data = data;
    }

    public static JsonObject load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("news server on port " + port);
    }

    public static NewsServer start(int port) throws IOException {
        NewsServer newsServer = new NewsServer(load(DEFAULT_DATA));
        newsServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        newsServer.server.createContext("/", newsServer::handle);
        newsServer.server.start();
        return newsServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/article/")) {
                send(exchange, "text/html", articlePage(path.substring("/article/".length()).replace(".html", "")));
                return;
            }
            if (path.startsWith("/img/")) {
                send(exchange, "image/png", picture(path.substring("/img/".length())));
                return;
            }
            if (path.equals("/news/report")) {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                form.putAll(query);
                synchronized (reports) {
                    reports.add(form);
                }
                sendJson(exchange, header(0, 0, "", false));
                return;
            }
            Map<String, String> logged = new HashMap<>(query);
            logged.put("path", path);
            synchronized (requests) {
                requests.add(logged);
            }
            JsonObject reply;
            if (path.equals("/news/fresh") || path.startsWith("/news/album")) {
                reply = fresh(query, host);
            } else if (path.equals("/news/detail")) {
                reply = detail(query, host);
            } else if (path.equals("/news/recommend")) {
                reply = recommend(query, host);
            } else if (path.equals("/rss/toconf")) {
                reply = header(0, 0, "", false);
                reply.add("data", data.get("config"));
            } else if (path.equals("/news/channels")) {
                reply = header(0, 0, "", false);
                reply.add("data", data.get("channels"));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            sendJson(exchange, reply);
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    /** The channel of a scenario id such as 0x00020b01: its second byte (here 2). */
    public static String channelOf(Map<String, String> query) {
        String scenario = query.get("scenario");
        if (scenario == null || scenario.isEmpty()) {
            return "0";
        }
        return String.valueOf((Integer.decode(scenario) >> 16) & 0xff);
    }

    /** A channel's articles; a channel without its own list reads the first one's. */
    public JsonArray articles(String channel) {
        JsonObject all = data.getAsJsonObject("articles");
        return all.has(channel) ? all.getAsJsonArray(channel) : all.getAsJsonArray(all.keySet().iterator().next());
    }

    /**
     * A page of the channel: count articles from the offset the client holds (none: the start,
     * and the list is to replace what the client has). The reply's offset is where the next page
     * starts; past the end the page is empty.
     */
    public JsonObject fresh(Map<String, String> query, String host) {
        String channel = channelOf(query);
        JsonArray all = articles(channel);
        String offsetText = query.get("offset");
        boolean fromStart = offsetText == null || offsetText.isEmpty();
        int offset = fromStart ? 0 : Integer.parseInt(offsetText);
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 10;
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) {
            page.add(item(all.get(i).getAsJsonObject(), host, false));
        }
        JsonObject reply = header(page.size(), offset + page.size(), "channel_" + channel, fromStart);
        reply.add("data", page);
        return reply;
    }

    /** The articles named by contentid (comma-separated), with their bodies. */
    public JsonObject detail(Map<String, String> query, String host) {
        List<String> ids = Arrays.asList(query.getOrDefault("contentid", "").split(","));
        JsonArray found = new JsonArray();
        for (JsonElement e : allArticles()) {
            if (ids.contains(e.getAsJsonObject().get("contentid").getAsString())) {
                found.add(item(e.getAsJsonObject(), host, true));
            }
        }
        JsonObject reply = header(found.size(), 0, "detail", false);
        reply.add("data", found);
        return reply;
    }

    /** Other articles of the channel that holds contentid, up to count. */
    public JsonObject recommend(Map<String, String> query, String host) {
        String id = query.getOrDefault("contentid", "");
        int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 10;
        JsonArray related = new JsonArray();
        JsonObject all = data.getAsJsonObject("articles");
        for (String channel : all.keySet()) {
            JsonArray list = all.getAsJsonArray(channel);
            boolean holds = false;
            for (JsonElement e : list) {
                holds |= e.getAsJsonObject().get("contentid").getAsString().equals(id);
            }
            if (!holds) {
                continue;
            }
            for (JsonElement e : list) {
                if (!e.getAsJsonObject().get("contentid").getAsString().equals(id) && related.size() < count) {
                    related.add(item(e.getAsJsonObject(), host, false));
                }
            }
        }
        JsonObject reply = header(related.size(), 0, "recommend", false);
        reply.add("data", related);
        return reply;
    }

    public List<JsonElement> allArticles() {
        List<JsonElement> list = new ArrayList<>();
        JsonObject all = data.getAsJsonObject("articles");
        for (String channel : all.keySet()) {
            for (JsonElement e : all.getAsJsonArray(channel)) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * An article as an item: its page and pictures on this server; the body only in a detail.
     */
    public static JsonObject item(JsonObject article, String host, boolean withBody) {
        JsonObject item = article.deepCopy();
        String id = item.get("contentid").getAsString();
        item.addProperty("url", host + "/article/" + id + ".html");
        JsonArray images = new JsonArray();
        if (item.has("pictures")) {
            for (JsonElement name : item.remove("pictures").getAsJsonArray()) {
                images.add(host + "/img/" + name.getAsString() + ".png");
            }
        }
        item.addProperty("images", images.toString());
        if (!withBody) {
            item.remove("body");
        }
        return item;
    }

    public static JsonObject header(int count, int offset, String upack, boolean reset) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", 0);
        reply.addProperty("msg", "ok");
        reply.addProperty("stime", String.valueOf(System.currentTimeMillis() / 1000));
        reply.addProperty("count", count);
        reply.addProperty("offset", String.valueOf(offset));
        reply.addProperty("ttl", 0);
        reply.addProperty("reset", reset ? "1" : "0");
        reply.addProperty("upack", upack);
        reply.addProperty("lastupdatetime", System.currentTimeMillis() / 1000);
        reply.addProperty("extra", "");
        return reply;
    }

    public byte[] articlePage(String id) {
        for (JsonElement e : allArticles()) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("contentid").getAsString().equals(id)) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + a.get("title").getAsString()
                        + "</title></head><body><h1>" + a.get("title").getAsString() + "</h1>" + a.get("body").getAsString()
                        + "</body></html>";
                return html.getBytes(StandardCharsets.UTF_8);
            }
        }
        return "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8);
    }

    /** A 64x48 picture in one colour taken from its name. */
    public static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xffffff;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

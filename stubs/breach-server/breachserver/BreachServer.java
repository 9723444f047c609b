package breachserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Stand-in for the breach API that the account check asks (haveibeenpwned.com's
 * /api/v3/breachedaccount/{account}, setting server.breach, default port 18087). breach-data.json
 * beside it holds the breaches and which accounts are in which. A request without an
 * hibp-api-key header gets 401; an account in no breach gets 404 with no body; otherwise the
 * account's breaches as a JSON array, whole with truncateResponse=false, else their names only.
 */
public class BreachServer {

    public static final int DEFAULT_PORT = 18087;
    public static final File DEFAULT_DATA = new File("stubs/breach-server/breach-data.json");
    public static final String PATH = "/api/v3/breachedaccount/";

    public final JsonObject data;
    public HttpServer server;

    public BreachServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("breach server on port " + port);
    }

    public static BreachServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(DEFAULT_DATA.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        BreachServer breachServer = new BreachServer(data);
        breachServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        breachServer.server.createContext("/", breachServer::handle);
        breachServer.server.start();
        return breachServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String key = exchange.getRequestHeaders().getFirst("hibp-api-key");
        if (!"GET".equals(exchange.getRequestMethod()) || !path.startsWith(PATH)) {
            send(exchange, 404, null);
        } else if (key == null || key.isEmpty()) {
            send(exchange, 401, "{\"statusCode\":401,\"message\":\"Access denied due to missing hibp-api-key.\"}");
        } else {
            String account = URLDecoder.decode(path.substring(PATH.length()), "UTF-8").toLowerCase(Locale.ROOT);
            boolean whole = query != null && query.contains("truncateResponse=false");
            JsonArray found = breachesOf(account, whole);
            send(exchange, found.size() == 0 ? 404 : 200, found.size() == 0 ? null : found.toString());
        }
    }

    public JsonArray breachesOf(String account, boolean whole) {
        JsonArray found = new JsonArray();
        JsonElement names = data.getAsJsonObject("accounts").get(account);
        if (names == null) {
            return found;
        }
        for (JsonElement name : names.getAsJsonArray()) {
            for (JsonElement breach : data.getAsJsonArray("breaches")) {
                if (breach.getAsJsonObject().get("Name").equals(name)) {
                    if (whole) {
                        found.add(breach);
                    } else {
                        JsonObject named = new JsonObject();
                        named.add("Name", name);
                        found.add(named);
                    }
                }
            }
        }
        return found;
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

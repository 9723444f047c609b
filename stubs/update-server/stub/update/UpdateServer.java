package stub.update;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Properties;

/**
 * Stand-in for the rule data update server (the code's https://update.example and its fixed
 * fallback addresses; setting server.update). GET /alterel/getversions.php answers
 * {"data":{name:version, name_size:bytes, name_md5:hex}, "dns":[this server]} for the data
 * files in its data folder (versions.properties names them and their versions);
 * GET /alterel/data/NAME sends the file.
 */
public class UpdateServer {

    public static final int PORT = 18086;
    public static File data = new File("stubs/update-server/data");

    public static HttpServer start() throws IOException {
        return start(PORT);
    }

    public static HttpServer start(int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/alterel/getversions.php", exchange -> {
            try {
                String self = "127.0.0.1:" + server.getAddress().getPort();
                send(exchange, 200, versions(self).toString().getBytes("UTF-8"), "application/json");
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e).getBytes("UTF-8"), "text/plain");
            }
        });
        server.createContext("/alterel/data/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/alterel/data/".length());
            File file = new File(data, name);
            if (name.contains("/") || !file.isFile() || !versionsFile().containsKey(name)) {
                send(exchange, 404, new byte[0], "text/plain");
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
            }
        });
        server.start();
        return server;
    }

    static Properties versionsFile() throws IOException {
        Properties versions = new Properties();
        InputStream in = new FileInputStream(new File(data, "versions.properties"));
        try {
            versions.load(in);
        } finally {
            in.close();
        }
        return versions;
    }

    static JSONObject versions(String self) throws Exception {
        JSONObject map = new JSONObject();
        Properties versions = versionsFile();
        for (String name : versions.stringPropertyNames()) {
            byte[] bytes = Files.readAllBytes(new File(data, name).toPath());
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                md5.append(String.format("%02x", b));
            }
            map.put(name, versions.getProperty(name));
            map.put(name + "_size", String.valueOf(bytes.length));
            map.put(name + "_md5", md5.toString());
        }
        return new JSONObject().put("data", map).put("dns", new JSONArray().put(self));
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("update server on " + (args.length > 0 ? args[0] : PORT));
    }
}

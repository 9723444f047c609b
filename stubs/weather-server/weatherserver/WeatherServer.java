package weatherserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Stand-in for the weather server that the app's WeatherApiClient talks to (setting server.weather,
 * default port 18084). It holds provinces, cities and towns (ids and coordinates) and each city's
 * observation and forecasts in weather-data.json beside it, and answers the app's five requests:
 * the city list, the city of a location (the nearest town) or of the caller's address, and a
 * town's weather, full (v1) or short (v2). Forecast times are laid out from the current hour and
 * day. Replies are {"ret":0,"errmsg":"","data":...}; ret is not 0 for what it cannot answer.
 */
public class WeatherServer {

    public static final int DEFAULT_PORT = 18084;
    public static final File DEFAULT_DATA = new File("stubs/weather-server/weather-data.json");

    public final JsonObject data;
    public HttpServer server;

    public WeatherServer(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("weather server on port " + port);
    }

    public static WeatherServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public static WeatherServer start(int port) throws IOException {
        WeatherServer weatherServer = new WeatherServer(DEFAULT_DATA);
        weatherServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        weatherServer.server.createContext("/", weatherServer::handle);
        weatherServer.server.start();
        return weatherServer;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        boolean charset = true;
        try {
            if (path.equals("/cityinfo/get/")) {
                reply = ok(cityList());
                // The app reads this reply as ISO-8859-1 and then re-reads its bytes as UTF-8.
                charset = false;
            } else if (path.equals("/location/cityid")) {
                reply = nearestTown(exchange.getRequestHeaders().getFirst("lnt"), exchange.getRequestHeaders().getFirst("lat"));
            } else if (path.equals("/ip/cityid")) {
                JsonElement cityId = data.getAsJsonObject("ip").get(exchange.getRemoteAddress().getAddress().getHostAddress());
                reply = cityId != null ? ok(cityId) : error(2, "unknown address");
            } else if (path.equals("/weather/v1/get") || path.equals("/weather/v2/get")) {
                JsonObject body = JsonParser.parseString(new String(readAll(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
                String cityId = body.has("cityid") ? body.get("cityid").getAsString() : "";
                JsonObject[] found = findTown(cityId);
                if (found == null) {
                    reply = error(3, "unknown city " + cityId);
                } else {
                    reply = ok(path.contains("v1") ? weather(found) : shortWeather(found[1].getAsJsonObject("weather")));
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (RuntimeException e) {
            reply = error(1, "bad request: " + e);
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", charset ? "application/json; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject ok(JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", 0);
        reply.addProperty("errmsg", "");
        reply.add("data", payload);
        return reply;
    }

    static JsonObject error(int ret, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** Provinces, cities and towns, without coordinates and weather. */
    JsonObject cityList() {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            JsonObject province = p.getAsJsonObject().deepCopy();
            for (JsonElement c : province.getAsJsonArray("citys")) {
                c.getAsJsonObject().remove("weather");
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("towns")) {
                    t.getAsJsonObject().remove("lat");
                    t.getAsJsonObject().remove("lon");
                }
            }
            provinces.add(province);
        }
        JsonObject list = new JsonObject();
        list.add("provinces", provinces);
        return list;
    }

    /** {province, city, town} of the town with this id, or null. */
    JsonObject[] findTown(String cityId) {
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("citys")) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("towns")) {
                    if (t.getAsJsonObject().get("cityid").getAsString().equals(cityId)) {
                        return new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), t.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** The id of the town nearest to the given longitude and latitude (great-circle distance). */
    JsonObject nearestTown(String lng, String lat) {
        if (lng == null || lat == null) {
            return error(4, "no location");
        }
        double lon1 = Math.toRadians(Double.parseDouble(lng));
        double lat1 = Math.toRadians(Double.parseDouble(lat));
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("citys")) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("towns")) {
                    JsonObject town = t.getAsJsonObject();
                    double lon2 = Math.toRadians(town.get("lon").getAsDouble());
                    double lat2 = Math.toRadians(town.get("lat").getAsDouble());
                    double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                            + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
                    double distance = 2 * Math.asin(Math.sqrt(h));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = town.get("cityid").getAsString();
                    }
                }
            }
        }
        return ok(new Gson().toJsonTree(best));
    }

    /** The full weather of a town: its city's observation with the hours and days dated from now. */
    JsonObject weather(JsonObject[] found) {
        JsonObject source = found[1].getAsJsonObject("weather");
        JsonObject weather = source.deepCopy();
        JsonObject city = new JsonObject();
        city.addProperty("cityid", found[2].get("cityid").getAsString());
        city.addProperty("province", found[0].get("province").getAsString());
        city.addProperty("city", found[1].get("city").getAsString());
        city.addProperty("town", found[2].get("town").getAsString());
        city.addProperty("town_en", found[2].get("town_en").getAsString());
        weather.add("city", city);

        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        String pubdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(hour.getTime());
        weather.addProperty("pubdate", pubdate);
        SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonElement h : weather.getAsJsonArray("hourly")) {
            h.getAsJsonObject().addProperty("date", hourFormat.format(hour.getTime()));
            hour.add(Calendar.HOUR_OF_DAY, 1);
        }
        dateDays(weather.getAsJsonArray("daily"));
        for (JsonElement a : weather.getAsJsonArray("alarm")) {
            a.getAsJsonObject().addProperty("pubdate", pubdate);
        }
        return weather;
    }

    /** The short weather: temperature, alarms, and days with the day's and the night's sky. */
    JsonObject shortWeather(JsonObject source) {
        JsonObject weather = new JsonObject();
        weather.add("temp", source.get("temp"));
        weather.add("alarm", source.get("alarm").deepCopy());
        JsonArray days = new JsonArray();
        for (JsonElement d : source.getAsJsonArray("daily")) {
            JsonObject day = d.getAsJsonObject();
            JsonObject shortDay = new JsonObject();
            for (String key : new String[]{"tempmax", "tempmin", "wd", "wp"}) {
                shortDay.add(key, day.get(key));
            }
            shortDay.add("day_skycon", day.get("skycon"));
            shortDay.add("night_skycon", day.get("skycon3"));
            days.add(shortDay);
        }
        dateDays(days);
        weather.add("daily", days);
        return weather;
    }

    static void dateDays(JsonArray days) {
        Calendar day = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement d : days) {
            d.getAsJsonObject().addProperty("date", dayFormat.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}

package weather.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import weatherserver.WeatherServer;

/**
 * The weather server stand-in for the weather tests: started once on a free port, with
 * server.weather pointing the app's client at it.
 */
public final class TestWeatherServer {
    private static WeatherServer server;

    public static void start() throws IOException {
        if (server == null) {
            server = WeatherServer.start(0);
        }
        pointAt("http://127.0.0.1:" + server.getPort());
    }

    /** Points the client at another address, such as one where nothing answers. */
    public static void pointAt(String url) {
        System.setProperty("server.weather", url);
        WeatherApiClient.instance = null;
    }

    /**
     * Runs the main looper, moving the clock on, until the condition holds: replies arrive there
     * from Volley's threads, and delayed work waits for the clock.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}

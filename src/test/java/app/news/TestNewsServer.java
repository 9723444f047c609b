package app.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.special.news.storage.AlmeLorProvider;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import app.start.AppRun;
import newsserver.NewsServer;

/**
 * The news server stand-in for the news tests: started once on a free port, with server.news
 * pointing the app at it (set before the Application starts, which reads it).
 */
public final class TestNewsServer {
    public static NewsServer server;

    public static NewsServer start() throws IOException {
        if (server == null) {
            server = NewsServer.start(0);
        }
        System.setProperty("server.news", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /**
     * A device on line with an empty news database: connected Wi-Fi and mobile networks with
     * their type names, as a device reports them (Robolectric's default ones have none, which the
     * app's network check reads), and almelor.db emptied through the app's provider (its helper
     * outlives one test's Application).
     */
    public static void prepare() {
        RuntimeEnvironment.getApplication().getContentResolver().delete(AlmeLorProvider.newsUri, null, null);
        AppRun.goOnline(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper, its clock keeping up with the real one, until the condition holds;
     * replies arrive from loading threads.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) {
                fail("timed out; requests: " + server.requests);
            }
            Thread.sleep(20);
        }
    }

    /** Whether a report's data holds the text. */
    public static boolean reported(String text) {
        synchronized (server.reports) {
            for (Map<String, String> r : server.reports) {
                if (r.containsKey("data") && r.get("data").contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The last feed request with the given path, act and scenario (null: any). */
    public static Map<String, String> lastRequest(String path, String act, String scenario) {
        Map<String, String> found = null;
        synchronized (server.requests) {
            for (Map<String, String> r : server.requests) {
                if (r.get("path").equals(path) && (act == null || act.equals(r.get("act")))
                        && (scenario == null || scenario.equals(r.get("scenario")))) {
                    found = r;
                }
            }
        }
        return found;
    }
}

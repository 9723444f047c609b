package com.alterel.keniu.security.update.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alterel.keniu.security.update.FileUtils;
import com.alterel.keniu.security.update.HexUtil;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.keniu.security.monitor.MonitorManager;
import com.alterel.keniu.security.update.task.UpdateCheckTask;
import com.alterel.prefs.AppPreferences;
import com.special.clean.CleanGarbageActivityTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.prescan.alterel.AlteRelUtils;
import app.prescan.alterel.CleanPrefs;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void scanFetchesTheNewerDataCheckedAndSwapsItIn() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        CleanGarbageActivityTest.serveCleanService(app);
        AlteRelUtils.getInstance().bindCleanService(app);
        // connected: the rule data is in place, under the path its rule gives
        shadowOf(Looper.getMainLooper()).idle();
        final String path = FileUtils.getInstance().getPath("residual_hf");
        CleanGarbageActivityTest.waitFor(() -> "1.0.0.2".equals(AppPreferences.getInstance(app).getFvValue(path)));

        File served = new File("stubs/update-server/data/residual_hf");
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    /**
     * The primary host answers no versions (as one that cannot be reached): the check asks the
     * fixed fallback addresses (pointed at this machine); the data whose announced size is wrong
     * stays out; then, the primary back, the data whose announced MD5 is wrong stays out too.
     */
    @Test
    public void fallbackAddressesAnswerAndDataOfWrongSizeOrMd5StaysOut() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        CleanGarbageActivityTest.serveCleanService(app);
        final byte[] data = "newer rules".getBytes("UTF-8");
        final String md5 = HexUtil.toHexString(MessageDigest.getInstance("MD5").digest(data));
        final String[] announced = {String.valueOf(data.length + 1), md5};
        final boolean[] primaryDown = {true};
        final AtomicInteger fetched = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String asked = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (asked.endsWith("/alterel/getversions.php") && !(primaryDown[0] && asked.startsWith("/primary"))) {
                body = ("{\"data\":{\"residual_hf\":\"9.0.0.0\",\"residual_hf_size\":\"" + announced[0]
                        + "\",\"residual_hf_md5\":\"" + announced[1] + "\"}}").getBytes("UTF-8");
            } else if (asked.equals("/primary" + UpdateChecker.DATA_PATH + "residual_hf")) {
                fetched.incrementAndGet();
                body = data;
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        String shared = System.getProperty("server.update");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("server.update", base + "/primary");
        System.setProperty("server.update.fallback", base);
        // a new process: its checker reads the settings anew; the run's own checker, with its
        // addresses, comes back after, and this checker's task stops listening
        UpdateChecker original = UpdateChecker.instance;
        String originalUrl = UpdateChecker.updateUrl;
        String originalPath = UpdateChecker.versionsPath;
        Field entries = MonitorManager.class.getDeclaredField("entries");
        entries.setAccessible(true);
        List<?> listeners = (List<?>) entries.get(MonitorManager.getInstance());
        List<Object> listenersBefore = new ArrayList<Object>(listeners);
        UpdateChecker.instance = null;
        try {
            CleanPrefs.getInstance().setAlteRelUpdateCheckTime(0);
            AlteRelUtils.getInstance().bindCleanService(app);
            shadowOf(Looper.getMainLooper()).idle();
            String path = FileUtils.getInstance().getPath("residual_hf");
            byte[] before = Files.readAllBytes(new File(path).toPath());
            String version = AppPreferences.getInstance(app).getFvValue(path);
            awaitRefused(app, path, fetched, before, version);

            primaryDown[0] = false;
            announced[0] = String.valueOf(data.length);
            announced[1] = "00000000000000000000000000000000";
            fetched.set(0);
            CleanPrefs.getInstance().setAlteRelUpdateCheckTime(0);
            AlteRelUtils.getInstance().bindCleanService(app);
            awaitRefused(app, path, fetched, before, version);
        } finally {
            AlteRelUtils.getInstance().unBindService();
            server.stop(0);
            System.setProperty("server.update", shared);
            System.clearProperty("server.update.fallback");
            UpdateChecker.instance = original;
            UpdateChecker.updateUrl = originalUrl;
            UpdateChecker.versionsPath = originalPath;
            synchronized (listeners) {
                for (Object entry : new ArrayList<Object>(listeners)) {
                    Field listener = entry.getClass().getDeclaredField("listener");
                    listener.setAccessible(true);
                    if (!listenersBefore.contains(entry) && listener.get(entry) instanceof UpdateCheckTask) {
                        listeners.remove(entry);
                    }
                }
            }
        }
    }

    /** A data update asked for before any check fails as such, each time: it leaves nothing running. */
    @Test
    public void updateBeforeAnyCheckLeavesNothingRunning() throws Exception {
        UpdateDispatcher dispatcher = new UpdateDispatcher();
        Field entries = MonitorManager.class.getDeclaredField("entries");
        entries.setAccessible(true);
        List<?> listeners = (List<?>) entries.get(MonitorManager.getInstance());
        try {
            for (int i = 0; i < 2; i++) {
                try {
                    dispatcher.startUpdate();
                    fail();
                } catch (RuntimeException e) {
                    assertEquals("Need Update Check First", e.getMessage());
                }
            }
        } finally {
            // it has no callback: it stops listening, as later checks would reach it
            synchronized (listeners) {
                for (Object entry : new ArrayList<Object>(listeners)) {
                    Field listener = entry.getClass().getDeclaredField("listener");
                    listener.setAccessible(true);
                    if (listener.get(entry) == dispatcher) {
                        listeners.remove(entry);
                    }
                }
            }
        }
    }

    /** Waits for the data to be fetched and refused: the old file and version stay. */
    private static void awaitRefused(Application app, String path, AtomicInteger fetched, byte[] before,
            String version) throws Exception {
        final File tmp = new File(path + ".tmp");
        CleanGarbageActivityTest.waitFor(() -> fetched.get() > 0 && !tmp.exists());
        // checkers of earlier tests may fetch it again at once: let them end
        Thread.sleep(500);
        CleanGarbageActivityTest.waitFor(() -> !tmp.exists());
        assertTrue(fetched.get() > 0);
        assertArrayEquals(before, Files.readAllBytes(new File(path).toPath()));
        assertEquals(version, AppPreferences.getInstance(app).getFvValue(path));
    }
}

package e.p.o.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import statsserver.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    private static StatsServer server;
    private static String savedUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StatsServer.start(0, null);
        savedUrl = System.getProperty("server.stats");
        // read by StatsReporter.initStatistics when the Application starts
        System.setProperty("server.stats", "http://127.0.0.1:" + server.getPort() + "/report");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        if (savedUrl != null) {
            System.setProperty("server.stats", savedUrl);
        }
    }

    private static JSONObject awaitReport(String table) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<String> reports = server.reports();
            for (String r : reports) {
                JSONObject o = new JSONObject(r);
                if (table.equals(o.getString("table"))) {
                    return o;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + table + " report; got " + server.reports());
    }

    @Test
    public void reportsReachServerWithCommonFields() throws Exception {
        // the app's start sends the install report
        JSONObject install = awaitReport("cm_cn_install").getJSONObject("data");
        assertEquals("1", install.getString("action"));
        assertEquals("21", install.getString("prodid"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), install.getString("capi"));
        assertEquals("20210316192800", install.getString("iid"));

        // a report class's fields go out in the same row as the common ones
        new StatBase("cm_test_table").set("action", (byte) 3).set("name", "x").report();
        JSONObject row = awaitReport("cm_test_table");
        assertEquals(1, row.getInt("type"));
        assertEquals("3", row.getJSONObject("data").getString("action"));
        assertTrue(row.getJSONObject("data").has("ver"));
    }
}

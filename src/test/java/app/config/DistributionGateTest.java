package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.concurrent.Callable;

import app.cloud.store.ConfigHelper;
import app.cloud.store.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class DistributionGateTest {

    private static final String SECTION = "cm_app_distribution";

    /** Writes the downloaded config file and has the app load it, as refreshConfig does. */
    private static void loadConfig(String keyValue) throws Exception {
        File file = new File(ConfigManager.getInstance().getFilePath());
        try (Writer w = new FileWriter(file)) {
            w.write("{\"data\":[{\"id\":\"1\",\"func_type\":9,\"priority\":1,\"section\":\"" + SECTION
                    + "\",\"key_value\":" + keyValue + "}]}");
        }
        ConfigManager.getInstance().refreshConfig();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    @Test
    public void cloudSwitchesReadDefaultsThenTheConfig() throws Exception {
        // the shipped config holds no values: the day count's default (-1) keeps the feature hidden
        assertEquals(-1, DistributionGate.getIntConfig("cm_app_distribution_days", -1));
        assertFalse(DistributionGate.shouldShowAfterDays("cm_app_distribution_ad"));

        loadConfig("{\"cm_app_distribution_ad\":false,\"cm_app_distribution_days\":0,\"note\":\"x\"}");
        // keys are written one by one: wait for the last
        await(() -> "x".equals(ConfigHelper.getStringValue(9, SECTION, "note", "")));
        assertEquals(0, DistributionGate.getIntConfig("cm_app_distribution_days", -1));
        assertFalse(DistributionGate.shouldShowAfterDays("cm_app_distribution_ad"));

        // a new config replaces the old one: the switch opens and the dropped key reads its default
        loadConfig("{\"cm_app_distribution_ad\":true,\"cm_app_distribution_days\":0}");
        // stale keys go last
        await(() -> "gone".equals(ConfigHelper.getStringValue(9, SECTION, "note", "gone")));
        assertTrue(DistributionGate.getBooleanConfig("cm_app_distribution_ad", false));
        assertTrue(DistributionGate.shouldShowAfterDays("cm_app_distribution_ad"));
    }
}

package app.cleanup;

import static org.junit.Assert.assertEquals;

import com.alterel.appdata.CacheUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClearDataThreadTest {

    /** On a first run the owner has no config: the thread's own load of version.ini becomes it. */
    @Test
    public void firstRunKeepsTheLoadedConfigOnTheOwner() {
        CacheUpdater owner = new CacheUpdater();
        new ClearDataThread(owner, RuntimeEnvironment.getApplication()).run();
        assertEquals("cleandata/", CacheUpdater.getInfo(owner).getValue("data", "path_data"));
    }
}

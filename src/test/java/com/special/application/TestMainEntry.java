package com.special.application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric creates this in place of the manifest's MainEntry (its "Test" + name rule). On a
 * device each start is a new process; here the tests of one run share the JVM's statics, so
 * ARouter's routing state from an earlier test's Application is cleared first, the way a new
 * process starts without it. Then the app's own start runs unchanged.
 */
public class TestMainEntry extends MainEntry {

    @Override
    public void onCreate() {
        try {
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            for (String router : new String[] {"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.launcher.ARouter"}) {
                Field hasInit = Class.forName(router).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

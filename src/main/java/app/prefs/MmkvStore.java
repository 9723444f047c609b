/*
 * Holds one MMKV instance, opened in multi-process mode under an ID built from the package name.
 * It is created lazily, on the first getInstance call, through the holder idiom.
 */
package app.prefs;

import com.special.base.application.BaseApplication;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    public MMKV mmkv;

    /**
     * The holder class is initialised only on first use, and class initialisation runs once.
     * Concurrent first calls therefore get the same instance.
     */
    private static class InstanceHolder {
        public static final MmkvStore instance = new MmkvStore();

        public static MmkvStore get() {
            return instance;
        }
    }

    public MmkvStore() {
        // Needs BaseApplication's context to exist first. A package named "a.b" gives the ID
        // "a.b_mmkv".
        String mmkvId = BaseApplication.getContext().getPackageName() + "_mmkv";
        this.mmkv = MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE);
    }

    public static MmkvStore getInstance() {
        return InstanceHolder.get();
    }

    public MMKV getMmkv() {
        return mmkv;
    }


}

/*
 * Plugs into MMKV as its native-library loader, so each library MMKV asks for is loaded through
 * LibraryLoader together with the MainEntry given at construction.
 */
package app.startup;

import com.special.application.MainEntry;
import com.tencent.mmkv.MMKV;

import app.jni.loader.LibraryLoader;

public class MmkvLibLoader implements MMKV.LibLoader {
    public final MainEntry entry;

    public MmkvLibLoader(MainEntry entry) {
        this.entry = entry;
    }

    @Override
    public void loadLibrary(String libName) {
        LibraryLoader.load(entry, libName);
    }
}

package com.alterel.security.accessibilitysuper.rom.download;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded ROM rule archive is kept, and the MD5 the cloud gave for it.
 */
public class RomConfigFileUtils {
    public static final String ZIP_NAME = "rom_config.zip";
    public static String zipFileMD5;

    public static File getDownloadFile(Context context) {
        return new File(context.getCacheDir(), ZIP_NAME);
    }

    public static String getFilePath(Context context) {
        return getDownloadFile(context).getAbsolutePath();
    }
}

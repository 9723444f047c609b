package com.alterel.security.accessibilitysuper.rom.download;

/**
 * The cloud's answer about the ROM rule archive: where it is, its MD5 and its version.
 */
public class RomDownloadInfo {
    private final String mUrl;
    private final String mMd5;
    private final int mVersion;

    public RomDownloadInfo(String url, String md5, int version) {
        mUrl = url;
        mMd5 = md5;
        mVersion = version;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getMd5() {
        return mMd5;
    }

    public int getVersion() {
        return mVersion;
    }
}

package com.alterel.security.accessibilitysuper.modle.rulebean.download;

import com.alterel.security.accessibilitysuper.rom.download.RomConfigDownloadUtils;
import com.alterel.security.accessibilitysuper.util.AccessibilityInitUtil;
import com.alterel.security.accessibilitysuper.util.AccessibilityUtil;
import com.alterel.security.accessibilitysuper.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import permission.download.RuleDownloadThread;

/**
 * Downloads the cloud's rules file into the SDK folder, where AccessibilityInitUtil reads it
 * unless the local config is forced. Without the server.permission setting there is no cloud.
 */
public class RuleJsonDownloader {

    public void startDownload() {
        new RuleDownloadThread(this).start();
    }

    public void startDownloadImp() {
        String server = System.getProperty(RomConfigDownloadUtils.SERVER_SETTING);
        String dir = AccessibilityUtil.getSdkFilePath();
        if (server == null || dir == null) {
            return;
        }
        File target = new File(dir, AccessibilityInitUtil.RULES_FILE);
        File part = new File(dir, AccessibilityInitUtil.RULES_FILE + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "/" + AccessibilityInitUtil.RULES_FILE).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            if (!part.renameTo(target)) {
                part.delete();
            }
        } catch (Exception e) {
            part.delete();
            LogUtils.e("RuleJsonDownloader", "rules download failed: " + e);
        }
    }
}

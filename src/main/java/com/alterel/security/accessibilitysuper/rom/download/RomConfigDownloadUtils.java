package com.alterel.security.accessibilitysuper.rom.download;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Asks the rule cloud which ROM rule archive is current and downloads it. The code names no
 * cloud address: the setting server.permission gives one, and without it there is no cloud.
 */
public class RomConfigDownloadUtils {
    public static final String SERVER_SETTING = "server.permission";

    /** {"url", "md5", "version"} from the cloud's rom_config.json; null without a cloud or on failure. */
    public static RomDownloadInfo getDownloadMsgJSON(Context context) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(new String(get(server + "/rom_config.json"), "UTF-8"));
            return new RomDownloadInfo(json.optString("url"), json.optString("md5"), json.optInt("version"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Saves the archive where RomConfigFileUtils keeps it; false on failure or a wrong MD5. */
    public static boolean downloadZip(Context context, String url, String md5, int version) {
        try {
            byte[] data = get(url);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(hex.toString())) {
                return false;
            }
            File file = RomConfigFileUtils.getDownloadFile(context);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    static byte[] get(String address) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}

package app.cloud.config.util;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.cloud.config.context.AppContextProvider;

/**
 * Reads the cloud config: the downloaded file at the given path when there is one, else the copy
 * the app ships in its assets (deep_cloud_config/ and the same file name). Null when neither reads
 * as JSON.
 */
public class JsonFetcher {

    public static final String ASSET_DIR = "deep_cloud_config/";

    public static JSONObject fetch(String path) {
        File file = new File(path);
        Context context = AppContextProvider.getContext();
        try (InputStream in = file.isFile() ? new FileInputStream(file)
                : context.getAssets().open(ASSET_DIR + file.getName())) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | org.json.JSONException e) {
            CloudLog.log("cloudconfig_fetch", "no config at " + path + ": " + e);
            return null;
        }
    }
}

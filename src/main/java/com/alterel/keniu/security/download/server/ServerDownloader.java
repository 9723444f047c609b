package com.alterel.keniu.security.download.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one file from a server to a path, then reports the end to the callback: event -1000
 * with the size when the file is complete, -1011 with the reason when it is not (no file is left
 * behind then).
 */
public class ServerDownloader {

    public static final int TIMEOUT = 30000;

    public void download(String url, String path, ServerListener.Callback callback, Object extra) {
        File file = new File(path);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            try {
                if (conn.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long size = 0;
                InputStream in = conn.getInputStream();
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            size += n;
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                if (callback != null) {
                    callback.onEvent(ServerListener.TYPE_END, ServerListener.EVENT_DONE, (int) size, null);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            file.delete();
            if (callback != null) {
                callback.onEvent(ServerListener.TYPE_END, ServerListener.EVENT_FAILED, 0, String.valueOf(e.getMessage()));
            }
        }
    }
}

/*
 * Downloads a URL into a folder. The body is streamed into a .tmp file, which is renamed to the
 * final name once the byte count checks out, and the callback gets the final path. Redirect codes
 * call downloadFile again with the Location header. Failures go through notifyFailure, which
 * reports a code and deletes the temp file. File names taken from the URL are checked first so
 * they resolve inside the folder.
 */
package app.download2;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.ad.core.feed.pipeline.util.FileNames;
import app.ad.core.feed.pipeline.util.FileUtils;

public class ResourceDownloader {

    public void downloadFile(String path, String url, DownloadCallback callback) {
        // Bad arguments return without any callback.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        String fileName = FileNames.getFileName(url);
        String tempFileName = FileUtils.getBaseName(fileName) + ".tmp";
        // The paths here are joined by plain concatenation, so path should end with a separator:
        // "/cache/" + "a.png" gives "/cache/a.png". The temp File at tempFile is built with new
        // File(path, name), which adds the separator itself.
        final String filePathName = path + fileName;
        final String tempFilePathName = path + tempFileName;
        // Rejects names that resolve outside path, for example through ".." segments, with code 5.
        // No temp path is passed because nothing has been written yet.
        if (!isInsideFolder(path, fileName) || !isInsideFolder(path, tempFileName)) {
            notifyFailure(callback, null, 5);
            return;
        }
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URL fileUrl = new URL(url);
            connection = (HttpURLConnection) fileUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "utf-8");  // 设置编码
            connection.connect();

            File tempFile = new File(path, tempFileName);

            // The temp file is created before the status is known, so the failure branches pass
            // its path to notifyFailure to remove it.
            fos = new FileOutputStream(tempFile);
            int code = connection.getResponseCode();
            if (code == 200) {
                is = connection.getInputStream();
                // getContentLength returns -1 when the length is unknown, and the check below
                // accepts that case.
                int length = connection.getContentLength();
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    total += len;
                    fos.write(buffer, 0, len);
                }

                // When Content-Length is sent, the file is kept only when the bytes read equal it;
                // otherwise the temp file is deleted and code 4 is reported.
                if (length == -1 || length == total) {
                    FileUtils.rename(tempFilePathName, filePathName);
                    if (callback != null) {
                        callback.onSuccess(filePathName);
                    }
                } else {
                    notifyFailure(callback, tempFilePathName, 4);
                }
            } else if (code == 302 || code == 301 || code == 303 || code == 307) {
                // 重定向：按新地址重新下载
                if (null != connection) {
                    String location = connection.getHeaderField("location");
                    // The nested call reports the result through the same callback.
                    downloadFile(path, location, callback);
                }
            } else {
                // Other statuses, such as 404, go to the callback as they are, so failure codes
                // mix HTTP statuses with 4 and 5.
                notifyFailure(callback, tempFilePathName, code);
            }


        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O error, is reported as 5 and the
            // temp file is deleted.
            notifyFailure(callback, tempFilePathName, 5);
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Adding a trailing separator to the prefix
     * keeps a sibling such as "/data/cache2" from matching "/data/cache". A null name or an
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reports the code first and then deletes the temp file, but only when a path is given; the
     * folder check passes null, so it skips deletion.
     */
    public void notifyFailure(DownloadCallback callback, String tempFilePathName, int code) {
        if (callback != null) {
            callback.onFailure(code);
        }
        if (!TextUtils.isEmpty(tempFilePathName)) {
            FileUtils.delete(tempFilePathName);
        }
    }
}

/*
 * Sends a multipart/form-data POST to a URL with text fields and file parts, and returns the
 * response body as a string. Text parameters are written first, then each non-null UploadFile,
 * then the closing boundary, and the response is read fully into memory. Any exception is printed
 * and the method returns an empty string, which is also what an empty response body gives.
 */
package feedback.logs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MultipartUploader implements Uploadable {
    public static String postMultipart(String urlStr, Map<String, String> params, UploadFile[] files) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(urlStr).openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            // Timeouts are in milliseconds: 10 s to connect, 20 s for each read.
            con.setConnectTimeout(10000);
            con.setReadTimeout(20000);
            con.setRequestMethod("POST");
            con.setRequestProperty("connection", "Keep-Alive");
            con.setRequestProperty("Charsert", "UTF-8");
            // The boundary named here must equal the literal written before each part and in the
            // closing marker below, or the server cannot split the parts.
            con.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + "---------7d4a6d158c9");
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            // Each field becomes one part: delimiter line, disposition header, blank line, value,
            // CRLF. The key goes through writeBytes, which keeps only the low byte of each char,
            // while the value is encoded as UTF-8; a null value throws here and ends in the catch.
            for (String key : params.keySet()) {
                String value = params.get(key);
                ds.writeBytes("--" + "---------7d4a6d158c9" + "\r\n");

                ds.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
                ds.writeBytes("\r\n");
                ds.write(value.getBytes("UTF-8"));
                ds.writeBytes("\r\n");
            }
            // A null files array, or null entries in it, are skipped, so a call with only params
            // still sends a valid body.
            if (files != null) {
                for (UploadFile uploadFile : files) {
                    if (uploadFile != null) {
                        ds.writeBytes("--" + "---------7d4a6d158c9" + "\r\n");
                        ds.writeBytes("Content-Disposition: form-data; name=\"" + uploadFile.getName() + "\"; filename=\"" + uploadFile.getFileName() + "\"\r\n");
                        ds.writeBytes("Content-Type: application/octet-stream");
                        ds.writeBytes("\r\n");
                        ds.writeBytes("\r\n");
                        // readBytes returns null when the file cannot be opened or read, and
                        // writing null throws, so the whole upload then returns an empty string.
                        ds.write(uploadFile.readBytes());
                        ds.writeBytes("\r\n");
                    }
                }
            }
            // The final delimiter carries a trailing "--" to mark the end of the body.
            ds.writeBytes("--" + "---------7d4a6d158c9" + "--" + "\r\n");
            ds.flush();
            // The request is sent here; for an error status HttpURLConnection throws an
            // IOException, which also leads to the empty-string result.
            InputStream is = con.getInputStream();
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            while (true) {
                int nRead = is.read(bytes, 0, 1024);
                if (nRead == -1) {
                    break;
                }
                bo.write(bytes, 0, nRead);
            }
            ds.close();
            is.close();
            // The bytes are decoded with the platform default charset.
            return bo.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return "";
    }
}

/*
 * Copies bytes from an InputStream to an OutputStream until read returns -1. Each chunk goes
 * through one byte array sized by the request's buffer size. The request is returned for chaining,
 * and the closeable and close flag go to CloseOperation.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HttpRequestStreamCopy extends HttpRequest.CloseOperation {
    public final HttpRequest request;
    public final InputStream inStream;
    public final OutputStream outStream;

    public HttpRequestStreamCopy(HttpRequest request, Closeable inputStream, boolean closeStream,
            InputStream in, OutputStream out) {
        super(inputStream, closeStream);
        this.request = request;
        this.inStream = in;
        this.outStream = out;
    }
    
    @Override
    public HttpRequest execute() throws IOException {
        try {
            byte[] buffer = new byte[HttpRequest.getBufferSize(this.request)];
            // Writing only the returned count keeps a partial last chunk, such as 100 bytes into a
            // larger buffer, from writing stale bytes.
            for (int read; (read = this.inStream.read(buffer)) != -1;)
                this.outStream.write(buffer, 0, read);
            return this.request;
        } catch (Throwable err) {
            throw err;
        }
    }
}

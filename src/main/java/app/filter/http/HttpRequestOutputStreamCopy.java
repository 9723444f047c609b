/*
 * Sends the request's response bytes into the given OutputStream through request.receive. The
 * closeable and close flag go to CloseOperation, which wraps that call.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.Closeable;
import java.io.OutputStream;

public class HttpRequestOutputStreamCopy extends HttpRequest.CloseOperation {

    public final HttpRequest request;
    public final OutputStream stream;

    public HttpRequestOutputStreamCopy(HttpRequest request, Closeable inputStream,
            boolean closeStream, OutputStream stream) {
        super(inputStream, closeStream);
        this.request = request;
        this.stream = stream;
    }

    @Override
    public HttpRequest execute() {
        return request.receive(stream);
    }
}

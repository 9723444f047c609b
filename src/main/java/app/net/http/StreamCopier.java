/*
 * Copies an input stream into an output stream as a task used by HttpRequest2.copyStream. The
 * inherited call() runs execute and then cleanup, which flushes and closes the resource given to
 * the constructor.
 */
package app.net.http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopier extends HttpRequest2.CloseableTask<HttpRequest2> {

    public final HttpRequest2 request;

    public final InputStream input;

    public final OutputStream output;

    public StreamCopier(final HttpRequest2 request, final Closeable resource,
            final boolean ignoreCloseExceptions,
            final InputStream input, final OutputStream output) {
        super(resource, ignoreCloseExceptions);
        this.request = request;
        this.input = input;
        this.output = output;
    }

    @Override
    public HttpRequest2 execute() throws IOException {
        // The chunk size follows the request's bufferSize, 8192 bytes unless changed; copying
        // stops at end of stream, not at a byte count.
        final byte[] buffer = new byte[HttpRequest2.getBufferSize(request)];
        int size;
        while ((size = input.read(buffer)) != -1)
            output.write(buffer, 0, size);
        return request;
    }
}

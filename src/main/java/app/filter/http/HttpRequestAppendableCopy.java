/*
 * Copies characters from a BufferedReader into an Appendable until end of stream, then returns the
 * request so calls can be chained. A single CharBuffer, sized by the request's buffer size, is
 * reused for every chunk. The closeable and close flag go to CloseOperation.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.nio.CharBuffer;

public class HttpRequestAppendableCopy extends HttpRequest.CloseOperation {

    public final HttpRequest request;
    public final Appendable appendable;
    public final BufferedReader reader;

    public HttpRequestAppendableCopy(HttpRequest request, Closeable inputStream,
            boolean closeStream, BufferedReader reader, Appendable appendable) {
        super(inputStream, closeStream);
        this.request = request;
        this.reader = reader;
        this.appendable = appendable;
    }

    @Override
    public HttpRequest execute() throws IOException {
        try {
            final CharBuffer buffer = CharBuffer.allocate(HttpRequest.getBufferSize(request));
            // read advances the buffer position, so the buffer is rewound both before appending
            // and again in the loop update so that the next read fills from slot 0.
            for (int read; (read = this.reader.read(buffer)) != -1; buffer.rewind()) {
                // append on a CharBuffer counts from its current position, so after reading 3
                // chars, a rewind makes range 0 to 3 cover exactly those chars.
                buffer.rewind();
                this.appendable.append(buffer, 0, read);
            }
            return this.request;
        } catch (Throwable err) {
            throw err;
        }
    }
}

/*
 * Copies characters from a Reader to a Writer in chunks the size of the request's buffer size,
 * stopping at end of stream. It returns the request for chaining, and passes the closeable and
 * close flag to CloseOperation.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public class HttpRequestCharCopy extends HttpRequest.CloseOperation {

    public final HttpRequest request;
    public final Writer writer;
    public final Reader reader;

    public HttpRequestCharCopy(HttpRequest request, Closeable inputStream, boolean closeStream,
            Reader reader, Writer writer) {
        super(inputStream, closeStream);
        this.request = request;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public HttpRequest execute() throws IOException {
        try {
            final char[] buffer = new char[HttpRequest.getBufferSize(this.request)];
            // Only -1 ends the loop, and each pass writes just the read count, so a short final
            // chunk leaves no stale chars.
            for (int read; (read = this.reader.read(buffer)) != -1;)
                this.writer.write(buffer, 0, read);
            return this.request;
        } catch (Throwable err) {
            throw err;
        }
    }
}

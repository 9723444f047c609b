/*
 * Delegates to request.copy from a BufferedReader to a Writer, as a CloseOperation over the given
 * closeable and close flag.
 */
package app.filter.http;

import com.alterel.filter.HttpRequest;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.Writer;

public class HttpRequestWriterCopy extends HttpRequest.CloseOperation {

    public final HttpRequest request;
    public final BufferedReader reader;
    public final Writer writer;

    public HttpRequestWriterCopy(HttpRequest request, Closeable inputStream,
            boolean closeStream, BufferedReader reader, Writer writer) {
        super(inputStream, closeStream);
        this.request = request;
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public HttpRequest execute() {
        return this.request.copy(this.reader, this.writer);
    }
}
